package unnamed

import kotlin.jvm.internal.Ref

class TrackIdChunkLoader(
    private val owner: MusicViewModel,
    private val playlist: Track,
    private val target: Ref.ObjectRef<Any?>,
    private val sourceMap: MutableMap<Long, List<Long>>,
) {
    suspend fun run() {
        val api = owner.client ?: return
        val chunkId = ArrayList<Long>()
        // Only the first two items with an id are expanded; items without an id are skipped.
        val loaded = playlist.artists.mapNotNull { it.id }.take(2)
        for (chunkIdValue in loaded) {
            // Cached results are reused; failed fetches count as empty and are not cached.
            val chunkIds = sourceMap[chunkIdValue]
                ?: runCatching { api.fetchChunk(chunkIdValue, 1_000) }.getOrNull()
                    ?.also { sourceMap[chunkIdValue] = it }
                ?: emptyList()
            chunkId += chunkIds
        }

        @Suppress("UNCHECKED_CAST")
        val currentIds = target.element as Collection<Long>
        // Existing ids keep their order, new ids are appended and duplicates dropped, e.g. [1, 2]
        // + [2, 3] gives [1, 2, 3].
        target.element = (currentIds + chunkId).distinct()
    }
}
