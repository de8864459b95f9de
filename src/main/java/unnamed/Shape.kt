// Stands in for the Compose UI runtime: shapes and brushes as plain data for ModifierViews.
package unnamed

/** A shape: rounded corners in dp, or a percent of the shorter side (50 = circle). */
interface Shape

data class RoundedShape(val radius: Float, val percent: Int = 0) : Shape

typealias CornerShape = RoundedShape

object Shapes {
    @JvmField val CIRCLE = RoundedShape(0f, 50)

    /** The rectangle. */
    @JvmField val NONE = RoundedShape(0f)

    @JvmStatic fun rounded(radius: Float) = RoundedShape(radius)

    /** The player's side panel. */
    @JvmStatic fun panel() = RoundedShape(16f)
}

/** A background fill other than one colour. */
interface Brush

class SolidBrush(@JvmField val color: Long) : Brush

/** Colours (packed longs or boxed `Colors`) at stops from `start` to `end` (offsets: x and y floats packed in a long). */
data class LinearGradientSpec(val colors: List<*>, val stops: List<Float>?, val start: Long, val end: Long) : Brush

object Brushes {
    /** Top to bottom through the (stop, colour) pairs. */
    @JvmStatic fun verticalGradient(stops: Array<out Pair<*, *>>) = LinearGradientSpec(
        stops.map { it.second }, stops.map { (it.first as Number).toFloat() }, 0L, java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong(),
    )
}

/** A pair with fields, as the files read it; Kotlin code that wants kotlin.Pair (`a to b`) imports it. */
data class Pair<out A, out B>(@JvmField val first: A, @JvmField val second: B)

typealias ValuePair = Pair<*, *>
typealias Tuple = Pair<*, *>
