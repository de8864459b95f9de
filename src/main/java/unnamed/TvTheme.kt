// Stands in for the tv material theme that ComposeLambda kind 19 sets up around the app (its colour
// scheme, shapes and typography): plain holders of the values it is given. Nothing in the app reads
// them, so providing the theme runs its content.
package unnamed

/** The tv colour scheme: 29 colours, primary first and scrim last. */
class TvColorScheme(vararg colors: Long) {
    @JvmField val colors: LongArray = colors

    companion object {
        /** copy(): the given colours where [defaults] leaves a colour's bit clear, the scheme's own where it is set. */
        @JvmStatic
        fun copy(scheme: TvColorScheme, vararg colorsAndDefaults: Long): TvColorScheme {
            val defaults = colorsAndDefaults.last().toInt()
            return TvColorScheme(*LongArray(scheme.colors.size) { i ->
                if (i < colorsAndDefaults.size - 1 && defaults and (1 shl i) == 0) colorsAndDefaults[i] else scheme.colors[i]
            })
        }
    }
}

/** The local the tv colour scheme is provided through. */
class LocalPalette

object Palettes {
    @JvmField val local = LocalPalette()

    /** The light scheme: the dark tokens with a light background and surfaces. */
    @JvmStatic fun light(): TvColorScheme = TvColorScheme(*LongArray(29) { i ->
        when (i) {
            13, 15, 17 -> Markers.argb(0xFFFFFFFFL)
            14, 16, 18 -> Markers.argb(0xFF1C1B1FL)
            else -> darkTokens[i]
        }
    })

    private val darkTokens = longArrayOf(
        PaletteTokens.primary, PaletteTokens.onPrimary, PaletteTokens.primaryContainer, PaletteTokens.onPrimaryContainer, PaletteTokens.inversePrimary,
        PaletteTokens.secondary, PaletteTokens.onSecondary, PaletteTokens.secondaryContainer, PaletteTokens.onSecondaryContainer, PaletteTokens.tertiary,
        PaletteTokens.onTertiary, PaletteTokens.tertiaryContainer, PaletteTokens.onTertiaryContainer, PaletteTokens.background, PaletteTokens.onBackground,
        PaletteTokens.surface, PaletteTokens.onSurface, PaletteTokens.surfaceVariant, PaletteTokens.onSurfaceVariant, PaletteTokens.primary,
        PaletteTokens.inverseSurface, PaletteTokens.inverseOnSurface, PaletteTokens.error, PaletteTokens.onError, PaletteTokens.errorContainer,
        PaletteTokens.onErrorContainer, PaletteTokens.outline, PaletteTokens.outlineVariant, PaletteTokens.scrim,
    )
}

/** The dark scheme's colours. */
object PaletteTokens {
    @JvmField val primary = Markers.argb(0xFFC6C6FFL)
    @JvmField val onPrimary = Markers.argb(0xFF2A2A63L)
    @JvmField val primaryContainer = Markers.argb(0xFF41417BL)
    @JvmField val onPrimaryContainer = Markers.argb(0xFFE2DFFFL)
    @JvmField val inversePrimary = Markers.argb(0xFF585894L)
    @JvmField val secondary = Markers.argb(0xFFC7C4DDL)
    @JvmField val onSecondary = Markers.argb(0xFF2F2E42L)
    @JvmField val secondaryContainer = Markers.argb(0xFF454559L)
    @JvmField val onSecondaryContainer = Markers.argb(0xFFE3E0F9L)
    @JvmField val tertiary = Markers.argb(0xFFEAB9D2L)
    @JvmField val onTertiary = Markers.argb(0xFF472639L)
    @JvmField val tertiaryContainer = Markers.argb(0xFF603C50L)
    @JvmField val onTertiaryContainer = Markers.argb(0xFFFFD8EAL)
    @JvmField val background = Markers.argb(0xFF131318L)
    @JvmField val onBackground = Markers.argb(0xFFE4E1E9L)
    @JvmField val surface = Markers.argb(0xFF131318L)
    @JvmField val onSurface = Markers.argb(0xFFE4E1E9L)
    @JvmField val surfaceVariant = Markers.argb(0xFF46464FL)
    @JvmField val onSurfaceVariant = Markers.argb(0xFFC7C5D0L)
    @JvmField val inverseSurface = Markers.argb(0xFFE4E1E9L)
    @JvmField val inverseOnSurface = Markers.argb(0xFF303036L)
    @JvmField val error = Markers.argb(0xFFFFB4ABL)
    @JvmField val onError = Markers.argb(0xFF690005L)
    @JvmField val errorContainer = Markers.argb(0xFF93000AL)
    @JvmField val onErrorContainer = Markers.argb(0xFFFFDAD6L)
    @JvmField val outline = Markers.argb(0xFF918F9AL)
    @JvmField val outlineVariant = Markers.argb(0xFF46464FL)
    @JvmField val scrim = Markers.argb(0xFF000000L)
}

/** The tv shapes, extra small to extra large. */
class ShapeSet(@JvmField val extraSmall: Shape, @JvmField val small: Shape, @JvmField val medium: Shape, @JvmField val large: Shape, @JvmField val extraLarge: Shape)

/** The tv typography: display, headline, title, body and label styles, large to small. */
class TvTypography(vararg styles: TextStyle) {
    @JvmField val styles: Array<out TextStyle> = styles
}

object Theming {
    /** The tv MaterialTheme: its values reach nothing here, so it runs [content]. */
    @JvmStatic
    fun provide(scheme: TvColorScheme, shapes: ShapeSet, typography: TvTypography, content: ComposableLambda, composer: Composer, changed: Int) =
        content.invoke(composer, 0)
}
