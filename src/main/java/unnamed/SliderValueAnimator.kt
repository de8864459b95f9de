package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class SliderValueAnimator(
    private val model: ScrollLogic,
    private val track: Ref.LongRef,
    private val duration: Long,
) {
    suspend fun run(value: NestedScrollScope) {
        val reverseScope = ReverseScrollScope(model, value, 1)
        val flingBehavior = model.flingBehavior
        val previous = track.element
        // The orientation picks which component of duration is measured, and the same check below
        // picks which component receives the result.
        val maxDistance = if (model.orientation == Orientation.Horizontal) {
            PackedVelocity.x(duration)
        } else {
            PackedVelocity.y(duration)
        }

        val currentDistance = model.reverseIfNeeded(maxDistance)
        val distance = withContext(MotionDurationScale.DEFAULT, FlingBlock(currentDistance, flingBehavior, reverseScope)) as Number

        val positionOffset = model.reverseIfNeeded(distance.toFloat())

        // The offset goes only into the orientation's component; the other component gets 0.
        track.element = if (model.orientation == Orientation.Horizontal) {
            PackedVelocity.copy(previous, x = positionOffset)
        } else {
            PackedVelocity.copy(previous, y = positionOffset)
        }
    }
}
