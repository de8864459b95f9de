/*
 * Loads one list for the user, chosen by kind. Kind 0 parses the user's playlists, and any other
 * kind returns the ids of liked clips as a set.
 */
package unnamed

class UserPlaylistsFetcher(private val api: MusicApi, private val kind: Byte) {
    suspend fun run(): Any? {
        return when (kind.toInt()) {
            0 -> {
                val playlistData = api.http.get("/users/${api.getUserId()}/playlists/list")
                jsonArrayOrNull(playlistData)?.mapNotNull { parsePlaylist(it) }
                    ?: emptyList()
            }
            else -> {
                try {
                    api.fetchLikedClips().map { it.id }.toSet()
                } catch (error: ApiException) {
                    // Authentication errors propagate, while other API errors yield an empty set.
                    if (error is AuthException) {
                        throw error
                    }

                    emptySet<Long>()
                }
            }
        }
    }
}
