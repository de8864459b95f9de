// Types the player screens (MusicPlayerUi) use: the function types under their names there, the side
// panel's tabs, and what the view model's lyrics cache holds for a track.
package unnamed

/** A click action (Function0) under MusicPlayerUi's name; its result is what the action gives (MusicPlayerUi reads one). */
interface ClickAction : Function0<Any?>

/** A bound function reference (KFunction), as MusicPlayerUi casts its remembered references. */
interface FunctionRef

/** The player's side-panel tabs. */
enum class PanelTab { Queue, Lyrics }

/** What the lyrics cache (MusicViewModel.lyricsCache) holds for one track id. */
sealed class LyricsLoadState

object LyricsIdle : LyricsLoadState()

/** Fetched; [lyrics] is null when the service has none for the track. */
class LyricsLoaded(@JvmField val lyrics: Lyrics?) : LyricsLoadState() {
    val value: Any? get() = lyrics
}

object LyricsFailed : LyricsLoadState()
