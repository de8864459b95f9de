package unnamed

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
        return when (kind) {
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
                val tab = extra as bg
                val parent = input as hg
                val module = parent.B

                // With a module, the module builds the tooltip from a context made with true;
                // otherwise it comes from tab.a.b with false.
                if (module != null) {
                    val context = parent.m(tab.b, true)
                    val tooltip = module.a(tab.a, context)
                    parent.n(tooltip)
                } else {
                    val context = parent.m(tab.b, false)
                    val result = tab.a.b(context)
                    val tooltip = when (result) {
                        is z83 -> fg(hb2.n(result.a, result.b.a), result)
                        is lm0 -> dg(result.a?.let { hb2.n(it, result.b.a) }, result)
                    }
                    parent.n(tooltip)
                }
                Unit
            }
            2 -> {
                val target = scratch as yj2
                val context = input as m50
                val flow = extra as oz2
                // For xk0.n the flow is called directly; any other context goes through jj3.h0.
                if (context == xk0.n) {
                    flow.a(t33(target, 0))
                } else {
                    jj3.h0(context, SuspendBlock(flow, target, null, 28))
                }
                Unit
            }
            3 -> {
                val job = scratch as v50
                val parentJob = input as fa1
                // parentJob.z() runs before the block.
                parentJob.z()
                @Suppress("UNCHECKED_CAST")
                (extra as suspend (v50) -> Any?)(job)
                Unit
            }
            4 -> {
                val node = input as fc3
                // F.b() runs even when E.b() or zb3.a throws.
                try {
                    node.E?.b()
                    (extra as zb3).a(node)
                } finally {
                    node.F?.b()
                }
                Unit
            }
            else -> {
                val api = extra as MusicApi
                val playlistData = api.http.let { client ->
                    val url = "/users/${api.getUserId()}/likes/playlists"
                    client.get(url)
                }

                val response = api.parsePlaylists(playlistData as cb1)
                api.fetchPlaylists(response)
            }
        }
    }
}
