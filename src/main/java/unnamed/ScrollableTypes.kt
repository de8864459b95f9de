// Stand-ins for compose-foundation's scrollable-modifier types: ValueHolder is ModifierNodeElement,
// NodeChain a Modifier.Node, NodeChainState the ScrollableNode and ZoneTarget the ScrollableState
// (RequestKey.java is the ScrollableElement); ScrollConnection is compose-ui's
// NestedScrollConnection (JsonWriter.kt's third part) and PackedVelocity its Velocity.
package unnamed

abstract class ValueHolder {
    abstract fun create(): NodeChain

    abstract fun update(node: NodeChain)
}

abstract class NodeChain

interface ZoneTarget {
    fun isScrollInProgress(): Boolean

    fun dispatchRawDelta(delta: Float): Float
}

typealias SharedState = ScrollLogic

/** Offsets and velocities are packed as two floats, x in the high half and y in the low half. */
interface ScrollConnection {
    fun onPreScroll(source: Int, available: Long): Long

    fun onPostScroll(source: Int, consumed: Long, available: Long): Long

    fun onPreFling(available: Long, continuation: kotlin.coroutines.Continuation<*>): Any

    fun onPostFling(consumed: Long, available: Long, continuation: kotlin.coroutines.Continuation<*>): Any?
}

class PackedVelocity(val packed: Long) {
    companion object {
        fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

        fun y(packed: Long): Float = Float.fromBits(packed.toInt())

        fun copy(packed: Long, x: Float = x(packed), y: Float = y(packed)): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        fun subtract(a: Long, b: Long): Long = copy(a, x(a) - x(b), y(a) - y(b))
    }
}

/** The state of JsonWriter.onPostFling across its one suspension. */
class PostFlingContinuation(val owner: JsonWriter, completion: kotlin.coroutines.Continuation<*>) : Continuation(completion as kotlin.coroutines.Continuation<Any?>) {
    var result: Any? = null
    var label = 0
    var available = 0L

    override fun resumeStep(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.onPostFling(0L, 0L, this)
    }
}

/** The four leading values (overscroll, fling behaviour, interaction source, bring-into-view spec) are always null here. */
class NodeChainState(
    overscrollEffect: Any?,
    flingBehavior: Any?,
    interactionSource: Any?,
    bringIntoViewSpec: Any?,
    var orientation: Orientation,
    var state: ZoneTarget,
    var enabled: Boolean,
    var reverseDirection: Boolean,
) : NodeChain() {
    fun update(overscrollEffect: Any?, flingBehavior: Any?, interactionSource: Any?, bringIntoViewSpec: Any?, orientation: Orientation, state: ZoneTarget, enabled: Boolean, reverseDirection: Boolean) {
        this.orientation = orientation
        this.state = state
        this.enabled = enabled
        this.reverseDirection = reverseDirection
    }
}
