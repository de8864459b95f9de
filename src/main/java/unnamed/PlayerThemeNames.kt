// The theme's colours and text styles under the names MusicPlayerUi (Java) reads them by. Java sees
// no typealias, so these are the superclasses of the one palette (ColorPalette) and the one type
// scale (MusicTheme) that AppTheme provides.
package unnamed

open class AppColors(
    @JvmField val background: Long,
    @JvmField val surface: Long,
    @JvmField val accent: Long,
    @JvmField val onAccent: Long,
    @JvmField val textPrimary: Long,
    @JvmField val textSecondary: Long,
    @JvmField val surfaceVariant: Long,
    @JvmField val badgeBackground: Long,
    @JvmField val warning: Long,
)

open class MusicThemeController(
    @JvmField val title: TextStyle,
    @JvmField val body: TextStyle,
    @JvmField val caption: TextStyle,
    @JvmField val label: TextStyle,
    @JvmField val headline: TextStyle,
    @JvmField val overline: TextStyle,
)
