package unnamed

import kotlin.jvm.internal.Ref

class TrackIdChunkLoader(
    private val viewModel: MusicViewModel,
    private val track: Track,
    private val target: Ref.ObjectRef<Any?>,
    private val cache: MutableMap<Long, List<Long>>,
) {
    suspend fun run() {
        val api = viewModel.client ?: return
        val trackIds = ArrayList<Long>()
        // Only the first two artists with an id are expanded; artists without an id are skipped.
        val artistIds = track.artists.mapNotNull { it.id }.take(2)
        for (artistId in artistIds) {
            // Cached results are reused; failed fetches count as empty and are not cached.
            val artistTrackIds = cache[artistId]
                ?: runCatching { api.fetchChunk(artistId, 1_000) }.getOrNull()
                    ?.also { cache[artistId] = it }
                ?: emptyList()
            trackIds += artistTrackIds
        }

        @Suppress("UNCHECKED_CAST")
        val currentIds = target.element as Collection<Long>
        // Existing ids keep their order, new ids are appended and duplicates dropped, e.g. [1, 2]
        // + [2, 3] gives [1, 2, 3].
        target.element = (currentIds + trackIds).distinct()
    }
}
