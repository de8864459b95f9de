package unnamed

import android.content.Context
import android.content.SharedPreferences
import it.zaldeza.musyx.tv.R

/** Opens the app's SharedPreferences; MainActivity reads the saved language through it. */
class SettingsStore(private val context: Context) {
    fun load(): PrefsHolder = PrefsHolder(context)
}

/**
 * The saved settings and the service addresses. The addresses default to res/values and can be
 * overridden in the same preferences (keys api_url, auth_url, lyrics_url).
 */
class PrefsHolder(context: Context) {
    @JvmField val preferences: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    @JvmField val settings: AppSettings = AppSettings(
        enumValues<Quality>().firstOrNull { it.key == preferences.getString("quality", null) } ?: Quality.Best,
        enumValues<Appearance>().firstOrNull { it.key == preferences.getString("appearance", null) } ?: Appearance.Dark,
        enumValues<FontSize>().firstOrNull { it.key == preferences.getString("font_size", null) } ?: FontSize.Normal,
        enumValues<ContentLanguage>().firstOrNull { it.key == preferences.getString("language", null) } ?: ContentLanguage.System,
        preferences.getBoolean("saver_lyrics", true)
    )
    @JvmField val apiUrl: String = preferences.getString("api_url", null) ?: context.getString(R.string.default_api_url)
    @JvmField val authUrl: String = preferences.getString("auth_url", null) ?: context.getString(R.string.default_auth_url)
    @JvmField val lyricsUrl: String = preferences.getString("lyrics_url", null) ?: context.getString(R.string.default_lyrics_url)
}
