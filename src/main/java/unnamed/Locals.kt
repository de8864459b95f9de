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
}
