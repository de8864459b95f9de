package unnamed

/**
 * The app's settings as MusicViewModel saves them (quality, appearance, font size, language,
 * screensaver lyrics). Each enum's key is the value stored in SharedPreferences.
 */
data class AppSettings(
    @JvmField val quality: Quality = Quality.Best,
    @JvmField val appearance: Appearance = Appearance.Dark,
    @JvmField val fontSize: FontSize = FontSize.Normal,
    @JvmField val language: ContentLanguage = ContentLanguage.System,
    @JvmField val saverLyrics: Boolean = true
) {
    val lyricsEnabled: Boolean get() = saverLyrics
}
