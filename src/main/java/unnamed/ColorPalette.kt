package unnamed

/**
 * The app's ten colours and whether they are the dark set (AppTheme.DarkColors / LightColors,
 * provided through AppTheme.LocalColors). The files read them under other names too; those are fields
 * below, each one of the ten.
 */
class ColorPalette(
    background: Long,
    surface: Long,
    @JvmField val container: Long,
    @JvmField val containerHigh: Long,
    @JvmField val content: Long,
    @JvmField val secondaryContent: Long,
    accent: Long,
    onAccent: Long,
    @JvmField val error: Long,
    @JvmField val success: Long,
    @JvmField val dark: Boolean,
) : AppColors(background, surface, accent, onAccent, content, secondaryContent, container, containerHigh, error) {
    @JvmField val drawerBackground = surface
    @JvmField val selectedContainer = containerHigh
    @JvmField val selectedContent = accent
    @JvmField val primaryContainer = accent
    @JvmField val indicator = accent
    @JvmField val divider = containerHigh
    /** Read only for the text of a focused surface, whose container is the content colour: the background keeps it readable. */
    @JvmField val disabledContent = background
    @JvmField val outlined = dark
    @JvmField val primary = accent
    @JvmField val onPrimary = onAccent
    @JvmField val onContainer = content
    @JvmField val secondary = secondaryContent
    @JvmField val tertiary = success
    @JvmField val outline = containerHigh
    @JvmField val primaryText = content
    @JvmField val secondaryText = secondaryContent
    @JvmField val positive = success
    @JvmField val negative = error
    @JvmField val control = content
    @JvmField val contentMuted = secondaryContent
}

typealias ThemeColors = ColorPalette
typealias Palette = ColorPalette
