// Stand-ins for compose-foundation's scrollable-modifier types: ValueHolder is ModifierNodeElement,
// NodeChain a Modifier.Node, NodeChainState the ScrollableNode, ZoneTarget the ScrollableState and
// Scope the Orientation (RequestKey.java is the ScrollableElement); ScrollConnection is compose-ui's
// NestedScrollConnection (JsonWriter.kt's third part) and PackedVelocity its Velocity.
package unnamed

abstract class ValueHolder {
    abstract fun create(): NodeChain

    abstract fun update(node: NodeChain)
}

abstract class NodeChain

interface Scope

interface ZoneTarget {
    fun isScrollInProgress(): Boolean

    fun dispatchRawDelta(delta: Float): Float
}

typealias SharedState = ScrollLogic

/** Offsets and velocities are packed as two floats, x in the high half and y in the low half. */
interface ScrollConnection {
    /** onPreScroll */
    fun getLongAt(source: Int, available: Long): Long

    /** onPostScroll */
    fun readLong(source: Int, consumed: Long, available: Long): Long

    /** onPreFling */
    fun delay(available: Long, continuation: TaskContinuation<*>): Any

    /** onPostFling */
    fun awaitTimeout(consumed: Long, available: Long, continuation: SuspendContinuation<*>): Any?
}

class PackedVelocity(val packed: Long) {
    companion object {
        fun subtract(a: Long, b: Long): Long {
            val x = Float.fromBits((a ushr 32).toInt()) - Float.fromBits((b ushr 32).toInt())
            val y = Float.fromBits(a.toInt()) - Float.fromBits(b.toInt())
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }
    }
}

/** The state of JsonWriter.awaitTimeout (onPostFling) across its one suspension. */
class PostFlingContinuation(val owner: JsonWriter, completion: SuspendContinuation<*>) : Continuation(completion as TaskContinuation<Any?>) {
    var result: Any? = null
    var label = 0
    var available = 0L

    override fun resumeStep(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.awaitTimeout(0L, 0L, this)
    }
}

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
