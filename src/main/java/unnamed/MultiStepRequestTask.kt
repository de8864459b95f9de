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
import kotlinx.serialization.json.JsonElement

class MultiStepRequestTask(
    private val input: Any?,
    private val extra: Any?,
    private val kind: Byte,
) {
    /**
     * Kind 5 reaches the else branch, which fetches liked playlists.
     */
    constructor(api: MusicApi) : this(null, api, 5)

    suspend fun run(scratch: Any?): Any? {
        // Kind decides how input, extra and scratch are cast; mismatched types throw
        // ClassCastException.
        return when (kind.toInt()) {
            0 -> {
                val api = scratch as MusicApi
                val playlist = api.createPlaylist(input as String)
                // The playlist is created even without a track; the track is added only when extra
                // is non-null.
                val track = extra as Track? ?: return Unit
                api.addTrackToPlaylist(playlist.id, track)
                Unit
            }
            1 -> {
                val tab = extra as PainterInput
                val parent = input as ImagePainterHost
                val module = parent.previewHandler

                // With a module, the module builds the tooltip from a context made with true;
                // otherwise it comes from tab.a.b with false.
                if (module != null) {
                    val context = parent.updateRequest(tab.request, true)
                    val tooltip = module.handle(tab.imageLoader, context)
                    parent.updateState(tooltip)
                } else {
                    val context = parent.updateRequest(tab.request, false)
                    val result = tab.imageLoader.execute(context)
                    val tooltip = when (result) {
                        is SuccessResult -> PainterState.Success(result.image.asDrawable(result.request.context.resources), result)
                        is ErrorResult -> PainterState.Error(result.image?.let { it.asDrawable(result.request.context.resources) }, result)
                    }
                    parent.updateState(tooltip)
                }
                Unit
            }
            2 -> {
                val target = scratch as FlowCollector<Any?>
                val context = input as CoroutineContext
                val flow = extra as Flow<Any?>
                // For xk0.n the flow is called directly; any other context goes through jj3.h0.
                if (context == EmptyCoroutineContext) {
                    flow.collect(target)
                } else {
                    withContext(context) { flow.collect(target) }
                }
                Unit
            }
            3 -> {
                val job = scratch as CoroutineScope
                val parentJob = input as Job
                // parentJob.z() runs before the block.
                parentJob.start()
                @Suppress("UNCHECKED_CAST")
                (extra as suspend (CoroutineScope) -> Any?)(job)
                Unit
            }
            4 -> {
                val node = input as HookedNode
                // F.b() runs even when E.b() or zb3.a throws.
                try {
                    node.before?.run()
                    (extra as NodeAction).apply(node)
                } finally {
                    node.after?.run()
                }
                Unit
            }
            else -> {
                val api = extra as MusicApi
                val playlistData = api.http.let { client ->
                    val url = "/users/${api.getUserId()}/likes/playlists"
                    client.get(url)
                }

                val response = api.parsePlaylists(playlistData as JsonElement)
                api.fetchPlaylists(response)
            }
        }
    }
}
