// Stands in for the Kotlin runtime's helpers that the build merged into one holder (Intrinsics.areEqual, listOf).
package unnamed

object Checks {
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic fun <T> listOf(items: Array<out T>): List<T> = items.toList()

    /** Guava's checkNotNull(value, name). */
    @JvmStatic fun notNull(value: Any?, name: String) {
        if (value == null) throw NullPointerException("$name must not be null")
    }
}
