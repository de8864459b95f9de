/*
 * Runs one suspending step chosen by kind, reusing input, extra and the run argument as different
 * types for each step. The steps create a playlist and optionally add a track, load an image into
 * a painter, collect a flow into a collector in a given context, start a job and then run a block,
 * run a node action between optional hooks, or load the user's liked playlists. Only the api
 * constructor fixes a kind, 5, which is the liked-playlists branch. Every branch returns Unit
 * except the last, which returns whatever fetchPlaylists returns.
 */
package unnamed

import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.SuccessResult
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MultiStepRequestTask(
    private val input: Any?,
    private val extra: Any?,
    private val kind: Byte,
) {
    /**
     * Kind 5 falls to the else branch, so input stays null.
     */
    constructor(api: MusicApi) : this(null, api, 5)

    suspend fun run(argument: Any?): Any? {
        // Kind decides how input, extra and argument are cast; mismatched types throw
        // ClassCastException.
        return when (kind.toInt()) {
            0 -> {
                val api = argument as MusicApi
                val playlist = api.createPlaylist(input as String)
                // A null extra skips adding a track, but the playlist has already been created.
                val track = extra as Track? ?: return Unit
                api.addTrackToPlaylist(playlist.id, track)
                Unit
            }
            1 -> {
                val painterInput = extra as PainterInput
                val painter = input as ImagePainterHost
                val previewHandler = painter.previewHandler

                // With a preview handler, the handler builds the state from a request updated as a
                // preview; otherwise the image loader executes a request updated as no preview.
                if (previewHandler != null) {
                    val request = painter.updateRequest(painterInput.request, true)
                    val state = previewHandler.handle(painterInput.imageLoader, request)
                    painter.updateState(state)
                } else {
                    val request = painter.updateRequest(painterInput.request, false)
                    val result = painterInput.imageLoader.execute(request)
                    // An ErrorResult may carry no image, so the error state can hold a null
                    // drawable.
                    val state = when (result) {
                        is SuccessResult -> PainterState.Success(result.image.asDrawable(result.request.context.resources), result)
                        is ErrorResult -> PainterState.Error(result.image?.let { it.asDrawable(result.request.context.resources) }, result)
                    }
                    painter.updateState(state)
                }
                Unit
            }
            2 -> {
                val collector = argument as FlowCollector<Any?>
                val context = input as CoroutineContext
                val flow = extra as Flow<Any?>
                // With EmptyCoroutineContext the flow is collected directly; any other context goes
                // through withContext.
                if (context == EmptyCoroutineContext) {
                    flow.collect(collector)
                } else {
                    withContext(context) { flow.collect(collector) }
                }
                Unit
            }
            3 -> {
                val scope = argument as CoroutineScope
                val job = input as Job
                // The job is started before the block runs.
                job.start()
                @Suppress("UNCHECKED_CAST")
                (extra as suspend (CoroutineScope) -> Any?)(scope)
                Unit
            }
            4 -> {
                val node = input as HookedNode
                // node.after runs even when node.before or the action throws.
                try {
                    // Either hook may be null, and a null hook is skipped.
                    node.before?.run()
                    (extra as NodeAction).apply(node)
                } finally {
                    node.after?.run()
                }
                Unit
            }
            else -> {
                // Fetches the liked-playlist data from a path built from the user id, parses the
                // playlist ids from it, and loads those playlists in one call.
                val api = extra as MusicApi
                val playlistData = api.http.let { client ->
                    val url = "/users/${api.getUserId()}/likes/playlists"
                    client.get(url)
                }

                val playlistIds = api.parsePlaylists(playlistData)
                api.fetchPlaylists(playlistIds)
            }
        }
    }
}
