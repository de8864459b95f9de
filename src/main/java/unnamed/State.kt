// Stands in for the Compose UI runtime: state factories over real snapshot state, remembered
// saveable values, and the saveable state holder that keeps each key's state apart.
package unnamed

import androidx.compose.runtime.MutableState

object StateFactory {
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)

    /** rememberSaveable: made by [init] on the first pass, or again when [inputs] change. */
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, init: Function0<Any?>, composer: Composer): Any? {
        val changed = composer.changed(inputs.toList())
        var value = composer.rememberedValue()
        if (changed || value === ComposerSlots.EMPTY) {
            value = init.invoke()
            composer.updateRememberedValue(value)
        }
        return value
    }
}

/** A saveable state holder: each key's content keeps its own remembered state. */
class PageWrapper {
    /** SaveableStateProvider(key) { content }. */
    fun wrap(key: Any, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        composer.startMovableGroup(-2, key)
        content.invoke(composer, changed shr 3 and 14)
        composer.endGroup(false)
    }

    companion object {
        @JvmStatic
        fun rememberSaveableStateHolder(composer: Composer): PageWrapper {
            var holder = composer.rememberedValue()
            if (holder === ComposerSlots.EMPTY) {
                holder = PageWrapper()
                composer.updateRememberedValue(holder)
            }
            return holder as PageWrapper
        }
    }
}
