package unnamed

import androidx.media3.exoplayer.ExoPlayer

/** Playing, paused, or waiting for a stream or for buffering. */
enum class PlaybackStatus { Playing, Paused, Loading }
typealias PlayState = PlaybackStatus

enum class RepeatMode { Off, All, One }

/** A hint the player shows under the track while it is loading or paused. */
sealed class NoticeState
object StationDryNotice : NoticeState()
object TooManyNotice : NoticeState()
class SkippedNotice(@JvmField val title: String) : NoticeState()
object NothingDownloadedNotice : NoticeState()

/** The ExoPlayer that plays the current stream; active is cleared before it is released. */
class PlaybackEngine(@JvmField val output: ExoPlayer) {
    @JvmField var active: Boolean = true
}

/**
 * What is playing, owned by PlaybackController. Fields change in place and are shown once
 * PlaybackController.publish() is called.
 */
class PlaybackState {
    @JvmField var engine: PlaybackEngine? = null
    @JvmField var track: Track? = null
    @JvmField var repeatMode: RepeatMode = RepeatMode.Off
    @JvmField var shuffle: Boolean = false
    @JvmField var status: PlaybackStatus = PlaybackStatus.Paused
    @JvmField var position: Long = 0L
    @JvmField var duration: Long = 0L
    @JvmField var queue: List<Track>? = null
    @JvmField var originalQueue: List<Track>? = null
    @JvmField var stream: StreamInfo? = null
    @JvmField var nextStream: StreamInfo? = null
    @JvmField var nextTrack: Track? = null
    @JvmField var index: Int = 0
    @JvmField var retries: Int = 0
    @JvmField var lyrics: Lyrics? = null
    @JvmField var prepared: Boolean = false
    /** The radio station the queue comes from, null for a plain queue. */
    @JvmField var station: String? = null
    @JvmField var notice: NoticeState? = null

    val playState: PlaybackStatus get() = status
    val current: Track? get() = track
}
