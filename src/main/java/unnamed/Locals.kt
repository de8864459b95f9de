// Stands in for the Compose UI runtime: composition locals, the values provided for them, and the
// provider that hands them to its content.
package unnamed

/** A composition local; [factory] gives its value where none is provided. */
class LocalProvidable(private val factory: Function0<*>, kind: Byte) {
    fun defaultValue(): Any? = factory.invoke()

    fun provides(value: Any?) = ProvidedValue(this, value)
}

class ProvidedValue(@JvmField val local: LocalProvidable, @JvmField val value: Any?)

object Providers {
    /** Runs [content] with [values] provided. */
    @JvmStatic
    fun provide(values: Array<ProvidedValue>, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        composer.provide(values) { content.invoke(composer, changed shr 3 and 14) }
    }

    /** Runs [content] with one value provided. */
    @JvmStatic
    fun provide(value: ProvidedValue, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) =
        provide(arrayOf(value), content, composer, changed)
}

/** Defaults of the component library's locals (by kind). */
class LocalDefault(private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = when (kind.toInt()) {
        17 -> false
        else -> null
    }
}

/** The Android context and view the composition is shown in (ComposeView provides them). */
object AndroidLocals {
    @JvmField val CONTEXT = LocalProvidable({ null }, 1.toByte())
    @JvmField val VIEW = LocalProvidable({ null }, 1.toByte())
    @JvmField val resources = LocalProvidable({ null }, 1.toByte())
}
