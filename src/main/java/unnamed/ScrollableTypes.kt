// Stand-ins for compose-foundation's scrollable-modifier types: ValueHolder is ModifierNodeElement,
// NodeChain a Modifier.Node, NodeChainState the ScrollableNode, ZoneTarget the ScrollableState and
// Scope the Orientation (RequestKey.java is the ScrollableElement).
package unnamed

abstract class ValueHolder {
    abstract fun create(): NodeChain

    abstract fun update(node: NodeChain)
}

abstract class NodeChain

interface Scope

interface ZoneTarget

/** The four leading values (overscroll, fling behaviour, interaction source, bring-into-view spec) are always null here. */
class NodeChainState(
    overscrollEffect: Any?,
    flingBehavior: Any?,
    interactionSource: Any?,
    bringIntoViewSpec: Any?,
    var scope: Scope,
    var target: ZoneTarget,
    var isInline: Boolean,
    var isCached: Boolean,
) : NodeChain() {
    fun update(overscrollEffect: Any?, flingBehavior: Any?, interactionSource: Any?, bringIntoViewSpec: Any?, scope: Scope, target: ZoneTarget, isInline: Boolean, isCached: Boolean) {
        this.scope = scope
        this.target = target
        this.isInline = isInline
        this.isCached = isCached
    }
}
