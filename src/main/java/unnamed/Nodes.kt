// Stands in for the Compose UI runtime: the setters a composable applies to the node it emits
// (measure policy, local map, key hash, modifier), the updater that applies them, and the
// alignment constants.
package unnamed

import android.view.Gravity

/** One property of a node that a composable sets after createNode/useNode. */
class NodeSetter(private val apply: (UiNode, Any?) -> Unit) {
    fun set(node: UiNode, value: Any?) = apply(node, value)
}

/** The node setters and the alignments (one merged holder in the compiled code). */
object CoroutineKeys {
    @JvmField val SET_MEASURE_POLICY = NodeSetter { node, value ->
        node.measurePolicy = value
        node.kind = when (value) {
            is ColumnMeasurePolicy -> UiNode.Kind.COLUMN
            is RowMeasurePolicy -> UiNode.Kind.ROW
            else -> UiNode.Kind.BOX
        }
    }
    @JvmField val SET_LOCAL_MAP = NodeSetter { _, _ -> }
    @JvmField val SET_KEY_HASH = NodeSetter { _, _ -> }
    @JvmField val SET_MODIFIER = NodeSetter { node, value -> node.modifier = value as Modifier }
    @JvmField val SetLayout = SET_MEASURE_POLICY
    @JvmField val SetDensity = SET_LOCAL_MAP
    @JvmField val SetSize = SET_KEY_HASH
    @JvmField val SetModifier = SET_MODIFIER
    @JvmField val setPolicy = SET_MEASURE_POLICY
    @JvmField val setLocals = SET_LOCAL_MAP
    @JvmField val setKeyHash = SET_KEY_HASH
    @JvmField val setModifier = SET_MODIFIER
    @JvmField val setMeasurePolicy = SET_MEASURE_POLICY
    @JvmField val setLocalMap = SET_LOCAL_MAP

    @JvmField val TOP_START = BoxAlignment(Gravity.TOP or Gravity.START)
    @JvmField val TOP_END = BoxAlignment(Gravity.TOP or Gravity.END)
    @JvmField val CENTER = BoxAlignment(Gravity.CENTER)
    @JvmField val CENTER_START = BoxAlignment(Gravity.CENTER_VERTICAL or Gravity.START)
    @JvmField val CENTER_END = BoxAlignment(Gravity.CENTER_VERTICAL or Gravity.END)
    @JvmField val BOTTOM_START = BoxAlignment(Gravity.BOTTOM or Gravity.START)
    @JvmField val BOTTOM_CENTER = BoxAlignment(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    @JvmField val BOTTOM_END = BoxAlignment(Gravity.BOTTOM or Gravity.END)
    @JvmField val TopStart = TOP_START
    @JvmField val Center = CENTER
    @JvmField val CenterStart = CENTER_START
    @JvmField val BottomCenter = BOTTOM_CENTER
    @JvmField val defaultPosition = TOP_START

    @JvmField val START = HorizontalAlignment(Gravity.START)
    @JvmField val END = HorizontalAlignment(Gravity.END)
    @JvmField val StartAlignment = START
    @JvmField val ALIGN_START = START
    @JvmField val ALIGN_END = END

    @JvmField val TOP = VerticalAlignment(Gravity.TOP)
    @JvmField val CENTER_VERTICALLY = VerticalAlignment(Gravity.CENTER_VERTICAL)
    @JvmField val CenterVertically = CENTER_VERTICALLY
    @JvmField val centerVertically = CENTER_VERTICALLY
    @JvmField val ALIGN_TOP = TOP
}

typealias UiConstants = CoroutineKeys

/** The node companion (its constructor); the composables only touch it. */
object NodeCompanion

/** The node companion and setters as two other files spell them. */
object LayoutNodes {
    @JvmField val CONSTRUCTOR = NodeCompanion
    @JvmField val setPolicy = CoroutineKeys.SET_MEASURE_POLICY
    @JvmField val setLocals = CoroutineKeys.SET_LOCAL_MAP
    @JvmField val setKeyHash = CoroutineKeys.SET_KEY_HASH
    @JvmField val setModifier = CoroutineKeys.SET_MODIFIER
    @JvmField val centerVertically = CoroutineKeys.CENTER_VERTICALLY
}

/** Applies setters to the node being emitted. */
object ComposerOps {
    @JvmStatic
    fun set(setter: NodeSetter, composer: Composer, value: Any?) = setter.set(composer.currentNode, value)

    /** Reconciles the node after the key hash (nothing to do for plain nodes). */
    @JvmStatic
    fun commit(composer: Composer) {}

    /** Sets the key hash, then reconciles. */
    @JvmStatic
    fun setKeyHash(hash: Int, composer: Composer, setter: NodeSetter, node: Composer) {
        set(setter, composer, hash)
        commit(composer)
    }

    @JvmStatic fun update(setter: NodeSetter, composer: Composer, value: Any?) = set(setter, composer, value)
    @JvmStatic fun apply(setter: NodeSetter, composer: Composer, value: Any?) = set(setter, composer, value)
    @JvmStatic fun applyKeyHash(composer: Composer) = commit(composer)
    @JvmStatic fun initNode(composer: Composer) = commit(composer)
    @JvmStatic fun finishUpdate(composer: Composer) = commit(composer)
    @JvmStatic fun updateHash(composer: Composer) = commit(composer)
}

typealias NodeUpdater = ComposerOps
typealias NodeUpdates = ComposerOps
typealias NodeOps = ComposerOps
