package unnamed

/** The state of one load on a screen. */
sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    data class Loaded(@JvmField val value: Any?) : LoadState()
    data class Error(@JvmField val error: ErrorText) : LoadState()

    /** A load may start from Idle or after an Error, not while one runs or once loaded. */
    fun canLoad(): Boolean = this is Idle || this is Error

    /** The loaded value, or null in any other state. */
    fun get(): Any? = (this as? Loaded)?.value
}

/** The liked tracks, newest first. */
sealed class LikeState {
    object None : LikeState()
    object Loading : LikeState()
    data class Failed(@JvmField val error: ErrorText) : LikeState()
    data class Liked(@JvmField val tracks: List<Track>) : LikeState()

    /** Only a loaded list changes: a like puts the track first, an unlike removes it. */
    fun withLike(track: Track, like: Boolean): LikeState {
        if (this !is Liked) return this
        val others = tracks.filter { it.id != track.id }
        return Liked(if (like) listOf(track) + others else others)
    }

    fun trackIds(): Collection<String>? = (this as? Liked)?.tracks?.map { it.id }
}

/** The ids the user follows or likes, and the tracks the user disliked. */
data class LibraryState(
    @JvmField val likedArtists: Set<Long> = emptySet(),
    @JvmField val likedPlaylists: Set<PlaylistId> = emptySet(),
    @JvmField val likedTracks: Set<String> = emptySet(),
) {
    /** The followed artists, as the artist header reads them. */
    @JvmField val artistIds: Set<Long> = likedArtists
}
