// Stands in for the Compose UI runtime: the plain node tree that composition builds and ComposeView mounts.
package unnamed

class UiNode(var kind: Kind) {
    enum class Kind { COLUMN, ROW, BOX, LAZY_COLUMN, LAZY_ROW, TEXT, IMAGE, ICON, SPACER, SURFACE, TEXT_FIELD }
    /** Which node this is across passes: the same group at the same place gives the same key. */
    var key = 0L
    var modifier: Modifier = Modifier
    var measurePolicy: Any? = null
    val props: MutableMap<String, Any?> = HashMap()
    val children: MutableList<UiNode> = ArrayList()
}
