package unnamed

/**
 * The app's ten text styles, largest first, and the scale their sizes were multiplied by
 * (AppTheme.createTypography, provided through AppTheme.LocalTypography). The files read them under other
 * names too; those are fields below, each one of the ten.
 */
class MusicTheme(
    @JvmField val largest: TextStyle,
    @JvmField val larger: TextStyle,
    @JvmField val large: TextStyle,
    @JvmField val headingLarge: TextStyle,
    @JvmField val heading: TextStyle,
    title: TextStyle,
    @JvmField val subtitle: TextStyle,
    body: TextStyle,
    caption: TextStyle,
    @JvmField val tiny: TextStyle,
    @JvmField val unit: Float,
) : MusicThemeController(title, body, caption, subtitle, heading, tiny) {
    @JvmField val titleStyle = heading
    @JvmField val header = heading
    @JvmField val textStyle = body
    @JvmField val cardTitle = body
    @JvmField val cardSubtitle = caption
}

typealias TextStyles = MusicTheme
typealias TypeScale = MusicTheme
