// What the browse pages show for each kind of catalog entry (a card), where a card leads, and the
// page moves the browse pages make.
package unnamed

object BrowseItems {
    /** The cards of [entries]; entries of no known kind are left out. */
    fun cards(viewModel: MusicViewModel, entries: List<*>): List<Item> = entries.mapIndexedNotNull { index, entry -> card(viewModel, entries, index, entry) }

    /**
     * A track plays the list's tracks from it; a chart place likewise, with its place as the badge;
     * albums, artists and playlists open their pages; a station opens the wave page with it.
     */
    fun card(viewModel: MusicViewModel, entries: List<*>, index: Int, entry: Any?): Item? = when (entry) {
        is Track -> trackCard(viewModel, entries, index, entry, null)
        is ChartEntry -> trackCard(viewModel, entries, index, entry.track, "#" + entry.position)
        is Album -> Item(entry.title(), MediaFormat.listSummary(entry.artists), MediaFormat.truncate(entry.coverUri, 400), Backgrounds.gradientFor(entry.id), false,
            { BrowseNav.album(viewModel, entry.id) }, null, null, false, null)
        is Artist -> Item(entry.name, entry.genres.joinToString(", "), MediaFormat.truncate(entry.image, 400), Backgrounds.gradientFor(entry.id xor 0x5bd1e995L), true,
            { BrowseNav.artist(viewModel, entry.id) }, null, null, false, viewModel.library().likedArtists.contains(entry.id))
        is Playlist -> Item(entry.title, entry.ownerName, MediaFormat.truncate(entry.coverUri, 400), Backgrounds.gradientFor(entry.id.hashCode().toLong()), false,
            { BrowseNav.playlist(viewModel, entry.id) }, null, null, false, viewModel.library().likedPlaylists.contains(entry.id))
        is MusicItem -> Item(entry.title, entry.description ?: "", MediaFormat.truncate(entry.image, 400), Backgrounds.gradientFor(entry.id.hashCode().toLong()), true,
            { BrowseNav.station(viewModel, entry) }, null, null, false, null)
        else -> null
    }

    private fun trackCard(viewModel: MusicViewModel, entries: List<*>, index: Int, track: Track, badge: String?): Item {
        val tracks = entries.map { (it as? ChartEntry)?.track ?: it as Track }
        val playing = viewModel.playbackController.state.track?.id == track.id
        return Item(track.title(), track.artistNames(), MediaFormat.truncate(track.cover, 400), track.gradient(), false,
            { viewModel.queueTracks(tracks, index, true) }, null, badge, playing, viewModel.likes().trackIds()?.contains(track.id))
    }

    /** A rail's "more" card that opens the section's own page: the Chart page for a chart section. */
    fun more(viewModel: MusicViewModel, section: Section) = Banner {
        if (section.type == "chart") viewModel.navigate(ChartRoute) else BrowseNav.details(viewModel, section.id)
    }
}

/** Opens the browse pages: the route to show, and the load of what it shows. */
object BrowseNav {
    fun album(viewModel: MusicViewModel, id: Long) = open(viewModel, AlbumRoute(id), Destination.Album(id))

    fun artist(viewModel: MusicViewModel, id: Long) = open(viewModel, ArtistRoute(id), Destination.Artist(id))

    fun playlist(viewModel: MusicViewModel, id: PlaylistId) = open(viewModel, PlaylistRoute(id), Destination.Playlist(id))

    fun details(viewModel: MusicViewModel, sectionId: String) = viewModel.navigate(DetailsRoute(sectionId))

    /** The wave page with the station's tracks loading. */
    fun station(viewModel: MusicViewModel, station: MusicItem) {
        val index = (viewModel.moreTracks().get() as List<*>?)?.indexOf(station) ?: -1
        viewModel.navigate(WaveRoute)
        if (index >= 0) viewModel.handleAction(Destination.BrowseItem(index))
    }

    private fun open(viewModel: MusicViewModel, route: Route, destination: Destination) {
        viewModel.navigate(route)
        viewModel.handleAction(destination)
    }
}
