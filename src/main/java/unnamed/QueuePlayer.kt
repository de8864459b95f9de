/*
 * Exposes the controller's playback state as a media3 player and passes media3 commands back to
 * the controller. refresh calls invalidateState, which makes SimpleBasePlayer call getState again
 * and compare it with the previous snapshot. getState rebuilds the whole snapshot from
 * controller.state on every call. Each handle method runs its controller call at once and returns
 * a future that has already completed. The base player is bound to the main looper, so calls on it
 * belong on the main thread.
 */
package unnamed

import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * The media3 player that the media session and the activity's controller see: made once by the
 * PlaybackController and kept across sign-outs. Its playlist is the controller's queue, and its
 * commands go to the controller's own methods; the engine's ExoPlayer plays the current track.
 */
class QueuePlayer(private val controller: PlaybackController) : SimpleBasePlayer(Looper.getMainLooper()) {

    /** Reads the controller's state again and tells the listeners what changed. */
    fun refresh() = invalidateState()

    /**
     * The snapshot is built fresh on each call from the controller's current state and keeps
     * nothing between calls.
     */
    override fun getState(): SimpleBasePlayer.State {
        val state = controller.state
        val queue = state.queue.orEmpty()
        // An engine that exists but is not active counts as absent. Then output is null, so the
        // player reports idle and play-when-ready false.
        val output = state.engine?.takeIf { it.active }?.output
        val playlist = queue.mapIndexed { index, track ->
            val metadata = MediaMetadata.Builder().setTitle(track.title()).setArtist(track.artistNames()).build()
            // Only the current item uses the state's measured duration, and only when it is
            // positive. Every other item uses the track's durationMs.
            val duration = if (index == state.index && state.duration > 0L) state.duration else track.durationMs
            // The index prefix keeps uids distinct when the queue repeats a track, for example
            // "0:t1" and "3:t1". media3 requires playlist uids to be unique.
            SimpleBasePlayer.MediaItemData.Builder("$index:${track.id}")
                .setMediaItem(MediaItem.Builder().setMediaId(track.id).setMediaMetadata(metadata).build())
                .setMediaMetadata(metadata)
                .setDurationUs(if (duration > 0L) duration * 1000L else C.TIME_UNSET)
                .setIsSeekable(true)
                .build()
        }
        // Buffering while the track's stream is resolved, then the engine's own state.
        val playbackState = when {
            // This check comes first, so an empty queue reports idle whatever prepared says.
            playlist.isEmpty() -> Player.STATE_IDLE
            !state.prepared -> Player.STATE_BUFFERING
            else -> output?.playbackState ?: Player.STATE_IDLE
        }
        // The current index is taken from state.index as it is, so it must lie inside the queue
        // whenever the queue is non-empty.
        return SimpleBasePlayer.State.Builder()
            .setAvailableCommands(COMMANDS)
            .setPlaylist(playlist)
            .setCurrentMediaItemIndex(if (playlist.isEmpty()) C.INDEX_UNSET else state.index)
            .setPlayWhenReady(output?.playWhenReady == true && playlist.isNotEmpty(), Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .setPlaybackState(playbackState)
            .setIsLoading(playbackState == Player.STATE_BUFFERING)
            .setContentPositionMs(SimpleBasePlayer.PositionSupplier { state.engine?.takeIf { it.active }?.output?.currentPosition ?: state.position })
            .setMaxSeekToPreviousPositionMs(3000L)
            .setShuffleModeEnabled(state.shuffle)
            .setRepeatMode(
                when (state.repeatMode) {
                    RepeatMode.Off -> Player.REPEAT_MODE_OFF
                    RepeatMode.All -> Player.REPEAT_MODE_ALL
                    RepeatMode.One -> Player.REPEAT_MODE_ONE
                }
            )
            .build()
    }

    /**
     * Play and pause go only through the controller. The new value becomes visible after the next
     * refresh.
     */
    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> = done { controller.setPlayWhenReady(playWhenReady) }

    /**
     * Next and previous commands are handled before any index checks. A different index then
     * becomes a skip. Anything else is a seek within the current item, sent as a delta: at 30000
     * ms, a seek to 10000 gives seekBy(-20000), and a negative target counts as 0.
     */
    override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> = done {
        when {
            seekCommand == Player.COMMAND_SEEK_TO_NEXT || seekCommand == Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM -> controller.seekToNext()
            seekCommand == Player.COMMAND_SEEK_TO_PREVIOUS || seekCommand == Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM -> controller.previous()
            mediaItemIndex != C.INDEX_UNSET && mediaItemIndex != controller.state.index -> controller.skipTo(mediaItemIndex)
            else -> controller.seekBy(maxOf(positionMs, 0L) - currentPosition)
        }
    }

    /**
     * The toggle runs only when the modes differ, because toggleShuffle flips the mode instead of
     * setting it.
     */
    override fun handleSetShuffleModeEnabled(shuffleModeEnabled: Boolean): ListenableFuture<*> = done {
        if (controller.state.shuffle != shuffleModeEnabled) controller.toggleShuffle()
    }

    /**
     * Any repeat value other than ALL or ONE maps to Off.
     */
    override fun handleSetRepeatMode(repeatMode: Int): ListenableFuture<*> = done {
        val wanted = when (repeatMode) {
            Player.REPEAT_MODE_ALL -> RepeatMode.All
            Player.REPEAT_MODE_ONE -> RepeatMode.One
            else -> RepeatMode.Off
        }
        // The loop calls cycleRepeat until the state matches. It ends only if cycleRepeat
        // eventually reaches the wanted mode.
        while (controller.state.repeatMode != wanted) controller.cycleRepeat()
    }

    /**
     * The block runs synchronously before the already-completed future is returned, so the
     * controller has changed by the time media3 sees the command finish.
     */
    private fun done(block: () -> Unit): ListenableFuture<*> {
        block()
        return Futures.immediateVoidFuture()
    }

    private companion object {
        /**
         * Only these commands are advertised as available. There is no stop command or playlist
         * editing among them.
         */
        val COMMANDS: Player.Commands = Player.Commands.Builder().addAll(
            Player.COMMAND_PLAY_PAUSE,
            Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
            Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
            Player.COMMAND_SEEK_TO_PREVIOUS,
            Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
            Player.COMMAND_SEEK_TO_NEXT,
            Player.COMMAND_SEEK_TO_MEDIA_ITEM,
            Player.COMMAND_SET_SHUFFLE_MODE,
            Player.COMMAND_SET_REPEAT_MODE,
            Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
            Player.COMMAND_GET_TIMELINE,
            Player.COMMAND_GET_METADATA
        ).build()
    }
}
