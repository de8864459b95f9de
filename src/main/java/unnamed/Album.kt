package unnamed

enum class AlbumType { Album, Single, Compilation, Podcast, Audiobook }

typealias MediaType = AlbumType

data class Album(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val version: String?,
    @JvmField val artists: List<ArtistCredit>,
    @JvmField val year: Int?,
    @JvmField val trackCount: Int,
    @JvmField val type: AlbumType,
    @JvmField val coverUri: String?,
) {
    fun title(): String = if (version.isNullOrBlank()) title else "$title ($version)"

    /** The cover's address, as the album header reads it. */
    @JvmField val cover: String? = coverUri
}

/** An album page: the album and its tracks in order. */
data class AlbumDetails(@JvmField val album: Album, @JvmField val tracks: List<Track>)
