package unnamed

import android.content.Context
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Owns the queue and PlaybackState and plays the current track's stream through one ExoPlayer
 * (state.engine.output). The media3 player the session shows (player) is made once and shows
 * this state.
 */
class PlaybackController(
    private val context: Context,
    private val scope: CoroutineScope,
    client: () -> YmClient?,
    showEvent: (EventData) -> Unit,
    failed: (YmError) -> Boolean,
    loadTrack: (Track) -> Unit,
    signOut: () -> Unit,
    private val stream: suspend (Track) -> StreamInfo?,
    alerts: PlaybackAlerts,
    private val trackFailed: () -> Unit
) {
    val state = PlaybackState()
    private val published = mutableStateOf(state, neverEqualPolicy())
    @JvmField val position = PlaybackClock()
    val clock: PlaybackClock get() = position
    @JvmField val player = QueuePlayer(this)
    private var loadJob: Job? = null

    init {
        scope.launch {
            while (true) {
                delay(500L)
                val engine = state.engine
                if (engine != null && engine.active && state.status == PlaybackStatus.Playing) {
                    state.position = engine.output.currentPosition
                    position.value.longValue = state.position
                }
            }
        }
    }

    /** The state as last published; reading it in a composable recomposes on publish(). */
    fun state(): PlaybackState = published.value

    fun publish() {
        published.value = state
        player.refresh()
    }

    fun execute(block: () -> Unit) {
        scope.launch { block() }
    }

    fun withPlayer(command: (ExoPlayer) -> Unit) {
        command(engine().output)
    }

    fun setQueue(tracks: List<Track>, index: Int, autoplay: Boolean) {
        state.originalQueue = tracks
        state.station = null
        state.retries = 0
        state.queue = if (state.shuffle) shuffled(tracks, tracks[index]) else tracks
        play(if (state.shuffle) 0 else index, autoplay)
    }

    fun playPause() {
        val output = engine().output
        setPlayWhenReady(!output.playWhenReady)
    }

    /** Playing an ended track starts it again. */
    fun setPlayWhenReady(playWhenReady: Boolean) {
        val output = engine().output
        if (playWhenReady && output.playbackState == Player.STATE_ENDED) output.seekTo(0L)
        output.playWhenReady = playWhenReady
        update()
    }

    fun seekToNext() {
        val queue = state.queue ?: return
        val playWhenReady = engine().output.playWhenReady
        when {
            state.index + 1 < queue.size -> play(state.index + 1, playWhenReady)
            state.repeatMode == RepeatMode.All -> play(0, playWhenReady)
        }
    }

    /** Goes back a track, or to the start of this one when it has played for over 3 s. */
    fun seekToPrevious(output: ExoPlayer) {
        if (output.currentPosition > 3000L || state.index == 0) output.seekTo(0L) else play(state.index - 1, output.playWhenReady)
    }

    fun seekBy(offsetMs: Long) {
        val output = engine().output
        output.seekTo((output.currentPosition + offsetMs).coerceIn(0L, maxOf(state.duration, 0L)))
        // The screens show the new position at once, also while paused.
        state.position = output.currentPosition
        position.value.longValue = state.position
    }

    fun toggle() = playPause()

    /** Plays the queue's track at [index] (a queue row's click). */
    fun skipTo(index: Int) = play(index, true)

    fun next() = seekToNext()

    fun previous() = withPlayer(PlayerCommand(this, 4))

    /** Shuffles the queue after the current track, or restores the original order. */
    fun toggleShuffle() {
        state.shuffle = !state.shuffle
        val track = state.track
        val original = state.originalQueue
        if (track != null && original != null) {
            state.queue = if (state.shuffle) shuffled(original, track) else original
            state.index = state.queue!!.indexOf(track)
        }
        publish()
    }

    fun cycleRepeat() {
        state.repeatMode = RepeatMode.values()[(state.repeatMode.ordinal + 1) % RepeatMode.values().size]
        publish()
    }

    private fun shuffled(tracks: List<Track>, first: Track): List<Track> = listOf(first) + (tracks - first).shuffled()

    /** Shows the track at once and starts it when its stream has been resolved. */
    private fun play(index: Int, autoplay: Boolean, notice: NoticeState? = null) {
        val track = state.queue!![index]
        val engine = engine()
        state.index = index
        state.track = track
        state.duration = track.durationMs
        state.position = 0L
        position.value.longValue = 0L
        state.stream = null
        state.notice = notice
        state.prepared = false
        engine.output.stop()
        engine.output.clearMediaItems()
        engine.output.playWhenReady = autoplay
        update()
        loadJob?.cancel()
        loadJob = scope.launch {
            val stream = try {
                stream(track)
            } catch (e: ApiError) {
                null
            }
            if (!engine.active || state.track !== track) return@launch
            if (stream == null) {
                failed(track)
                return@launch
            }
            state.stream = stream
            state.prepared = true
            val metadata = MediaMetadata.Builder().setTitle(track.title()).setArtist(track.artistNames()).build()
            engine.output.setMediaItem(MediaItem.Builder().setMediaId(track.id).setUri(stream.url).setMediaMetadata(metadata).build())
            engine.output.prepare()
            update()
        }
    }

    /** Reads the status from the engine and publishes it. */
    private fun update() {
        val output = state.engine?.output ?: return
        state.status = when {
            output.isPlaying -> PlaybackStatus.Playing
            output.playWhenReady && state.track != null && (!state.prepared || output.playbackState == Player.STATE_BUFFERING) -> PlaybackStatus.Loading
            else -> PlaybackStatus.Paused
        }
        if (output.duration > 0L) state.duration = output.duration
        publish()
    }

    /**
     * Skips a track that could not be played to the next one, as Next does, with its notice. When
     * the next one has failed too since a track last played (every track of the queue in a row),
     * it stops with TooManyNotice.
     */
    private fun failed(track: Track) {
        trackFailed()
        val queue = state.queue ?: return
        state.retries++
        val next = when {
            state.index + 1 < queue.size -> state.index + 1
            state.repeatMode == RepeatMode.All -> 0
            else -> null
        }
        if (next != null && state.retries < queue.size) return play(next, engine().output.playWhenReady, SkippedNotice(track.title()))
        state.notice = if (next != null) TooManyNotice else SkippedNotice(track.title())
        engine().output.playWhenReady = false
        update()
    }

    private fun ended() {
        val queue = state.queue ?: return
        when {
            state.repeatMode == RepeatMode.One -> state.engine?.output?.seekTo(0L)
            state.index + 1 < queue.size -> play(state.index + 1, true)
            state.repeatMode == RepeatMode.All -> play(0, true)
            else -> state.engine?.output?.playWhenReady = false
        }
    }

    /** The engine in use; a new one after sign-out released the last. */
    private fun engine(): PlaybackEngine {
        state.engine?.takeIf { it.active }?.let { return it }
        val engine = PlaybackEngine(ExoPlayer.Builder(context).build())
        engine.output.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                if (!engine.active) return
                // A track that plays ends a run of failures.
                if (player.playbackState == Player.STATE_READY) state.retries = 0
                update()
                if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && player.playbackState == Player.STATE_ENDED) ended()
            }

            // The screens show a seek at once, also while paused.
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                if (!engine.active) return
                state.position = newPosition.positionMs
                position.value.longValue = state.position
            }

            override fun onPlayerError(error: PlaybackException) {
                if (!engine.active) return
                state.track?.let { failed(it) }
            }
        })
        state.engine = engine
        return engine
    }
}

/** The playback position for the screens; it is refreshed while playing. */
class PlaybackClock {
    @JvmField val value = mutableLongStateOf(0L)

    fun longValue(): Long = value.longValue

    fun position(): Long = longValue()
}

/** A command run on the engine's player; kind 4 goes to the previous track. */
class PlayerCommand(private val controller: PlaybackController, private val kind: Byte) : (ExoPlayer) -> Unit {
    override fun invoke(output: ExoPlayer) {
        when (kind.toInt()) {
            4 -> controller.seekToPrevious(output)
        }
    }
}

/** The playback alerts given to the controller; it has no members. */
object PlaybackAlerts
