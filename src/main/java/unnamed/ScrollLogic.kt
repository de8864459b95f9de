// Stands in for compose-foundation's ScrollingLogic: a scrollable's state with the conversions
// between a float delta and a packed Offset along its orientation, and its fling.
package unnamed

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
    fun performFling(velocity: Long, continuation: TaskContinuation<*>): Any?
}
