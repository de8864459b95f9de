// Stand-ins for the fling types of SliderValueAnimator.kt (compose-foundation's
// ScrollingLogic.doFlingAnimation): the scroll scopes, FlingBehavior, the fling block run under the
// default MotionDurationScale.
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** The receiver of ScrollableState.scroll during a fling. */
interface NestedScrollScope

interface ScrollScope

/** The scope a fling scrolls through: the outer scope, with deltas reversed as the logic needs (kind 1). */
class ReverseScrollScope(val logic: ScrollLogic, val outer: NestedScrollScope, val kind: Byte) : ScrollScope

interface FlingBehavior {
    /** Flings from the initial velocity; returns the velocity left over. */
    suspend fun ScrollScope.performFling(initialVelocity: Float): Float
}

class FlingBlock(
    private val velocity: Float,
    private val flingBehavior: FlingBehavior,
    private val scope: ScrollScope,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(context: CoroutineScope): Any? = with(flingBehavior) { scope.performFling(velocity) }
}

class MotionDurationScale(val scaleFactor: Float) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<MotionDurationScale> {
        val DEFAULT = MotionDurationScale(1f)
    }
}
