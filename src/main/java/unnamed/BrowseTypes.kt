// The browse pages' small data types, as ContentBlockLambda and ComposeLambda carry them.
package unnamed

/** An album page's listing (ContentBlockLambda kind 3): its tracks, and a footnote for the details line. */
class TrackListing(@JvmField val tracks: ArrayList<Track>, @JvmField val footnote: String)

/** One chip of a chip row (ContentBlockLambda kind 4). */
class ChipEntry(@JvmField val label: String)

/** The search's top-result card (ContentBlockLambda kind 9). */
class SearchResult(
    @JvmField val image: String?,
    @JvmField val artwork: Pair<*, *>,
    @JvmField val squareArtwork: Boolean,
    @JvmField val subtitle: String,
    @JvmField val details: String,
)

/** The settings page's quality section (ContentBlockLambda kind 12): the quality chosen now. */
class QualityState(@JvmField val current: Quality)

/** A track's menu and its add-to-playlist list (ComposeLambda kind 18): the track, the menu's focus, and whether the list is open. */
class PlaylistState(@JvmField val track: Track) {
    @JvmField val open = androidx.compose.runtime.mutableStateOf(false)
    @JvmField val focus = FocusHandle()
}

/** One of the user's playlists in the add-to-playlist list; its key keeps the list item apart. */
class SectionEntry(@JvmField val definition: Playlist) {
    @JvmField val title: String = definition.title
}

/** What the search results pass their sections (the spacing tokens, ElevationScale). */
interface SearchNavigator : Dimens
