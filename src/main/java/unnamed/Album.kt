package unnamed

enum class MediaType { Album, Single, Compilation, Podcast, Audiobook }

typealias AlbumType = MediaType

data class Album(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val version: String?,
    @JvmField val artists: List<ArtistCredit>,
    @JvmField val year: Int?,
    @JvmField val trackCount: Int,
    @JvmField val type: MediaType,
    @JvmField val coverUri: String?,
) {
    fun title(): String = if (version.isNullOrBlank()) title else "$title ($version)"
}

/** An album page: the album and its tracks in order. */
data class AlbumDetails(@JvmField val album: Album, @JvmField val tracks: List<Track>)
