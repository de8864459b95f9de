package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request

/** The lyrics service's HTTP: one blocking send giving the status, the Retry-After header and the body. */
object LyricsHttp {
    @JvmField var client: OkHttpClient = OkHttpClient()

    fun send(request: Request): Triple<Int, String?, String?> =
        client.newCall(request).execute().use { Triple(it.code, it.header("Retry-After"), it.body?.string()) }
}
