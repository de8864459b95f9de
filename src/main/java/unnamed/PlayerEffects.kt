// The effects MusicPlayerUi launches (its LaunchedEffect bodies), and the lyrics loading that the
// side panel's effect and its retry action share.
package unnamed

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/** A LaunchedEffect body: the effect starts it with (scope, continuation) and it runs [body]. */
abstract class PlayerEffect(completion: Continuation<Any?>?) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    abstract suspend fun body()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = ::body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    override fun invokeSuspend(result: Any?): Any? = invoke(null, completion)
}

/** Kind 4: once the panel has closed, focus returns to the tab button that was open. */
class TabFocusEffect(private val lastTab: State<*>, private val requesters: Map<*, *>, completion: Continuation<Any?>?, private val kind: Byte) :
    PlayerEffect(completion) {
    override suspend fun body() {
        val tab = lastTab.value ?: return
        (requesters[tab] as FocusHandle).requestFocus()
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>?, value: Any?) = TabFocusEffect(lastTab, requesters, completion as Continuation<Any?>?, kind)
}

/** Kind 5: the track's lyrics into the view model's cache. */
class LyricsFetchEffect(private val viewModel: MusicViewModel, private val track: Track, completion: Continuation<Any?>?, private val kind: Byte) :
    PlayerEffect(completion) {
    override suspend fun body() = PlayerLyrics.load(viewModel, track)

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>?, value: Any?) = LyricsFetchEffect(viewModel, track, completion as Continuation<Any?>?, kind)
}

/** Kind 23: the lyrics list scrolls to the line being sung. */
class ScrollToLineEffect(private val line: Int?, private val listState: LazyListState, completion: Continuation<Any?>?, private val kind: Byte) :
    PlayerEffect(completion) {
    override suspend fun body() {
        if (line != null) listState.animateScrollToItem(line)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>?, value: Any?) = ScrollToLineEffect(line, listState, completion as Continuation<Any?>?, kind)
}

object PlayerLyrics {
    /** Fetches the track's lyrics through the lyrics service unless the cache has them; a failure is cached as LyricsFailed. */
    suspend fun load(viewModel: MusicViewModel, track: Track) {
        if (viewModel.lyricsCache[track.id] is LyricsLoaded) return
        viewModel.lyricsCache[track.id] = try {
            LyricsLoaded(LyricsProvider.policyOne.fetchLyrics(track))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LyricsFailed
        }
    }

    /** The lyrics' Try again: fetches them anew. */
    @JvmStatic
    fun retry(viewModel: MusicViewModel, track: Track) {
        viewModel.lyricsCache.remove(track.id)
        viewModel.scope.launch { load(viewModel, track) }
    }
}
