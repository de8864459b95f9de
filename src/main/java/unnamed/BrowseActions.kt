// The click actions the browse pages' content lambdas remember (one class per name, by kind).
package unnamed

import it.zaldeza.musyx.tv.R

/** Kind 1: a station chip of the wave page loads that station's tracks. */
class ChipClick(private val viewModel: MusicViewModel, private val index: Int, private val kind: Byte) : Action {
    override fun invoke() = viewModel.handleAction(Destination.BrowseItem(index))
}

/** Kind 0: "New playlist" in the add-to-playlist list makes a playlist with the track in it. */
class PlaylistAction(private val viewModel: MusicViewModel, private val state: PlaylistState, private val kind: Byte) : Action {
    override fun invoke() {
        state.open.value = false
        val track = state.track
        viewModel.runWithMessage(MessageState(R.string.toast_playlist_created), MessageState(R.string.toast_playlist_add_failed), {}) { client ->
            MultiStepRequestTask(track.title(), track, 0).run(client)
            viewModel.playlistsState.value = client.playlists()
        }
    }
}

/** Kind 15: a playlist of the add-to-playlist list gets the track. */
class ContentLambda(private val viewModel: MusicViewModel, private val entry: SectionEntry, private val state: PlaylistState, private val kind: Byte) : Action {
    override fun invoke() {
        state.open.value = false
        val playlistId = entry.definition.id
        viewModel.runWithMessage(MessageState(R.string.toast_playlist_added), MessageState(R.string.toast_playlist_add_failed), { viewModel.retryPlaylist(playlistId) }) { client ->
            client.addTrackToPlaylist(playlistId, state.track)
            viewModel.retryPlaylist(playlistId)
        }
    }
}

/** The player's side-panel tabs: kind 0 picks the queue, kind 1 the lyrics. */
class SelectAction(private val onSelect: Callback, private val kind: Byte) : Action {
    override fun invoke() {
        onSelect.invoke(if (kind.toInt() == 0) PanelTab.Queue else PanelTab.Lyrics)
    }
}

/** Plays [tracks] from [index]: the search's top result when it is a track. */
class PlayAction(private val viewModel: MusicViewModel, private val tracks: List<Track>, private val index: Int) : Action {
    override fun invoke() = viewModel.queueTracks(tracks, index, true)
}

/** Opens what a card opens: the search's top result when it is not a track. */
class OpenAction(private val open: () -> Unit) : Action {
    override fun invoke() = open()
}
