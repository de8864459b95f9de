// Stands in for the Compose UI runtime: animation specs and transitions as plain data; animated
// values, crossfades, animated content and visibility go straight to their target.
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/** tween(durationMillis, delay, easing). */
class TweenSpec(@JvmField val durationMillis: Int, @JvmField val easing: Any?)

/** An easing curve (only named, never evaluated). */
class Easings private constructor() {
    companion object {
        @JvmField val STANDARD = Easings()
    }
}

/** Converts values for animation (only named). */
object Converters {
    @JvmField val FLOAT = Any()
    @JvmField val DP = Any()
}

/** A value that is already at its target. */
private class AtTarget<T>(override val value: T) : State<T>

object FloatAnimations {
    /** animateFloatAsState: the target itself. */
    @JvmStatic
    fun animate(target: Float, spec: Any?, label: String?, composer: Composer, changed: Int, defaults: Int): State<Float> = AtTarget(target)

    /** animateValueAsState (Dp and the like): the target itself. */
    @JvmStatic
    fun animateValue(target: Any?, converter: Any?, spec: Any?, threshold: Any?, label: String?, composer: Composer, changed: Int, defaults: Int): State<Any?> = AtTarget(target)
}

/** Animatable: [animateTo] sets the value at once. */
class AnimatableValue(initial: Float, converter: Any?, threshold: Float, defaults: Int) {
    private val state: MutableState<Float> = mutableStateOf(initial)
    val value: Float get() = state.value

    suspend fun animateTo(target: Float, spec: Any?) {
        state.value = target
    }
}

object UiDefaults {
    @JvmStatic fun tween(durationMillis: Int, defaults: Int, easing: Any?) = Animations.tween(durationMillis, defaults, easing)
    @JvmStatic fun backHandler(enabled: Boolean, onBack: Function0<Any?>, composer: Composer, changed: Int, defaults: Int) =
        Effects.backHandler(enabled, onBack, composer, changed, defaults)
}

object Animations {
    /** tween(durationMillis, easing); [defaults] marks the parameters left at their defaults. */
    @JvmStatic
    fun tween(durationMillis: Int, defaults: Int, easing: Any?) = TweenSpec(durationMillis, easing)

    /** Crossfade(target) { content(target) }: shows the current target. */
    @JvmStatic
    fun crossfade(target: Any?, modifier: Modifier?, spec: Any?, label: String?, content: Function3<Any?, Composer, Int, Unit>, composer: Composer, changed: Int) {
        BoxLayout.box(modifier, null, ComposableLambda(-3, true, { _: Any?, c: Composer, _: Int -> content.invoke(target, c, 0) }), composer, 0, 0)
    }

    /** AnimatedContent(target, modifier, transitionSpec, contentAlignment, label, contentKey) { content(target) }. */
    @JvmStatic
    fun animatedContent(target: Any?, modifier: Modifier?, transitionSpec: Any?, alignment: BoxAlignment?, label: String?, contentKey: Any?,
                        content: Function4<Any?, Any?, Composer, Int, Unit>, composer: Composer, changed: Int) {
        BoxLayout.box(modifier, alignment, ComposableLambda(-4, true, { scope: Any?, c: Composer, _: Int -> content.invoke(scope, target, c, 0) }), composer, 0, 0)
    }
}

/** How the content arrives or leaves; carried, not played. */
class TransitionData(fade: Any?, slide: Any?, changeSize: Any?, scale: Any?, hold: Any?, defaults: Int)

class SlideSpec(offset: Any?, spec: Any?)

/** A slide's offset for the content's size (kind 13: the full size); carried, not played. */
class OffsetLambda(private val kind: Byte) : Callback {
    override fun invoke(size: Any?): Any? = size
}

class SlideOffsetTransform(offset: Any?, kind: Byte)

class EnterTransitionImpl(@JvmField val data: TransitionData) {
    fun plus(other: EnterTransitionImpl) = this
}

class ExitTransitionImpl(@JvmField val data: TransitionData) {
    fun plus(other: ExitTransitionImpl) = this
}

class TransitionMarker

object Transitions {
    @JvmField val MARKER = TransitionMarker()

    @JvmStatic
    fun fadeIn(spec: Any?, defaults: Int) = EnterTransitionImpl(TransitionData(spec, null, null, null, null, 0))

    @JvmStatic
    fun fadeOut(spec: Any?, defaults: Int) = ExitTransitionImpl(TransitionData(spec, null, null, null, null, 0))
}
