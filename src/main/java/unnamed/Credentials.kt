package unnamed

import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/** The tokens of a signed-in user; a null refresh token cannot be renewed. */
data class Credentials(@JvmField val accessToken: String, @JvmField val refreshToken: String?)

/** What the sign-in screen shows: the code to enter at the address. */
data class DeviceCode(
    @JvmField val deviceCode: String,
    @JvmField val userCode: String,
    @JvmField val verificationUrl: String,
    @JvmField val interval: Long
)

/** The sign-in service (OAuth device code and refresh), at the sign-in base URL of the settings. */
object CredentialsApi {
    @JvmField var baseUrl: String = ""
    private val http = OkHttpClient()

    suspend fun refresh(credentials: Credentials): Credentials =
        tokens(post("/token", "grant_type" to "refresh_token", "refresh_token" to (credentials.refreshToken ?: "")))

    suspend fun deviceCode(): DeviceCode {
        val json = post("/device/code")
        return DeviceCode(text(json, "device_code"), text(json, "user_code"), text(json, "verification_url"),
            json["interval"]?.jsonPrimitive?.longOrNull ?: 5L)
    }

    /** Null while the user has not yet entered the code. */
    suspend fun poll(device: DeviceCode): Credentials? {
        val json = post("/token", "grant_type" to "device_code", "code" to device.deviceCode)
        return if (json["error"] != null && text(json, "error") == "authorization_pending") null else tokens(json)
    }

    private fun tokens(json: JsonObject): Credentials {
        if (json["error"] != null) throw mapErrorMessage("${text(json, "error")}: ${json["error_description"]?.jsonPrimitive?.content}")
        return Credentials(text(json, "access_token"), json["refresh_token"]?.jsonPrimitive?.content)
    }

    private fun text(json: JsonObject, key: String): String = json.getValue(key).jsonPrimitive.content

    private suspend fun post(path: String, vararg fields: Pair<String, String>): JsonObject = withContext(Dispatchers.IO) {
        val form = FormBody.Builder()
        for ((name, value) in fields) form.add(name, value)
        http.newCall(Request.Builder().url(baseUrl + path).post(form.build()).build()).execute().use {
            Json.parseToJsonElement(it.body!!.string()).jsonObject
        }
    }
}
