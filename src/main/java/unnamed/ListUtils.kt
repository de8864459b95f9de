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

    /** joinToString(separator) with the other arguments left out. */
    @JvmStatic
    fun joinToString(list: List<*>, separator: String, prefix: Any?, postfix: Any?, transform: Any?, defaults: Int): String = list.joinToString(separator)

    /** The first [count] entries, each paired with its index. */
    @JvmStatic
    fun take(list: List<*>, count: Int): List<*> = list.take(count).mapIndexed { i, entry -> Pair(i, entry) }
}
