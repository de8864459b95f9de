// Stands in for the Kotlin runtime's error helpers that the build merged into one class.
package unnamed

class Logger {
    companion object {
        /** An IllegalStateException, as a coroutine body raises on a resume before its first step. */
        @JvmStatic
        fun fail(message: String) {
            throw IllegalStateException(message)
        }
    }
}
