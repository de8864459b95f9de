package unnamed

class SliderValueAnimator(
    private val model: fu2,
    private val track: gn2,
    private val duration: Long,
) {
    suspend fun run(value: du2) {
        val reverseScope = fg1(model, value, 1)
        val flingBehavior = model.c
        val previous = track.n
        // The orientation picks which component of duration is measured, and the same check below
        // picks which component receives the result.
        val maxDistance = if (model.d == t92.Horizontal) {
            jn3.b(duration)
        } else {
            jn3.c(duration)
        }

        val currentDistance = model.e(maxDistance)
        val distance = jj3.h0(o70.C, n90(currentDistance, flingBehavior, reverseScope, null)) as Number

        val positionOffset = model.e(distance.toFloat())

        // The offset goes only into the orientation's component; the other component gets 0.
        track.n = if (model.d == t92.Horizontal) {
            jn3.a(previous, positionOffset, 0.0f, 2)
        } else {
            jn3.a(previous, 0.0f, positionOffset, 1)
        }
    }
}
