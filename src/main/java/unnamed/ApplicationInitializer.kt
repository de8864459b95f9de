package unnamed

import coil3.disk.DiskCache
import it.zaldeza.musyx.tv.Musyx
import okio.Path.Companion.toOkioPath

/**
 * Musyx's lazy parts: kind 0 the app graph (MusicViewModel and what it is built from, with the
 * service addresses from the settings), kind 1 the image loader's disk cache.
 */
class ApplicationInitializer(private val app: Musyx, private val kind: Byte) : () -> Any {
    override fun invoke(): Any {
        if (kind.toInt() == 1) {
            return DiskCache.Builder().directory(app.cacheDir.resolve("image_cache").toOkioPath()).maxSizePercent(0.02).build()
        }
        val prefs = PrefsHolder(app)
        CredentialsApi.baseUrl = prefs.authUrl
        ActiveStream.apiUrl = prefs.apiUrl
        LyricsProvider.baseUrl = prefs.lyricsUrl
        val tokenStore = TokenStore(app)
        return MusicViewModel(app, ViewModelScope(app.applicationScope), PlayerHolder(tokenStore), prefs, LocaleProvider(app), tokenStore)
    }
}
