/*
 * Fetches song lyrics from an HTTP lyrics service. fetchLyrics tries an exact lookup by title,
 * artist, album and duration, then falls back to a search whose results pickBestTrack filters by
 * duration. It prefers synced lyrics to plain ones. Every call goes through request, which reads
 * the companion's shared baseUrl and userAgent and retries rate-limited or unavailable responses.
 * The same class also computes window bounds, creates media metadata decoders and serves as an
 * equality policy picked by policyType.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.view.Display
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.media3.common.Format
import androidx.media3.extractor.metadata.MetadataDecoder
import androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder
import androidx.media3.extractor.metadata.icy.IcyDecoder
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * policyType only changes the results of equivalent and toString; none of the other members read
 * it.
 */
class LyricsProvider(val policyType: Byte) : WindowMetricsProvider, CacheClearer, SnapshotMutationPolicy<Any?>, DecoderFactory, MimeTypeChecker, PairPredicate {
  companion object {
    @JvmField var userAgent: String = "Musyx (https://code.example/dev/musyx-mobile)"

    /** The lyrics service's address, set by the app from its settings. */
    @JvmField var baseUrl: String = ""

    /**
     * The shared instances differ only in policyType. Types 5, 10 and 15 get their own equality
     * and names, type 6 only its own name, and every other value compares with ==.
     */
    val policyOne: LyricsProvider = LyricsProvider(0)

    val policyTwo: LyricsProvider = LyricsProvider(1)

    val policyThree: LyricsProvider = LyricsProvider(2)

    val policyFour: LyricsProvider = LyricsProvider(3)

    val policyFive: LyricsProvider = LyricsProvider(4)

    val neverEqualPolicy: LyricsProvider = LyricsProvider(5)

    val noDeclaredBrand: LyricsProvider = LyricsProvider(6)

    val policyEight: LyricsProvider = LyricsProvider(7)

    val policyNine: LyricsProvider = LyricsProvider(8)

    val policyTen: LyricsProvider = LyricsProvider(9)

    val referentialEqualityPolicy: LyricsProvider = LyricsProvider(10)

    val policyTwelve: LyricsProvider = LyricsProvider(11)

    val policyThirteen: LyricsProvider = LyricsProvider(12)

    val policyFourteen: LyricsProvider = LyricsProvider(13)

    val policyEightAlt: PolicyTag = PolicyTag(8)

    val policyNineAlt: PolicyTag = PolicyTag(9)

    val policyTenAlt: PolicyTag = PolicyTag(10)

    val policyElevenAlt: PolicyTag = PolicyTag(11)

    val structuralEqualityPolicy: LyricsProvider = LyricsProvider(15)

    val policySixteen: LyricsProvider = LyricsProvider(16)

    val policyFifteenAlt: PolicyTag = PolicyTag(15)

    val policySixteenAlt: PolicyTag = PolicyTag(16)

    val policyEighteen: LyricsProvider = LyricsProvider(18)

    val policyNineteen: LyricsProvider = LyricsProvider(19)

    val policyTwenty: LyricsProvider = LyricsProvider(20)

    val policyNineteenAlt: PolicyTag = PolicyTag(19)

    val policyTwentyTwo: LyricsProvider = LyricsProvider(22)

    val serviceInstance: ServiceLocator = ServiceLocator()

    /**
     * Audiobook is checked before podcast, so kind "podcast" with albumType "audiobook" gives
     * Audiobook. Single and compilation come only from albumType, and anything else, including two
     * nulls, is Album.
     */
    fun parseAlbumType(kind: String?, albumType: String?): MediaType {
      val type: MediaType
      if (albumType == "audiobook" || kind == "audiobook") {
        type = MediaType.Audiobook
      } else if (kind == "podcast" || albumType == "podcast") {
        type = MediaType.Podcast
      } else if (albumType == "single") {
        type = MediaType.Single
      } else if (albumType == "compilation") {
        type = MediaType.Compilation
      } else {
        type = MediaType.Album
      }

      return type
    }


    /**
     * Returns null for instrumental entries and for entries with neither synced nor plain text, so
     * callers can treat null as no usable lyrics.
     */
    fun parseLyrics(json: JsonElement): Lyrics? {
      if (JsonUtils.booleanOrNull(json, "instrumental") == true) return null
      val synced = JsonUtils.stringOrNull(JsonUtils.child(json, "syncedLyrics"))?.takeIf { it.isNotBlank() }
      if (synced != null) {
        // Synced text that parses to zero lines does not count, and the plain text is tried next.
        val lyrics = LyricsParser.parseSynced(synced, emptyList(), LyricsSource.Lrclib).let { if (it.lines.isEmpty()) null else it }
        if (lyrics != null) return lyrics
      }
      val plain = JsonUtils.stringOrNull(JsonUtils.child(json, "plainLyrics"))?.takeIf { it.isNotBlank() }
        ?: return null
      return LyricsParser.parsePlain(plain.trim(), emptyList(), LyricsSource.Lrclib)
    }

    /** Picks a track within three seconds of the given duration, preferring synced lyrics; null when the closest one is instrumental. */
    fun pickBestTrack(results: List<JsonElement>, duration: Double?): JsonElement? {
      // For example, a stored duration of 215.4 against 213.0 differs by 2.4 and is kept, while
      // 217.5 differs by 4.5 and is dropped.
      val filtered = results.filter { durationDifference(duration, it) <= 3.0 }
      val candidates = filtered.sortedBy { durationDifference(duration, it) }
      val closest = candidates.firstOrNull()
      if (closest != null && JsonUtils.booleanOrNull(closest, "instrumental") == true) return null
      // The candidates stay sorted by duration gap, so the first synced match is also the closest
      // synced one.
      val withLyrics = candidates.filter { parseLyrics(it) != null }
      return withLyrics.firstOrNull { JsonUtils.stringOrNull(JsonUtils.child(it, "syncedLyrics")).isNullOrBlank().not() }
        ?: withLyrics.firstOrNull()
    }

    /**
     * Returns how far a result's stored duration is from the wanted one. A missing or non-numeric
     * stored duration returns Double.MAX_VALUE, which pickBestTrack's three-second filter rejects.
     * A null wanted duration returns 0.0, which lets every result with a stored duration pass and
     * ties their sort order.
     */
    fun durationDifference(duration: Double?, json: JsonElement): Double {
      val element = JsonUtils.child(json, "duration")
      val primitive: JsonPrimitive? = element as? JsonPrimitive
      val stored: Double?
      if (primitive != null && primitive !is JsonNull) {
        stored = primitive.content.toDoubleOrNull()
      } else {
        stored = null
      }
      if (stored == null) return Double.MAX_VALUE
      if (duration == null) return 0.0
      return Math.abs(stored - duration)
    }
  }

  override fun computeMetrics(context: Context, scale: MetricsScale): WindowMetricsInfo? {
    var uiContext: Context = context
    // Unwraps the ContextWrapper chain until it reaches an Activity or InputMethodService, because
    // only those carry a window of their own.
    while (true) {
      if (uiContext !is ContextWrapper) {
        // No UI context in the wrapper chain: use the one given.
        uiContext = context
        break
      }
      if (uiContext is Activity || uiContext is InputMethodService) {
        break
      }
      // A wrapper with no base context ends the walk at that wrapper.
      val baseContext: Context = uiContext.baseContext ?: break
      uiContext = baseContext
    }
    if (uiContext is Activity) {
      val sdk: Int = Build.VERSION.SDK_INT
      // The calculator is picked by the highest matching API level, so SDK 29 uses api29 and SDK
      // 26 uses api24.
      val calculator = if (sdk >= 30) {
        Api30BoundsCalculator.instance
      } else if (sdk >= 29) {
        LegacyBoundsCalculator.api29
      } else if (sdk >= 28) {
        LegacyBoundsCalculator.api28
      } else if (sdk >= 24) {
        LegacyBoundsCalculator.api24
      } else {
        LegacyBoundsCalculator.base
      }
      val rect: Rect = calculator.currentBounds(uiContext)
      val bounds = WindowBounds(rect)
      val density: Float = scale.density(uiContext)
      return WindowMetricsInfo(bounds, density)
    } else if (uiContext is InputMethodService || (uiContext is Application)) {
      // Without an Activity, the bounds span the full real display size from the origin. The
      // window service and the density come from the original context, not the unwrapped one.
      val systemService: Any? = context.getSystemService("window")
      val defaultDisplay: Display = (systemService as WindowManager).defaultDisplay
      val point: Point = Point()
      defaultDisplay.getRealSize(point)
      val width: Int = point.x
      val rect: Rect = Rect(0, 0, width, point.y)
      val density: Float = scale.density(context)
      return WindowMetricsInfo(rect, density)
    } else {
      Logger.reportInvalid("Must provide a UiContext or Application Context")
      return null
    }
  }

  override fun clearCache(cache: CacheStore) {
    cache.clear()
  }

  @Composable
  fun DrawableIcon(drawable: Drawable) {
    val onDraw = remember(drawable) { { canvas: Canvas -> drawable.draw(canvas) } }
    DrawingBox(Modifier.sizedTo(DrawableIconDefaults.size).drawnWith(onDraw))
  }

  /**
   * Maps five metadata MIME types to their Media3 decoders. A null or other type is logged and
   * gives null.
   */
  override fun createDecoder(format: Format): MetadataDecoder? {
    var decoder: MetadataDecoder
    val type = format.sampleMimeType
    if (type != null) {
      when (type) {
        "application/vnd.dvb.ait" -> {
          decoder = AppInfoTableDecoder()
          return decoder
        }
        "application/x-icy" -> {
          decoder = IcyDecoder()
          return decoder
        }
        "application/id3" -> {
          decoder = Id3Decoder(null)
          return decoder
        }
        "application/x-emsg" -> {
          decoder = EventMessageDecoder()
          return decoder
        }
        "application/x-scte35" -> {
          decoder = SpliceInfoDecoder()
          return decoder
        }
      }
    }
    Logger.reportUnsupported(type, "Attempted to create decoder for unsupported MIME type: ")
    return null
  }

  /**
   * Type 5 reports false even for the same object, type 10 compares references, and every other
   * type uses ==.
   */
  override fun equivalent(a: Any?, b: Any?): Boolean {
    return when (policyType.toInt()) {
      5 -> false
      10 -> a === b
      else -> a == b
    }
  }

  /**
   * Reports no match for any pair, whatever the arguments.
   */
  override fun matches(a: Any?, b: Any?): Boolean {
    return false
  }

  /**
   * Joins baseUrl and path, so baseUrl must hold a valid absolute address before the first call,
   * or toHttpUrl throws.
   */
  suspend fun request(path: String, params: QueryParams): JsonElement {
    val url: String = baseUrl + path

    val builder = url.toHttpUrl().newBuilder()
    for (pair in params.entries) {
      builder.addQueryParameter(pair.first, pair.second)
    }

    val request: Request = Request.Builder()
      .url(builder.build())
      .header("User-Agent", userAgent)
      .get()
      .build()

    var attempt: Int = 0
    // The request is sent at most three times: once here and up to two retries.
    var response: Triple<Int, String?, String?> = withContext(Dispatchers.IO) { LyricsHttp.send(request) }

    while (true) {
      val status: Int = response.first
      val retryAfter: String? = response.second
      val body: String? = response.third

      if (status in 200..299) {
        return JsonUtils.parse(body)
      }

      // Status 404 throws NotFoundException. Status 429 and 500 or above throw NetworkException.
      // Any other failure, including other 4xx codes, throws GenericApiError. A 503 or 429 after
      // two retries throws too.
      if (status != 429 && status != 503 || attempt >= 2) {
        val message = "lrclib $path: http $status"
        throw if (status != 404) {
          if (status != 429 && status < 500) GenericApiError("api: $message") else NetworkException("network: $message")
        } else {
          NotFoundException("not found: $message")
        }
      }

      // Retry-After is in seconds; without it the wait doubles per attempt, capped at three seconds.
      val retryAfterMs: Long? = retryAfter?.trim()?.toLongOrNull(10)?.let { it * 1000L }

      // With no header, attempt 0 waits 1000 ms and attempt 1 waits 2000 ms. A header of "10"
      // gives 10000 ms, which is clamped to 3000.
      val backoff: Long = if (retryAfterMs != null) retryAfterMs else 1000L shl attempt

      // The lower bound turns a negative Retry-After into no wait.
      val requestDelay: Long = backoff.coerceIn(0L, 3000L)

      delay(requestDelay)

      ++attempt
      response = withContext(Dispatchers.IO) { LyricsHttp.send(request) }
    }
  }

  /**
   * Returns null when the track opts out of lookup or has no credited artist. Only the first
   * credited artist is sent.
   */
  suspend fun fetchLyrics(track: Track): Lyrics? {
    if (track.skipLyricsLookup) {
      return null
    }
    val artist: ArtistCredit = track.artists.firstOrNull() ?: return null
    val artistName: String = artist.name

    val seconds: Double = track.durationMs / 1000.0
    // A zero or negative durationMs skips the exact lookup and leaves pickBestTrack with no
    // duration to filter on.
    val duration: Double? = if (seconds > 0.0) seconds else null

    if (duration != null) {
      val exact: JsonElement? = try {
        val params = QueryParams()
        params.add(track.title, "track_name")
        params.add(artistName, "artist_name")
        val album = track.album
        params.add(if (album == null || album.title.isBlank()) null else album.title, "album_name")
        // The exact lookup sends whole seconds, so 213.6 seconds becomes 214.
        params.add(duration.roundToLong(), "duration")
        request("/get", params)
      } catch (e: ServiceException) {
        // A missing or temporarily unavailable entry falls back to a search.
        if (e !is NotFoundException && !e.isRecoverable) {
          // Other service errors go straight to the caller; only a null result falls through to
          // the plain search below.
          throw e
        }
        null
      }

      if (exact != null) {
        // A found entry with no usable lyrics ends the lookup without searching.
        val lyrics: Lyrics = parseLyrics(exact) ?: return null
        if (lyrics.isSynced) {
          return lyrics
        }
        // Only plain lyrics: look for a synced version among the search results.
        val results: JsonElement = try {
          val params = QueryParams()
          params.add(track.title, "track_name")
          params.add(artistName, "artist_name")
          request("/search", params)
        } catch (e: ServiceException) {
          // A failed search still returns the plain lyrics already found.
          return lyrics
        }
        val best: JsonElement? = pickBestTrack(JsonUtils.arrayOrNull(results) ?: emptyList(), duration)
        val synced: Lyrics? = if (best != null) parseLyrics(best) else null
        return if (synced != null && synced.isSynced) synced else lyrics
      }
    }

    val params = QueryParams()
    params.add(track.title, "track_name")
    params.add(artistName, "artist_name")
    // Unlike the search after an exact match, errors from this search are not caught and reach the
    // caller.
    val results: JsonElement = request("/search", params)
    val best: JsonElement? = pickBestTrack(JsonUtils.arrayOrNull(results) ?: emptyList(), duration)
    return if (best != null) parseLyrics(best) else null
  }

  /**
   * Accepts exactly the five MIME types createDecoder handles, so a format accepted here always
   * gets a decoder.
   */
  override fun supportsFormat(format: Format): Boolean {
    val type = format.sampleMimeType
    return "application/id3" == type || "application/x-emsg" == type || "application/x-scte35" == type || "application/x-icy" == type || "application/vnd.dvb.ait" == type
  }

  /**
   * Only policy types 5, 6, 10 and 15 have readable names; the rest fall back to Object's default
   * text.
   */
  override fun toString(): String {
    return when (policyType.toInt()) {
      5 -> "NeverEqualPolicy"
      6 -> "NoDeclaredBrand"
      10 -> "ReferentialEqualityPolicy"
      15 -> "StructuralEqualityPolicy"
      else -> super.toString()
    }
  }
}
