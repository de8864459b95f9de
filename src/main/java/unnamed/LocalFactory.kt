// Stands in for the Compose UI runtime: the defaults of the theme's composition locals
// (AppTheme.LocalColors to LocalStates, by kind), used where no theme is provided.
package unnamed

class LocalFactory(private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = when (kind.toInt()) {
        7 -> AppTheme.DarkColors
        8 -> AppTheme.Typography
        9 -> ElevationScale()
        10 -> ShapeScale()
        else -> StateScale()
    }
}
