// Stand-ins for compose-ui's layout-node and modifier-node internals that MusicPlayerUi's library
// fragments (the focus search, node placement checks, requireView, invalidateDrawLayer) read. The
// fragments are compiled, not run; the types carry only the members they use.
package unnamed

import android.graphics.Paint

/** A node of the layout tree (LayoutNode). */
class LayoutNode(@JvmField val nodes: NodeRing) {
    @JvmField var lookaheadRoot: LayoutNode? = null
    @JvmField val layoutDelegate = LayoutDelegate()

    fun isPlaced(): Boolean = false

    fun isAttached(): Boolean = false

    fun parent(): LayoutNode? = null
}

/** The layout node's modifier chain, ending in its inner coordinator. */
class NodeRing(@JvmField val innerCoordinator: InnerCoordinator)

class LayoutDelegate {
    @JvmField var detached: Boolean = false
}

/** Measures and places one modifier's part of a layout node (NodeCoordinator). */
open class NodeCoordinator(@JvmField val layoutNode: LayoutNode?, private val tailNode: ModifierNode) {
    /** The measured size, packed as width in the high 32 bits and height in the low 32 bits. */
    @JvmField var measuredSize: Long = 0L

    fun tail(): ModifierNode = tailNode

    fun localBoundingBoxOf(source: NodeCoordinator, clipBounds: Boolean): GeometryRect = GeometryRect.ZERO

    fun isTransparent(): Boolean = false

    fun invalidateLayer() {}
}

/** The innermost coordinator of a layout node. */
class InnerCoordinator(layoutNode: LayoutNode?, tailNode: ModifierNode) : NodeCoordinator(layoutNode, tailNode)

/** A coordinator seen as layout coordinates. */
class Coordinates(private val coordinator: NodeCoordinator) {
    fun isAttached(): Boolean = coordinator.tail().attached

    fun localBoundingBoxOf(source: NodeCoordinator, clipBounds: Boolean): GeometryRect = coordinator.localBoundingBoxOf(source, clipBounds)
}

/** A modifier node that draws. */
interface DrawNode

/** A modifier node that needs the Android view it is shown in. */
interface ViewNode

/** A focus target (FocusTargetNode). */
abstract class FocusTarget : ModifierNode() {
    @JvmField var coordinator: NodeCoordinator? = null

    fun focusState(): FocusStateKind = FocusStateKind.Inactive

    fun boundsOf(coordinates: Coordinates): GeometryRect = GeometryRect.ZERO
}

enum class FocusStateKind { Active, ActiveParent, Captured, Inactive }

/** A growable array of modifier nodes (MutableVector). */
class NodeVector(private var items: Array<ModifierNode?>) {
    @JvmField var size: Int = 0

    fun add(node: ModifierNode) {
        if (size == items.size) items = items.copyOf(size * 2)
        items[size++] = node
    }

    fun removeAt(index: Int): Any? {
        val removed = items[index]
        System.arraycopy(items, index + 1, items, index, size - index - 1)
        items[--size] = null
        return removed
    }
}

/** The Android view that owns a composition (AndroidComposeView). */
interface OwnerView {
    fun getFocusOwner(): Any
}

/** The owner's focus manager. */
class FocusOwnerImpl {
    fun activeFocusTarget(): FocusTarget? = null
}

object NodeUtils {
    fun requireLayoutNode(node: ModifierNode): LayoutTreeNode = node.layoutNode

    fun pop(stack: MutableVector?): ModifierNode? = stack?.items?.removeLastOrNull()

    @JvmStatic
    fun requireOwner(target: FocusTarget): Any = throw IllegalStateException("This node does not have an owner.")

    /** Pushes the children of [node]'s layout node onto [branches]. */
    @JvmStatic
    fun addChildren(branches: NodeVector, node: ModifierNode) {}

    @JvmStatic
    fun popOrNull(stack: NodeVector?): ModifierNode? =
        if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1) as ModifierNode?

    @JvmStatic
    fun requireCoordinator(node: DrawNode, kind: Int): NodeCoordinator = throw IllegalStateException("No coordinator")

    @JvmStatic
    fun requireLayoutNode(node: ViewNode): LayoutNode = throw IllegalStateException("No layout node")

    @JvmStatic
    fun addSuppressed(error: Throwable, suppressed: Throwable) = error.addSuppressed(suppressed)

    @JvmStatic
    fun newPaint(): PaintWrapper = PaintWrapper(Paint())

    @JvmStatic
    fun frameworkPaint(paint: PaintWrapper): Paint = paint.paint
}

object NodeErrors {
    @JvmStatic
    fun illegalState(message: String) {
        throw IllegalStateException(message)
    }
}

object OwnerViews {
    @JvmStatic
    fun viewOf(node: LayoutNode): Any = throw IllegalStateException("No owner view")
}
