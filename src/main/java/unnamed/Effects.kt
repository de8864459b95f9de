// Stands in for the Compose UI runtime: launched effects (coroutines on the view's scope, restarted
// when their keys change), disposable effects, animated visibility, and the back handler.
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RememberObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each effect keeps its holder in a slot of the current group; the composer calls onRemembered and
 * onForgotten only after the pass ends, forgotten ones first.
 */
object Effects {
    /** An IntSize (width in the high 32 bits, height in the low) as a float Size. */
    @JvmStatic fun toSize(intSize: Long): Long = PackedOffset.pack((intSize shr 32).toFloat(), intSize.toInt().toFloat())

    /** LaunchedEffect(key) { block }: [block] is a suspend lambda (scope, continuation). */
    @JvmStatic
    fun launchedEffect(block: Any, composer: Composer, key: Any?) {
        // The key slot is read before the holder slot, and in the same order on every pass,
        // because slots are matched only by position. On the first pass both slots are new, so
        // changed returns true and a job is made.
        val changed = composer.changed(key)
        var effect = composer.rememberedValue()
        if (changed || effect === ComposerSlots.EMPTY) {
            effect = LaunchedJob(composer.scope, block)
            // Replacing the holder queues the old job's cancel and the new job's launch for the
            // end of the pass.
            composer.updateRememberedValue(effect)
        }
    }

    /** LaunchedEffect(key1, key2) { block }. */
    @JvmStatic
    fun launchedEffect(key1: Any?, key2: Any?, block: Any, composer: Composer) =
        launchedEffect(block, composer, listOf(key1, key2))

    @JvmStatic fun launch(block: Any, composer: Composer, key: Any?) = launchedEffect(block, composer, key)

    /** DisposableEffect(key1, key2) { effect }: [effect] returns what disposes it. */
    @JvmStatic
    fun disposableEffect(key1: Any?, key2: Any?, effect: Function1<Any?, Any?>, composer: Composer) {
        // The non-short-circuit or makes both changed calls run, so each key always takes its
        // slot. With || a changed key1 would skip key2's slot and shift the holder's position.
        val changed = composer.changed(key1) or composer.changed(key2)
        var holder = composer.rememberedValue()
        if (changed || holder === ComposerSlots.EMPTY) {
            holder = DisposableHolder(effect)
            composer.updateRememberedValue(holder)
        }
    }

    /** BackHandler(enabled) { onBack } on the activity's back dispatcher. */
    @JvmStatic
    fun backHandler(enabled: Boolean, onBack: Function0<Any?>, composer: Composer, changed: Int, defaults: Int) {
        // The holder is made only once, and later passes just update onBack and isEnabled, so the
        // callback stays registered. If the view's context is not a dispatcher owner, the owner is
        // null and the callback is never added.
        var holder = composer.rememberedValue()
        if (holder === ComposerSlots.EMPTY) {
            holder = BackHolder(composer.view?.context as? OnBackPressedDispatcherOwner)
            composer.updateRememberedValue(holder)
        }
        (holder as BackHolder).onBack = onBack
        // Bit 0 of defaults marks enabled as left at its default, which counts as true.
        holder.isEnabled = if (defaults and 1 != 0) true else enabled
    }

    /** AnimatedVisibility(visible, modifier, enter, exit, label) { content }: the content while visible. */
    @JvmStatic
    fun animatedVisibility(visible: Boolean, modifier: Modifier?, enter: Any?, exit: Any?, label: String?, content: Function3<Any?, Composer, Int, Unit>,
                           composer: Composer, changed: Int, defaults: Int) {
        // Distinct keys for shown and hidden mean that a toggle finds no matching old group. The
        // old content's remembered values are then forgotten.
        composer.startReplaceGroup(if (visible) -5 else -6)
        if (visible) BoxLayout.box(modifier, null, content, composer, 0, 0)
        composer.endGroup(false)
    }

    private class LaunchedJob(val scope: CoroutineScope, val block: Any) : RememberObserver {
        var job: Job? = null

        @Suppress("UNCHECKED_CAST")
        override fun onRemembered() {
            // The block is either a Function2 called with the scope and continuation, or a
            // SuspendBlock copied by create, bound to the continuation with the scope as its
            // value, then run with Unit.
            job = scope.launch {
                if (block is Function2<*, *, *>) {
                    (block as Function2<CoroutineScope, Continuation<Any?>, Any?>).let { fn ->
                        suspendCoroutineUninterceptedOrReturn<Any?> { fn.invoke(this, it) }
                    }
                } else {
                    val body = block as SuspendBlock
                    suspendCoroutineUninterceptedOrReturn<Any?> { (body.create(it, this) as SuspendBlock).invokeSuspend(Unit) }
                }
            }
        }

        /**
         * Runs when the key changes, the slot is dropped, or the composer is disposed.
         */
        override fun onForgotten() {
            job?.cancel()
        }

        override fun onAbandoned() {}
    }

    private class DisposableHolder(val effect: Function1<Any?, Any?>) : RememberObserver {
        var result: DisposableEffectResult? = null

        override fun onRemembered() {
            // The effect runs once per holder, and its result is disposed when the holder is
            // forgotten.
            result = effect.invoke(DisposableEffectScope()) as DisposableEffectResult?
        }

        override fun onForgotten() {
            result?.dispose()
        }

        override fun onAbandoned() {}
    }

    /**
     * The callback joins the dispatcher only on onRemembered and leaves it on onForgotten.
     */
    private class BackHolder(val owner: OnBackPressedDispatcherOwner?) : OnBackPressedCallback(true), RememberObserver {
        var onBack: Function0<Any?>? = null

        override fun handleOnBackPressed() {
            onBack?.invoke()
        }

        override fun onRemembered() {
            owner?.onBackPressedDispatcher?.addCallback(this)
        }

        override fun onForgotten() = remove()

        override fun onAbandoned() {}
    }
}
