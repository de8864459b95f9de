package unnamed

/** A playlist is known by its owner and its kind (the owner's number for it). */
data class PlaylistId(@JvmField val ownerUid: Long, @JvmField val kind: Long) {
    override fun toString(): String = "$ownerUid:$kind"
}

data class Playlist(
    @JvmField val id: PlaylistId,
    @JvmField val title: String,
    @JvmField val ownerName: String,
    @JvmField val trackCount: Int,
    @JvmField val durationMs: Long,
    @JvmField val isPublic: Boolean,
    @JvmField val coverUri: String?,
) {
    /** What keeps this playlist's list item apart: its id, "uid:kind". */
    fun key(): String = id.toString()
}

/** The user's own playlists, in the server's order. */
data class PlaylistIndex(@JvmField val items: List<Playlist>) {
    val ids: List<PlaylistId> get() = items.map { it.id }
    val titles: List<String> get() = items.map { it.title }
}

/** A playlist page: the playlist and its tracks in order. */
data class PlaylistDetails(@JvmField val playlist: Playlist, @JvmField val tracks: List<Track>)
