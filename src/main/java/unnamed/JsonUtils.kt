/*
 * Reads fields out of parsed JSON answers without throwing on absent or mistyped values. parse
 * builds the tree, child steps into an object by key, and the typed readers turn a leaf into a
 * string, long or boolean, or null. elements and stringList chain child with the array read, so a
 * missing or non-array list becomes empty.
 */
package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

/** Null-tolerant reads of JSON answers: a missing key, a JSON null or a value of another kind gives null. */
object JsonUtils {
    /**
     * A null, empty or whitespace-only body gives JsonNull, so every later read of it yields null
     * or an empty list.
     */
    fun parse(body: String?): JsonElement = if (body.isNullOrBlank()) JsonNull else Json.parseToJsonElement(body)

    fun child(json: JsonElement?, key: String): JsonElement? = (json as? JsonObject)?.get(key)

    /**
     * JsonNull is itself a JsonPrimitive whose content is the text null, so it is filtered out
     * here to give a real null.
     */
    fun stringOrNull(json: JsonElement?): String? = (json as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

    fun longOrNull(json: JsonElement?): Long? = (json as? JsonPrimitive)?.takeIf { it !is JsonNull }?.longOrNull

    fun booleanOrNull(json: JsonElement?, key: String): Boolean? = (child(json, key) as? JsonPrimitive)?.booleanOrNull

    fun arrayOrNull(json: JsonElement?): List<JsonElement>? = json as? JsonArray

    fun elements(json: JsonElement?, key: String): List<JsonElement> = arrayOrNull(child(json, key)) ?: emptyList()

    /**
     * Elements that are objects, arrays or JSON null are dropped and numbers keep their text:
     * ["a", 1, null, {}] gives ["a", "1"].
     */
    fun stringList(json: JsonElement?, key: String): List<String> = elements(json, key).mapNotNull { stringOrNull(it) }

    // The spellings of other files.
    fun get(json: JsonElement?, key: String) = child(json, key)
    fun asLong(json: JsonElement?) = longOrNull(json)
    fun asString(json: JsonElement?) = stringOrNull(json)
    fun getArray(json: JsonElement?, key: String) = elements(json, key)
}

typealias JsonAccess = JsonUtils

fun jsonArrayOrNull(json: JsonElement?) = JsonUtils.arrayOrNull(json)
