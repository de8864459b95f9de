package unnamed

/** Something to tell the user once (a toast). */
interface EventData

data class MessageState(@JvmField val resId: Int) : EventData

data class PendingEvent(@JvmField val event: EventData, @JvmField val id: Long)

/** An error as the user sees it: the error's message, which starts with its kind ("network: ..."). */
data class ErrorText(@JvmField val message: String)

/** A menu laid over the screen, for a track. */
data class Overlay(@JvmField val track: Track)

/** Tracks the user picked to play; resolving records them as played. */
data class Selection(@JvmField val trackIds: List<String>)

/** An entry of the browse list: a radio station. */
data class MusicItem(@JvmField val id: String, @JvmField val title: String, @JvmField val description: String?, @JvmField val image: String?)

data class Account(@JvmField val id: Long, @JvmField val login: String, @JvmField val name: String?)

/** A home section: its title and its items (tracks, albums, artists, playlists, stations or chart entries). */
data class Section(@JvmField val id: String, @JvmField val title: String, @JvmField val type: String, @JvmField val items: List<Any>)

/** A chart place: position and the track. */
data class ChartEntry(@JvmField val position: Int, @JvmField val track: Track)

/** A chart: its title and places. */
data class Chart(@JvmField val title: String, @JvmField val entries: List<ChartEntry>)

/** A saved play queue: its tracks. */
data class PlayQueue(@JvmField val tracks: List<Track>)
