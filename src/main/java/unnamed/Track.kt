package unnamed

import kotlinx.serialization.json.JsonElement

data class ArtistCredit(@JvmField val name: String, @JvmField val id: Long?)

data class AlbumRef(@JvmField val title: String, @JvmField val year: Int?)

data class Artwork(@JvmField val image: String)

data class Track(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val version: String?,
    @JvmField val artists: List<ArtistCredit>,
    @JvmField val album: AlbumRef?,
    @JvmField val durationMs: Long,
    @JvmField val cover: String?,
    @JvmField val artworks: List<Artwork>,
    @JvmField val isAvailable: Boolean,
    /** Podcast episodes and audiobook chapters have no lyrics to look up. */
    @JvmField val skipLyricsLookup: Boolean,
) {
    /** The title with its version, e.g. "Paper Boats (Live)". */
    fun title(): String = if (version.isNullOrBlank()) title else "$title ($version)"

    fun artistNames(): String = artists.joinToString(", ") { it.name }

    /** The length and the cover's address, as the browse rows read them. */
    @JvmField val duration: Long = durationMs
    @JvmField val artwork: String? = cover

    /** Two hues (degrees) for the placeholder gradient behind missing artwork, stable per track. */
    fun gradient(): Pair<Float, Float> = Backgrounds.gradientFor(id.hashCode().toLong())

    /** The cover's address and the placeholder's two hues, as the player reads them. */
    @JvmField val artworkUrl: String? = cover

    fun artworkSources(): Pair<Float, Float> = gradient()

    companion object {
        @JvmField val TAGS: Set<String> = emptySet()
        @JvmField val FIELDS = TAGS
    }
}

typealias TrackItem = Track

object Backgrounds {
    @JvmStatic fun gradientFor(seed: Long): Pair<Float, Float> {
        val hue = Math.floorMod(seed * 0x9E3779B97F4A7C15uL.toLong() ushr 40, 360L).toFloat()
        return Pair(hue, (hue + 40f) % 360f)
    }
}

object TrackParser {
    /** A track needs an id and a title; the album ref is the first of its albums. */
    fun parseTrack(json: JsonElement?): Track? {
        val id = JsonUtils.stringOrNull(JsonUtils.child(json, "id")) ?: return null
        val title = JsonUtils.stringOrNull(JsonUtils.child(json, "title")) ?: return null
        val album = JsonUtils.elements(json, "albums").firstOrNull()?.let {
            AlbumRef(JsonUtils.stringOrNull(JsonUtils.child(it, "title")) ?: "", JsonUtils.longOrNull(JsonUtils.child(it, "year"))?.toInt())
        }
        val type = JsonUtils.stringOrNull(JsonUtils.child(json, "type"))
        return Track(
            id,
            title,
            JsonUtils.stringOrNull(JsonUtils.child(json, "version"))?.takeIf { it.isNotBlank() },
            ListUtils.parseArtists(JsonUtils.elements(json, "artists")),
            album,
            JsonUtils.longOrNull(JsonUtils.child(json, "durationMs")) ?: 0L,
            JsonUtils.stringOrNull(JsonUtils.child(json, "coverUri")),
            JsonUtils.elements(json, "artworks").mapNotNull { JsonUtils.stringOrNull(JsonUtils.child(it, "image"))?.let(::Artwork) },
            JsonUtils.booleanOrNull(json, "available") ?: true,
            type != null && type != "music",
        )
    }
}
