package unnamed

import kotlinx.serialization.json.JsonElement

object ListUtils {
    /** Artist credits of a JSON array; entries without a name are dropped. */
    fun parseArtists(array: List<JsonElement>): List<ArtistCredit> = array.mapNotNull { json ->
        JsonUtils.stringOrNull(JsonUtils.child(json, "name"))?.let { ArtistCredit(it, JsonUtils.longOrNull(JsonUtils.child(json, "id"))) }
    }

    /** An image address at the given square size: "%%" becomes "400x400"; an address without a scheme gets https. */
    fun imageUrl(uri: String?, size: Int): String? {
        if (uri.isNullOrBlank()) return null
        val sized = uri.replace("%%", "${size}x$size")
        return if (sized.contains("://")) sized else "https://" + sized.removePrefix("//")
    }
}
