package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A place the UI shows: the drawer's routes and the pages opened from them. A route whose data
 * MusicViewModel loads names that [Destination].
 */
sealed class Route(private val destination: Destination? = null) {
    open fun destination(): Destination? = destination

    companion object
}

data object HomeRoute : Route(Destination.Home)

/** The Wave stations (MusicViewModel's browse list). */
data object WaveRoute : Route(Destination.Browse)

/** Search with its query and results. */
data object SearchRoute : Route()

data object CollectionRoute : Route(Destination.Library)

data object PodcastsRoute : Route()

/** The Settings route (the drawer's name for it); MusicViewModel calls it the profile. */
data object Routes : Route(Destination.Profile)

data object PlayerRoute : Route()

data object ChartRoute : Route()

/** Nothing to show. */
data object BlankRoute : Route()

data class DetailsRoute(@JvmField val id: String) : Route()

data class AlbumRoute(@JvmField val id: Long) : Route() {
    override fun destination() = Destination.Album(id)
}

data class ArtistRoute(@JvmField val id: Long) : Route() {
    override fun destination() = Destination.Artist(id)
}

data class PlaylistRoute(@JvmField val playlistId: PlaylistId) : Route() {
    override fun destination() = Destination.Playlist(playlistId)
}

/** A drawer entry: its route, label and icon. */
class NavItem(@JvmField val route: Route, @JvmField val labelRes: Int, @JvmField val iconRes: Int)

/** The drawer's routes; the drawer marks the latest of them in the back stack. */
object TopLevelRoutes {
    @JvmField val all: Set<Route> = setOf(HomeRoute, WaveRoute, SearchRoute, CollectionRoute, PodcastsRoute, Routes)
}

/** The UI's navigator: the current route and the routes before it. */
class RouteNavigator {
    @JvmField val backStack: MutableState<List<Route>> = mutableStateOf(emptyList())
    @JvmField val current: MutableState<Route> = mutableStateOf(HomeRoute)

    fun currentRoute(): Route = current.value

    /** The current route goes onto the back stack. */
    fun navigate(route: Route) {
        backStack.value = backStack.value + current.value
        current.value = route
    }

    /** Returns to the previous route; false when there is none. */
    fun back(): Boolean {
        val stack = backStack.value
        if (stack.isEmpty()) return false
        current.value = stack.last()
        backStack.value = stack.dropLast(1)
        return true
    }

    /** Starts over at [routes]' last route, the others before it. */
    fun reset(routes: List<Route>) {
        backStack.value = routes.dropLast(1)
        current.value = routes.last()
    }
}
