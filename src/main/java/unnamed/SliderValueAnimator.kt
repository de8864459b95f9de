package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class SliderValueAnimator(
    private val logic: ScrollLogic,
    private val result: Ref.LongRef,
    private val available: Long,
) {
    suspend fun run(scope: NestedScrollScope) {
        val reverseScope = ReverseScrollScope(logic, scope, 1)
        val flingBehavior = logic.flingBehavior
        val previous = result.element
        // The orientation picks which component of the available velocity is flung, and the same
        // check below picks which component receives the result.
        val availableVelocity = if (logic.orientation == Orientation.Horizontal) {
            PackedVelocity.x(available)
        } else {
            PackedVelocity.y(available)
        }

        val initialVelocity = logic.reverseIfNeeded(availableVelocity)
        val leftOver = withContext(MotionDurationScale.DEFAULT, FlingBlock(initialVelocity, flingBehavior, reverseScope)) as Number

        val leftOverVelocity = logic.reverseIfNeeded(leftOver.toFloat())

        // The left-over velocity goes only into the orientation's component; the other component
        // keeps its value.
        result.element = if (logic.orientation == Orientation.Horizontal) {
            PackedVelocity.copy(previous, x = leftOverVelocity)
        } else {
            PackedVelocity.copy(previous, y = leftOverVelocity)
        }
    }
}
