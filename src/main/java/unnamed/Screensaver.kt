// The screensaver's pieces that MediaUiUtils.kt (DrawScreensaver, DrawScreensaverPage, DrawPulsingPhoto)
// and RotatingPageLoader build: the photo shown with its position, the idle state, the effects that
// keep the screen on and raise the screensaver, the photo's pulse, the covers the rotation adds, and
// the lyrics cache the panels read.
package unnamed

import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The photo on show (null: the placeholder) and its position in the rotation. */
data class Status(@JvmField val imageUrl: String?, @JvmField val position: Int) {
    val revision: Int get() = position
}

typealias QueueState = Status

/** DrawScreensaverPage's name for the cover rotation, with its untyped status state and photo map. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ArtworkLoader(track: Track, status: MutableState<Any?>, viewModel: MusicViewModel, photos: Map<*, *>, context: Context, completion: Continuation<Any?>?) =
    RotatingPageLoader(track, status as MutableState<QueueState>, viewModel, photos as Map<String, String>, context, completion)

/** When the user last did something (restarts the idle timer) and whether the screensaver shows. */
class IdleTimer {
    private val last = androidx.compose.runtime.mutableLongStateOf(0L)

    fun current(): Long = last.longValue

    fun touch() {
        last.longValue = System.currentTimeMillis()
    }
}

class IdleState(@JvmField val timeoutMs: Long) {
    companion object {
        /** The screensaver shows after one minute without a key while a track plays or loads. */
        const val TIMEOUT_MS = 60_000L
    }

    @JvmField val timer = IdleTimer()
    @JvmField val visibility: MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)
}

/** LaunchedEffect(current != null, playing): the screensaver may start only while something plays. */
class PlaybackEffect(private val state: PlaybackState, private val playing: Boolean, private val active: MutableState<Any?>, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        active.value = state.current != null && playing
    }
}

/** LaunchedEffect(enabled, last interaction): after the idle time the screensaver shows. */
class IdleTimerEffect(private val enabled: Boolean, private val idle: IdleState, private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!enabled) return
        delay(idle.timeoutMs)
        idle.visibility.value = true
    }
}

/** DrawScreensaver builds both effects under one name; this one is the idle timer. */
fun PlaybackEffect(enabled: Boolean, idle: IdleState, context: Context, completion: Any?) = IdleTimerEffect(enabled, idle, context)

/** DisposableEffect(view, active): the screen stays on while the screensaver may show. */
class KeepScreenOnEffect(private val view: View, private val active: MutableState<Any?>, kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        view.keepScreenOn = active.value as Boolean
        return object : DisposableEffectResult {
            override fun dispose() {
                view.keepScreenOn = false
            }
        }
    }
}

/** The photo's slow zoom while it shows (one photo lasts 20 seconds). */
class PulseEffect(private val animatable: AnimatableValue, completion: Any?, kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(1.1f, Animations.tween(20000, 6, null))
    }
}

/** graphicsLayer { scale; transformOrigin }: the photo's zoom about its origin. */
class PulseLayerBlock(private val animatable: AnimatableValue, private val origin: Long, kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(layer: Any?): Any? {
        val scope = layer as GraphicsLayerScope
        scope.scaleX = animatable.value
        scope.scaleY = animatable.value
        scope.transformOrigin = origin
        return Unit
    }
}

object States {
    /** TransformOrigin(x, y) packed as two floats (x high). */
    @JvmStatic fun transformOrigin(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/** Crossfade content of the photo: the pulsing photo over the track's gradient. */
class PhotoContent(private val track: Track, kind: Byte) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(status: Any?, composer: Composer, changed: Int) =
        MediaUiUtils.DrawPulsingPhoto(status as Status, track.gradient(), composer, 0)
}

/**
 * The rotation's extra photos: the photos of the track's artists, looked up once per artist
 * ([photos] keeps them by artist id) and added to the shared list the rotation reads.
 */
class CoverListUpdater(
    private val viewModel: MusicViewModel, private val track: Track, private val covers: Ref.ObjectRef<List<String>>,
    private val photos: Map<String, String>, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = viewModel.client ?: return
        val found = ArrayList<String>()
        for (credit in track.artists) {
            val id = credit.id?.toString() ?: continue
            val photo = photos[id] ?: try {
                val artist = ArtistParser.parseArtist(JsonUtils.child(client.http.get("/artists/$id/brief-info"), "artist"))
                ListUtils.imageUrl(artist?.image, 1000)?.also { (photos as? MutableMap<String, String>)?.put(id, it) }
            } catch (e: ApiError) {
                null
            }
            if (photo != null) found.add(photo)
        }
        if (found.isNotEmpty()) covers.element = (covers.element + found).distinct()
    }
}

/** A track's lyrics while they load (the other states are the player's, PlayerParts.kt). */
object LyricsLoading : LyricsLoadState()

typealias Loaded = LyricsLoaded

/**
 * Loads the track's lyrics into the view model's cache unless they are there or loading; a load
 * that is cancelled leaves the track uncached, so the next showing loads it again.
 */
suspend fun MusicViewModel.loadLyrics(track: Track) {
    val cached = lyricsCache[track.id]
    if (cached is LyricsLoaded || cached === LyricsLoading) return
    lyricsCache[track.id] = LyricsLoading
    lyricsCache[track.id] = try {
        LyricsLoaded(LyricsProvider(0).fetchLyrics(track))
    } catch (e: CancellationException) {
        if (lyricsCache[track.id] === LyricsLoading) lyricsCache.remove(track.id)
        throw e
    } catch (e: Exception) {
        LyricsFailed
    }
}

/** LaunchedEffect(track, enabled): the screensaver's lyrics, when the setting allows them. */
class LyricsLoader(private val enabled: Boolean, private val viewModel: MusicViewModel, private val track: Track, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (enabled) viewModel.loadLyrics(track)
    }
}
