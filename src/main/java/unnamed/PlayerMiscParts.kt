// Stand-ins for the unidentified values MusicPlayerUi declares: its singleton lambda bodies (unused,
// their bodies unknown), the variant objects and empty holder, kotlinx-coroutines' NO_OWNER symbol,
// and the modifier element thenParams adds. Only the members used are declared.
package unnamed

/** A ComposableSingletons lambda body, by kind (unused; the bodies are unknown). */
class SingletonLambda(@JvmField val kind: Byte)

/** An unidentified singleton, by kind. */
class VariantObject(@JvmField val kind: Byte)

/** A named marker object (kotlinx-coroutines Symbol). */
class OwnerToken(@JvmField val name: String, kind: Byte) {
    override fun toString() = "<$name>"
}

/** An unidentified empty holder. */
class EmptyHolder

/** The parameters of the element thenParams adds (unidentified). */
class ElementParams

/** The modifier element thenParams adds (unidentified). */
class ParamsElement(@JvmField val params: ElementParams) : Modifier
