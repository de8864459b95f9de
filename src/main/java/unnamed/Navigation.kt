package unnamed

import androidx.compose.runtime.mutableStateOf

/** The collection tabs; MusicViewModel dispatches on their order. */
enum class MusicTab { Tracks, Albums, Artists, Playlists, Charts }

/** A place in the app whose data MusicViewModel loads; used as a map key. */
sealed class Destination {
    object Library : Destination()
    object Account : Destination()
    object Home : Destination()
    object Queue : Destination()
    object Browse : Destination()
    object Recent : Destination()
    object Albums : Destination()
    object Profile : Destination()
    data class BrowseItem(@JvmField val index: Int) : Destination()
    data class Artist(@JvmField val id: Long) : Destination()
    data class Album(@JvmField val id: Long) : Destination()
    data class Playlist(@JvmField val playlistId: PlaylistId) : Destination()
    object Search : Destination()
}

class NavigationState {
    val backStack = mutableStateOf<List<Destination>>(emptyList())
    val current = mutableStateOf<Destination>(Destination.Home)

    /** The current destination goes onto the back stack. */
    fun navigate(destination: Destination) {
        backStack.value = backStack.value + current.value
        current.value = destination
    }

    fun currentDestination(): Destination = current.value
}
