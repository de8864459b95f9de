package unnamed

import kotlinx.serialization.json.JsonElement

data class Artist(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val image: String?,
    @JvmField val genres: List<String>,
    @JvmField val likes: Long?,
)

/** An artist page; extras are the artist's clips, empty when they could not be loaded. */
data class ArtistInfo(
    @JvmField val artist: Artist,
    @JvmField val popularTracks: List<Track>,
    @JvmField val albums: List<Album>,
    @JvmField val alsoAlbums: List<Album>,
    @JvmField val similarArtists: List<Artist>,
    @JvmField val lastMonthListeners: Long?,
    @JvmField val extras: List<Clip>,
) {
    /** The artist's own fields, and the listeners and clips, as the artist header reads them. */
    @JvmField val id: Long = artist.id
    @JvmField val name: String = artist.name
    @JvmField val image: String? = artist.image
    @JvmField val genres: ArrayList<String> = ArrayList(artist.genres)
    @JvmField val likes: Long? = artist.likes
    @JvmField val listeners: Long? = lastMonthListeners
    @JvmField val items: List<Clip> = extras
}

data class Clip(@JvmField val id: Long)

object ArtistParser {
    /** An artist needs an id and a name. */
    fun parseArtist(json: JsonElement?): Artist? {
        val id = JsonUtils.longOrNull(JsonUtils.child(json, "id")) ?: return null
        val name = JsonUtils.stringOrNull(JsonUtils.child(json, "name")) ?: return null
        val image = JsonUtils.stringOrNull(JsonUtils.child(JsonUtils.child(json, "cover"), "uri"))
        return Artist(id, name, image, JsonUtils.stringList(json, "genres"), JsonUtils.longOrNull(JsonUtils.child(json, "likesCount")))
    }

    fun parseClip(json: JsonElement?): Clip? {
        return Clip(JsonUtils.longOrNull(JsonUtils.child(json, "id")) ?: return null)
    }
}
