// Stands in for the Kotlin standard library's helpers that the build merged under names of its
// own (StringsKt, CollectionsKt, RangesKt, Intrinsics, Ref.ObjectRef): each member does what the
// library function of the same shape does.
package unnamed

object Strings {
    @JvmStatic fun removeSuffix(text: String, suffix: String): String = text.removeSuffix(suffix)

    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /** indexOf(char, startIndex) with the default ignoreCase (defaults mask). */
    @JvmStatic fun indexOf(text: CharSequence, char: Char, startIndex: Int, defaults: Int): Int = text.indexOf(char, startIndex)

    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()

    /** String resources, as the content lambdas call them (getStringRes, getFormattedString). */
    @JvmStatic fun getStringRes(resId: Int, composer: Composer): String = unnamed.getStringRes(resId, composer)

    @JvmStatic fun formatStringRes(resId: Int, args: Array<Any?>, composer: Composer): String = unnamed.getFormattedString(resId, args, composer)

    /** The chart header: Play and Shuffle over the chart's tracks (PlayShuffleActions). */
    @JvmStatic
    fun ChartList(viewModel: MusicViewModel, tracks: List<*>, modifier: Modifier?, label: String?, focus: Any?, trailing: SlotContent?, composer: Composer, changed: Int, defaults: Int) =
        PlayShuffleActions(viewModel, tracks, modifier, label, focus as FocusHandle?, trailing, composer, changed, defaults)
}

object TextMatch {
    @JvmStatic fun contains(text: CharSequence, other: CharSequence): Boolean = text.contains(other)
}

object Equality {
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second
}

object Lists {
    @JvmStatic fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
}

object ListExt {
    @JvmStatic fun first(list: List<*>): Any? = list.first()

    @JvmStatic fun last(list: List<*>): Any? = list.last()

    /** getOrNull with the index first. */
    @JvmStatic fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)

    /** joinToString(separator, prefix, postfix, transform) with the defaults given by the mask. */
    @JvmStatic fun joinToString(list: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: Function1<Any?, CharSequence>?, defaults: Int): String =
        list.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)

    /** chunked with the size first. */
    @JvmStatic fun chunked(size: Int, list: Iterable<*>): List<List<*>> = list.chunked(size)
}

object CollectionHelpers {
    @JvmStatic fun <T> distinct(list: Iterable<T>): List<T> = list.distinct()

    @JvmStatic fun <T> plus(first: Collection<T>, second: Iterable<T>): List<T> = first + second

    /** The first element, or null for an empty list (a track with no cover rotates nothing and shows the placeholder). */
    @JvmStatic fun <T> first(list: List<T>): T? = list.firstOrNull()

    @JvmStatic fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)
}

object ListBuilders {
    @JvmStatic fun <T> singleton(item: T): List<T> = listOf(item)
}

class EmptyListHolder private constructor() {
    companion object {
        @JvmField val INSTANCE: List<Nothing> = emptyList()
    }
}

object Ranges {
    @JvmStatic fun coerceIn(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic fun coerceIn(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)
}

/** A variable shared with a lambda (Ref.ObjectRef). */
class ObjectHolder<T> {
    @Suppress("UNCHECKED_CAST")
    @JvmField var element: T = null as T
}

typealias Ref<T> = ObjectHolder<T>
