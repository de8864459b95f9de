// The key and content-type functions of the browse pages' card rails (one class per name, by kind).
package unnamed

/** Kind 13: a card's key, its title and subtitle. */
class KeySelector(private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = (item as Item).let { it.title + "\u0000" + it.subtitle }
}

/** Kind 8: the key of the list's item at an index, by [selector]. */
class IndexedKey(private val selector: Function1<Any?, Any?>, private val items: List<*>, private val kind: Byte) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = selector.invoke(items[index])
}

/** Kind 0: every card of a rail is of one content type. */
class ContentTypeLookup(private val items: List<*>, private val kind: Byte) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = "card"
}
