// Stands in for the Compose UI runtime: shapes and brushes as plain data for ModifierViews.
package unnamed

/** A shape: rounded corners in dp, or a percent of the shorter side (50 = circle). */
interface Shape

data class RoundedShape(val radius: Float, val percent: Int = 0) : Shape

/** A background fill other than one colour. */
interface Brush

/** Colours (packed longs or boxed `Colors`) at stops from `start` to `end` (packed offsets). */
data class LinearGradientSpec(val colors: List<*>, val stops: List<Float>?, val start: Long, val end: Long) : Brush
