// Stands in for the Compose UI runtime: a Modifier is a chain of plain element data that
// ModifierViews applies to the Android view a node is mounted as.
package unnamed

interface Modifier {
    /** This modifier's elements, outermost first. */
    val elements: List<Modifier> get() = listOf(this)

    fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    /** The empty modifier. */
    companion object : Modifier {
        override val elements: List<Modifier> get() = emptyList()
        override fun then(other: Modifier): Modifier = other
    }
}

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier {
    override val elements: List<Modifier> get() = outer.elements + inner.elements
}

/** The empty modifier under the names the files use (MusicPlayerUi types it as ModifierCompanion). */
object EmptyModifier { @JvmField val INSTANCE: Modifier = Modifier }
object ModifierCompanion : Modifier {
    override val elements: List<Modifier> get() = emptyList()
    override fun then(other: Modifier): Modifier = other
}

/** Padding in dp. */
data class PaddingElement(val start: Float, val top: Float, val end: Float, val bottom: Float) : Modifier

/** Width and height in dp; NaN leaves that side to the layout. `required` ignores the parent's limits. */
data class SizeElement(val width: Float, val height: Float, val required: Boolean = false) : Modifier

/** Fills a fraction of the parent's width and/or height; NaN leaves that side alone. */
data class FillElement(val widthFraction: Float, val heightFraction: Float) : Modifier

/** Share of the free space in a row or column. */
data class WeightElement(val weight: Float, val fill: Boolean) : Modifier

/** A background brush in a shape (null: the rectangle). */
data class BackgroundModifier(val alpha: Float, val brush: Brush, val shape: Shape?) : Modifier

data class ClipElement(val shape: Shape?) : Modifier

data class ClickableElement(val onClick: Function0<*>?, val onLongClick: Function0<*>?, val enabled: Boolean) : Modifier

data class FocusableElement(val enabled: Boolean) : Modifier

/** Binds a focus requester (a FocusHandle) to the view. */
data class FocusRequesterElement(val requester: Any?) : Modifier

data class FocusChangedElement(val onChanged: Function1<Any?, Any?>) : Modifier

data class KeyElement(val onKey: Function1<Any?, Any?>) : Modifier

data class FocusScaleElement(val scale: Float) : Modifier

/** Carries what the views do not show (semantics, focus groups and properties, draw callbacks...). */
data class CarrierElement(val what: String, val value: Any? = null) : Modifier

/** A border line [width] dp wide in [color], in a shape (null: the rectangle). */
data class BorderElement(val width: Float, val color: Long, val shape: Shape?) : Modifier
