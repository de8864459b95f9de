/*
 * Wraps a music service's JSON-over-HTTP API. ApiHttp builds each OkHttp request, runs it on the
 * IO dispatcher, and turns a failed status into an error from the family. MusicApi turns the
 * answers into the app's models through the parsers. Its loaders wrap calls in load, its actions
 * in act, and both pass failures through report to onError. The account id that user-scoped paths
 * need is stored by account(), so account() must answer before those calls address the right user;
 * until then the id is 0.
 */
package unnamed

import kotlin.Pair
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * The music API's HTTP: every call carries the token header, and the content language when
 * [language] gives one (read at each request), and answers the "result" of the JSON body. A
 * non-2xx status throws from the error family by status: 401 unauthorized, 404 not found, 429 and
 * 5xx network (recoverable), any other api.
 */
class ApiHttp(private val baseUrl: String, private val token: String, private val okHttp: OkHttpClient) {
    /**
     * Called anew for each request, so a language change applies to the next call. The default
     * null sends no Accept-Language header.
     */
    var language: () -> String? = { null }

    /**
     * Query pairs whose value is null are skipped by send. Other values are sent as their
     * toString().
     */
    suspend fun get(path: String, vararg query: Pair<String, Any?>): JsonElement = send(path, query, null)

    /**
     * A form-encoded POST with no query string. A null value leaves its field out, so a missing
     * revision in change is simply not sent.
     */
    suspend fun post(path: String, vararg form: Pair<String, Any?>): JsonElement {
        val body = FormBody.Builder()
        for ((name, value) in form) if (value != null) body.add(name, value.toString())
        return send(path, emptyArray(), body.build())
    }

    /**
     * Builds the URL, headers and method, then runs the call off the caller's thread. It answers
     * the body's "result" child, or JsonNull when there is none.
     */
    private suspend fun send(path: String, query: Array<out Pair<String, Any?>>, body: RequestBody?): JsonElement {
        // Trailing slashes of the base are trimmed before the path, which begins with a slash, is
        // appended. A base ending in "/" therefore gives no double slash.
        val url = (baseUrl.trimEnd('/') + path).toHttpUrl().newBuilder()
        for ((name, value) in query) if (value != null) url.addQueryParameter(name, value.toString())
        val builder = Request.Builder().url(url.build()).header("Authorization", "OAuth $token")
        // The header is only added when the provider answers a non-null language.
        language()?.let { builder.header("Accept-Language", it) }
        val request = (if (body != null) builder.post(body) else builder.get()).build()
        // execute() blocks, so it runs on Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            try {
                // use closes the response, and its body, on every path, including when the status
                // error is thrown.
                okHttp.newCall(request).execute().use { response ->
                    val text = response.body?.string()
                    // The body is read before the status check. The error message holds only the
                    // method, path and code, for example "GET /tracks/5: http 404".
                    if (!response.isSuccessful) throw statusError(response.code, "${request.method} $path: http ${response.code}")
                    JsonUtils.child(JsonUtils.parse(text), "result") ?: JsonNull
                }
            } catch (e: IOException) {
                // Only IOException is caught and mapped here. Other exceptions leave send
                // unchanged.
                throw mapThrowable(e)
            }
        }
    }

    /**
     * Picks the error by status. 401 gives UnauthorizedError and 404 gives NotFoundException. 429
     * and every code of 500 or more, such as 503, give NetworkError. Anything else, such as 403 or
     * 400, gives GenericApiError.
     */
    private fun statusError(code: Int, message: String): ApiError = when {
        code == 401 -> UnauthorizedError("unauthorized: $message")
        code == 404 -> NotFoundException("not found: $message")
        code == 429 || code >= 500 -> NetworkError("network: $message")
        else -> GenericApiError("api: $message")
    }
}

/** One way to play a track: its codec and quality, whether it is lossless or a preview, and the address. */
data class StreamInfo(
    @JvmField val codec: String,
    @JvmField val quality: String,
    @JvmField val lossless: Boolean,
    @JvmField val bitDepth: Int,
    @JvmField val preview: Boolean,
    @JvmField val url: String,
) {
    /**
     * Answers the lossless field as given by the server.
     */
    fun isLossless(): Boolean = lossless
}

/**
 * The music API client (MusicViewModel calls it YmClient). The loaders answer a LoadState and never
 * throw; the actions throw from the error family. Either way a failure is first told to onError,
 * so an unauthorized answer reaches the owner (which signs out). The user id is the account's,
 * known once account() has answered.
 */
class MusicApi(
    baseUrl: String,
    token: String,
    private val onError: (ApiError) -> Boolean = { false },
    okHttp: OkHttpClient = OkHttpClient(),
) {
    // One ApiHttp per client. It is built from the constructor's URL, token and OkHttp client.
    val http = ApiHttp(baseUrl, token, okHttp)
    // Another name for http. It returns the same instance.
    val client: ApiHttp get() = http
    // Set only by account(). It stays 0 until then, and the /users/$userId paths are built with
    // that value.
    private var userId = 0L

    fun getUserId(): Long = userId

    // Maps any exception into the error family and tells onError about it. onError's Boolean
    // answer is not used here.
    private fun report(e: Exception): ApiError {
        val error = mapThrowable(e)
        onError(error)
        return error
    }

    // CancellationException is rethrown so coroutine cancellation still propagates. Every other
    // failure becomes LoadState.Error with the mapped message, or "" when it has none.
    private suspend fun load(block: suspend () -> Any?): LoadState = try {
        LoadState.Loaded(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LoadState.Error(ErrorText(report(e).message ?: ""))
    }

    // Same catch order as load. Failures are rethrown as the mapped ApiError after onError has
    // seen them.
    private suspend fun <T> act(block: suspend () -> T): T = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw report(e)
    }

    // With a key, each element's child under that key is parsed. Elements that give no track are
    // dropped.
    private fun tracks(list: List<JsonElement>, key: String? = null) = list.mapNotNull { TrackParser.parseTrack(if (key == null) it else JsonUtils.child(it, key)) }

    // Inside act, so a missing uid is reported to onError and thrown like any API error. userId is
    // stored before the Account is built.
    suspend fun account(): Account = act {
        val json = JsonUtils.child(http.get("/account/status"), "account")
        val id = JsonUtils.longOrNull(JsonUtils.child(json, "uid")) ?: throw GenericApiError("api: no account")
        userId = id
        Account(id, JsonUtils.stringOrNull(JsonUtils.child(json, "login")) ?: "", JsonUtils.stringOrNull(JsonUtils.child(json, "displayName")))
    }

    /** The listening history, newest first. */
    suspend fun recent(): LoadState = load { tracks(JsonUtils.elements(http.get("/music-history"), "tracks"), "track") }

    /** The radio stations (the browse list). */
    suspend fun tracks(): LoadState = load {
        (JsonUtils.arrayOrNull(http.get("/rotor/stations/list")) ?: emptyList()).mapNotNull { parseStation(it) }
    }

    /** A batch of a station's tracks. */
    suspend fun items(item: MusicItem): LoadState = load { tracks(JsonUtils.elements(http.get("/rotor/station/${item.id}/tracks"), "tracks")) }

    // Uses userId, so it needs account() to have answered first.
    suspend fun artists(): LoadState = load {
        (JsonUtils.arrayOrNull(http.get("/users/$userId/likes/artists")) ?: emptyList()).mapNotNull { ArtistParser.parseArtist(JsonUtils.child(it, "artist")) }
    }

    // A missing title becomes "". Chart entries without a parseable track are dropped.
    suspend fun charts(): LoadState = load {
        val json = http.get("/landing3/chart")
        Chart(JsonUtils.stringOrNull(JsonUtils.child(json, "title")) ?: "", JsonUtils.elements(json, "tracks").mapNotNull { parseChartEntry(it) })
    }

    /** The latest saved play queue, or null when there is none. */
    suspend fun queue(): LoadState = load {
        // Takes the id of the first listed queue only. With no queues the id is null, and the
        // loader answers Loaded(null).
        val id = JsonUtils.stringOrNull(JsonUtils.child(JsonUtils.elements(http.get("/queues"), "queues").firstOrNull(), "id"))
        if (id == null) null else PlayQueue(tracks(JsonUtils.elements(http.get("/queues/$id"), "tracks")))
    }

    // A body the parser rejects gives Loaded(null), not an error.
    suspend fun track(id: String): LoadState = load { TrackParser.parseTrack(http.get("/tracks/$id")) }

    /** Records the picked tracks as played. */
    suspend fun resolve(selection: Selection): LoadState = load { http.post("/plays", "track-ids" to selection.trackIds.joinToString(",")) }

    /** The liked tracks in full, newest first. */
    suspend fun likedTracks(): LikeState = try {
        // Two requests. The first reads the liked ids, and the second posts them comma-joined,
        // e.g. ["7","9"] as "7,9", to get the full tracks. With no ids the second request is
        // skipped.
        val ids = JsonUtils.elements(JsonUtils.child(http.get("/users/$userId/likes/tracks"), "library"), "tracks").mapNotNull { JsonUtils.stringOrNull(JsonUtils.child(it, "id")) }
        LikeState.Liked(if (ids.isEmpty()) emptyList() else tracks(JsonUtils.arrayOrNull(http.post("/tracks", "track-ids" to ids.joinToString(","))) ?: emptyList()))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LikeState.Failed(ErrorText(report(e).message ?: ""))
    }

    /** The followed artists and playlists and the disliked tracks; empty when they could not be loaded. */
    suspend fun likedIds(): LibraryState = try {
        // Three requests in sequence. A failure in any of them drops all three lists.
        val artists = (JsonUtils.arrayOrNull(http.get("/users/$userId/likes/artists")) ?: emptyList()).mapNotNull { JsonUtils.longOrNull(JsonUtils.child(it, "id")) }
        val playlists = parsePlaylists(http.get("/users/$userId/likes/playlists"))
        val disliked = JsonUtils.elements(JsonUtils.child(http.get("/users/$userId/dislikes/tracks"), "library"), "tracks").mapNotNull { JsonUtils.stringOrNull(JsonUtils.child(it, "id")) }
        LibraryState(artists.toSet(), playlists.toSet(), disliked.toSet())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The failure is still told to onError, so a 401 reaches the owner even though an empty
        // state is returned.
        report(e)
        LibraryState()
    }

    // For example, likeArtist(5, true) posts "artist-ids"=5 to
    // /users/$userId/likes/artists/add-multiple. With like false, the last segment is "remove".
    private suspend fun like(type: String, id: String, like: Boolean) {
        act { http.post("/users/$userId/likes/${type}s/${if (like) "add-multiple" else "remove"}", "$type-ids" to id) }
    }

    suspend fun likeArtist(artistId: Long, like: Boolean) = like("artist", artistId.toString(), like)

    suspend fun likePlaylist(playlistId: PlaylistId, like: Boolean) = like("playlist", playlistId.toString(), like)

    suspend fun likeTrack(track: Track, like: Boolean) = like("track", track.id, like)

    /** Changes a playlist by a diff against its current revision. */
    private suspend fun change(playlistId: PlaylistId, vararg ops: JsonObject) {
        // The revision is read just before posting, so the diff is sent against the revision
        // current at that moment.
        val path = "/users/${playlistId.ownerUid}/playlists/${playlistId.kind}"
        val revision = JsonUtils.longOrNull(JsonUtils.child(http.get(path), "revision"))
        http.post("$path/change", "revision" to revision, "diff" to JsonArray(ops.toList()).toString())
    }

    // Builds one diff entry such as {"op":"insert","tracks":[{"id":"42"}],"at":0}. Each extra pair
    // becomes an integer field.
    private fun op(name: String, track: Track, vararg at: Pair<String, Int>) = JsonObject(
        mapOf("op" to JsonPrimitive(name), "tracks" to JsonArray(listOf(JsonObject(mapOf("id" to JsonPrimitive(track.id)))))) + at.map { it.first to JsonPrimitive(it.second) }
    )

    /** Moves the track at index from to index to. */
    suspend fun moveTrack(playlistId: PlaylistId, track: Track, from: Int, to: Int) = act {
        // The delete covers the half-open range from..from+1, the one track. For from 2 and to 5
        // the diff is delete 2..3, then insert at 5.
        change(playlistId, op("delete", track, "from" to from, "to" to from + 1), op("insert", track, "at" to to))
    }

    /** Adds the track at the top of the playlist. */
    suspend fun addTrackToPlaylist(playlistId: PlaylistId, track: Track) = act { change(playlistId, op("insert", track, "at" to 0)) }

    /** The ids of liked playlists ("uid:kind" entries); entries of another form are dropped. */
    fun parsePlaylists(json: JsonElement): List<PlaylistId> = (JsonUtils.arrayOrNull(json) ?: emptyList()).mapNotNull {
        // Splits an id such as "123:4" into uid 123 and kind 4.
        val parts = JsonUtils.stringOrNull(JsonUtils.child(it, "id"))?.split(':')
        val uid = parts?.getOrNull(0)?.toLongOrNull()
        val kind = parts?.getOrNull(1)?.toLongOrNull()
        // A part that is missing or not a number drops the entry. Parts after the second are
        // ignored, so "1:2:3" gives PlaylistId(1, 2).
        if (uid == null || kind == null) null else PlaylistId(uid, kind)
    }

    // Calls http directly without act. Failures therefore reach the caller as ApiHttp throws them
    // and are not passed to onError.
    suspend fun fetchLikedClips(): List<Clip> =
        (JsonUtils.arrayOrNull(http.get("/users/$userId/likes/clips")) ?: emptyList()).mapNotNull { ArtistParser.parseClip(JsonUtils.child(it, "clip")) }

    /** A page of the artist's track ids. */
    suspend fun fetchChunk(artistId: Long, pageSize: Int): List<Long> =
        (JsonUtils.arrayOrNull(http.get("/artists/$artistId/track-ids", "page-size" to pageSize)) ?: emptyList()).mapNotNull { JsonUtils.longOrNull(it) }

    /** The artist's clips. */
    suspend fun fetchArtistExtras(artistId: Long): Result<List<Clip>> = try {
        // Failures come back as a Result with the unmapped exception. They are not reported to
        // onError.
        Result.success((JsonUtils.arrayOrNull(http.get("/artists/$artistId/clips")) ?: emptyList()).mapNotNull { ArtistParser.parseClip(it) })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** The ways to play a track, best first. */
    suspend fun streams(trackId: String): List<StreamInfo> = act {
        (JsonUtils.arrayOrNull(http.get("/tracks/$trackId/download-info")) ?: emptyList()).map {
            // Missing fields default to "", false or 0. The list keeps the server's order.
            StreamInfo(
                JsonUtils.stringOrNull(JsonUtils.child(it, "codec")) ?: "",
                JsonUtils.stringOrNull(JsonUtils.child(it, "quality")) ?: "",
                JsonUtils.booleanOrNull(it, "lossless") ?: false,
                JsonUtils.longOrNull(JsonUtils.child(it, "bitDepth"))?.toInt() ?: 0,
                JsonUtils.booleanOrNull(it, "preview") ?: false,
                JsonUtils.stringOrNull(JsonUtils.child(it, "url")) ?: "",
            )
        }
    }

    /** A home section's items by its type; items that fail to parse are dropped. */
    private fun sectionItems(type: String?, items: List<JsonElement>): List<Any> = items.mapNotNull {
        // Any other type, including a section with no type, is parsed as a station.
        when (type) {
            "tracks" -> TrackParser.parseTrack(it)
            "albums" -> AlbumParser.parseAlbum(it)
            "artists" -> ArtistParser.parseArtist(it)
            "playlists" -> parsePlaylist(it)
            "chart" -> parseChartEntry(it)
            else -> parseStation(it)
        }
    }

    // Missing id, title or type become "". Items are still parsed by the type as read.
    private fun sections(json: JsonElement): List<Section> = JsonUtils.elements(json, "sections").map {
        val type = JsonUtils.stringOrNull(JsonUtils.child(it, "type"))
        Section(JsonUtils.stringOrNull(JsonUtils.child(it, "id")) ?: "", JsonUtils.stringOrNull(JsonUtils.child(it, "title")) ?: "", type ?: "", sectionItems(type, JsonUtils.elements(it, "items")))
    }

    /** The home page's sections. */
    suspend fun home(): LoadState = load { sections(http.get("/landing3")) }

    /** The podcasts page's sections. */
    suspend fun moreQueue(): LoadState = load { sections(http.get("/landing3/podcasts")) }

    /** New releases. */
    suspend fun moreAlbums(): LoadState = load { JsonUtils.elements(http.get("/landing3/new-releases"), "albums").mapNotNull { AlbumParser.parseAlbum(it) } }

    /** The liked albums, newest first. */
    suspend fun albums(): LoadState = load {
        (JsonUtils.arrayOrNull(http.get("/users/${getUserId()}/likes/albums")) ?: emptyList()).mapNotNull { AlbumParser.parseAlbum(JsonUtils.child(it, "album") ?: return@mapNotNull null) }
    }

    /** The user's own playlists, then the followed ones (a PlaylistIndex). */
    suspend fun playlists(): LoadState = load {
        // Own playlists first, then the followed ones, joined into one index. Both results are
        // cast to List<Playlist>.
        PlaylistIndex(UserPlaylistsFetcher(this, 0).run() as List<Playlist> + MultiStepRequestTask(this).run(null) as List<Playlist>)
    }

    /** An artist, album or playlist page: ArtistInfo, AlbumDetails or PlaylistDetails. */
    suspend fun load(destination: Destination): LoadState = load {
        // Destinations other than the three kinds answer Loaded(null).
        when (destination) {
            is Destination.Artist -> coroutineScope { ArtistInfoFetcher(this@MusicApi, destination.id).fetch(this) }
            is Destination.Album -> fetchAlbumWithTracks(destination.id)
            is Destination.Playlist -> {
                // Each track entry wraps its track under "track". A playlist body the parser
                // rejects throws NotFoundException, which load turns into LoadState.Error.
                val id = destination.playlistId
                val json = http.get("/users/${id.ownerUid}/playlists/${id.kind}")
                PlaylistDetails(parsePlaylist(json) ?: throw NotFoundException("not found: playlist $id"),
                    JsonUtils.elements(json, "tracks").mapNotNull { TrackParser.parseTrack(JsonUtils.child(it, "track")) })
            }
            else -> null
        }
    }

    // Not wrapped in act. When called through load(destination) its failures are reported, and
    // when called directly they are not.
    suspend fun fetchAlbumWithTracks(albumId: Long): AlbumDetails {
        val json = http.get("/albums/$albumId/with-tracks")
        val album = AlbumParser.parseAlbum(json) ?: throw NotFoundException("not found: album $albumId")
        // "volumes" is an array of arrays, flattened in order. Volumes of 3 and 2 tracks give 5
        // tracks, minus any the parser rejects.
        return AlbumDetails(album, JsonUtils.elements(json, "volumes").flatMap { JsonUtils.arrayOrNull(it) ?: emptyList() }.mapNotNull { TrackParser.parseTrack(it) })
    }

    /** Creates a private playlist. */
    suspend fun createPlaylist(title: String): Playlist =
        parsePlaylist(http.post("/users/${getUserId()}/playlists/create", "title" to title, "visibility" to "private")) ?: throw GenericApiError("api: no playlist created")

    /** The playlists of the ids, in full. */
    suspend fun fetchPlaylists(ids: List<PlaylistId>): List<Playlist> =
        if (ids.isEmpty()) emptyList() else (JsonUtils.arrayOrNull(http.post("/playlists/list", "playlist-ids" to ids.joinToString(","))) ?: emptyList()).mapNotNull { parsePlaylist(it) }

    /** A page of results; the overview (All) also has the best match. Throws from the error family. */
    suspend fun search(text: String, filter: SearchFilter, page: Int): SearchResults {
        // No act here, so errors propagate as ApiHttp throws them without onError.
        val json = http.get("/search", "text" to text, "type" to filter.type, "page" to page)
        // Each kind's block is under the plural key, for example "tracks" then "results".
        fun results(kind: String) = JsonUtils.elements(JsonUtils.child(json, kind + "s"), "results")
        // A missing total gives null, and that filter is left out of the totals map.
        fun total(kind: SearchFilter) = JsonUtils.longOrNull(JsonUtils.child(JsonUtils.child(json, kind.type + "s"), "total"))?.toInt()
        // The best match's type picks the parser, and any unknown type is parsed as an album. A
        // missing best block, or a result the parser rejects, leaves best null.
        val best = JsonUtils.child(json, "best")?.let { bestJson ->
            val type = JsonUtils.stringOrNull(JsonUtils.child(bestJson, "type")) ?: ""
            val item = JsonUtils.child(bestJson, "result")
            when (type) {
                "track" -> TrackParser.parseTrack(item)
                "artist" -> ArtistParser.parseArtist(item)
                "playlist" -> parsePlaylist(item)
                else -> AlbumParser.parseAlbum(item ?: return@let null)
            }?.let { BestMatch(it) }
        }
        // Totals skip the first declared SearchFilter value. Podcast results are parsed with the
        // album parser.
        return SearchResults(
            best,
            results("track").mapNotNull { TrackParser.parseTrack(it) },
            results("album").mapNotNull { AlbumParser.parseAlbum(it) },
            results("artist").mapNotNull { ArtistParser.parseArtist(it) },
            results("playlist").mapNotNull { parsePlaylist(it) },
            results("podcast").mapNotNull { AlbumParser.parseAlbum(it) },
            SearchTotals(SearchFilter.values().drop(1).mapNotNull { kind -> total(kind)?.let { kind to it } }.toMap()),
        )
    }

    // An entry without an id is dropped. The image address comes from the nested icon's imageUri.
    private fun parseStation(json: JsonElement): MusicItem? {
        val id = JsonUtils.stringOrNull(JsonUtils.child(json, "id")) ?: return null
        val icon = JsonUtils.child(json, "icon")
        return MusicItem(id, JsonUtils.stringOrNull(JsonUtils.child(json, "name")) ?: "", JsonUtils.stringOrNull(JsonUtils.child(json, "description")), JsonUtils.stringOrNull(JsonUtils.child(icon, "imageUri")))
    }

    // A missing position becomes 0, and an entry whose track fails to parse is dropped.
    private fun parseChartEntry(json: JsonElement): ChartEntry? {
        val track = TrackParser.parseTrack(JsonUtils.child(json, "track")) ?: return null
        return ChartEntry(JsonUtils.longOrNull(JsonUtils.child(json, "position"))?.toInt() ?: 0, track)
    }
}

/**
 * Lets code that names YmClient use this class.
 */
typealias YmClient = MusicApi

/** The album parser is MediaUiUtils.parseAlbum. */
typealias AlbumParser = MediaUiUtils
