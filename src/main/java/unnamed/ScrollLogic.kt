// Stands in for compose-foundation's ScrollingLogic: a scrollable's state with the conversions
// between a float delta and a packed Offset along its orientation, and its fling.
package unnamed

import kotlin.coroutines.Continuation

interface ScrollLogic {
    val state: ZoneTarget

    val orientation: Orientation

    val flingBehavior: FlingBehavior

    /** True while a fling is skipped, so onPostFling leaves the whole velocity to the parent. */
    val skipFling: Boolean

    fun toOffset(delta: Float): Long

    fun toFloat(offset: Long): Float

    fun reverseIfNeeded(delta: Float): Float

    /** Flings with the packed velocity; returns the velocity left over, or COROUTINE_SUSPENDED. */
    fun performFling(velocity: Long, continuation: Continuation<*>): Any?

    /** The offset along the orientation only (ComposeLambda kind 15, a scroll-by frame). */
    fun orient(offset: Long): Long

    /** The offset in the caller's direction again. */
    fun restore(offset: Long): Long

    fun toDelta(offset: Long): Float

    /** Scrolls by [offset] from [source] in [scope]; returns the offset consumed. */
    fun dispatch(scope: Any?, offset: Long, source: Int): Long

    companion object {
        /** The scroll scope a frame dispatches in; none here. */
        @JvmField val scope: Any? = null
    }
}
