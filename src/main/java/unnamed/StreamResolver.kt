package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Finds the stream to play for a track: the music API's stream of the quality chosen in the
 * settings, else its best one. Also keeps the user and the id lists the view model hands it.
 */
class StreamResolver(
    private val context: Context,
    scope: CoroutineScope,
    private val client: () -> YmClient?,
    showEvent: (EventData) -> Unit,
    preloaded: List<StreamInfo>
) {
    @JvmField var user: Long = 0L
    @JvmField val cached = HashMap<String, Collection<String>>()

    fun setUser(id: Long) {
        user = id
    }

    fun cache(key: String, ids: Collection<String>) {
        cached[key] = ids
    }

    suspend fun stream(track: Track): StreamInfo? {
        val api = client() ?: return null
        val streams = api.streams(track.id)
        val quality = SettingsStore(context).load().settings.quality
        return streams.firstOrNull { it.quality == quality.key } ?: streams.firstOrNull()
    }
}
