// Stands in for the Compose UI runtime: the theme's composition locals under the names the
// composables use (the same objects as AppTheme.LocalColors to LocalStates), and the density local.
package unnamed

object Locals {
    /** The style the player shows positions and durations in (Compose sets tabular digits; the views take the style as it is). */
    @JvmStatic fun timeStyle(style: TextStyle): TextStyle = style

    @JvmField val COLORS: LocalProvidable = AppTheme.LocalColors
    @JvmField val COLOR_SCHEME = COLORS
    @JvmField val LocalColors = COLORS
    @JvmField val colors = COLORS
    @JvmField val TYPOGRAPHY: LocalProvidable = AppTheme.LocalTypography
    @JvmField val THEME = TYPOGRAPHY
    @JvmField val LocalTypography = TYPOGRAPHY
    @JvmField val musicTheme = TYPOGRAPHY
    @JvmField val typography = TYPOGRAPHY
    @JvmField val DIMENS: LocalProvidable = AppTheme.LocalDimens
    @JvmField val SPACING = DIMENS
    @JvmField val LocalDimens = DIMENS
    @JvmField val metrics = DIMENS
    @JvmField val dimensions = DIMENS
    @JvmField val dimens = DIMENS
    @JvmField val SHAPES: LocalProvidable = AppTheme.LocalShapes
    @JvmField val LocalShapes = SHAPES

    /** The display density (LocalDensity). */
    @JvmField val DENSITY = LocalProvidable({ Density(android.content.res.Resources.getSystem().displayMetrics.density) }, 1.toByte())
}

/** The state-layer local under the holder name ComponentLibrary reads it by. */
object ThemeLocals {
    @JvmField val state: LocalProvidable = AppTheme.LocalStates
}
