// The browse pages the side drawer and the cards open: home, wave, collection, podcasts, chart, a
// section's details, and the album, artist and playlist pages. Each loads what it shows through
// MusicViewModel when it is shown, and draws it with the shared rails, cards, headers and track rows.
package unnamed

import it.zaldeza.musyx.tv.R

/**
 * Each screen function wraps its body in one restart group, starts its load through onShow, reads
 * the load's current value and then adds items to a single lazy list built by BrowseUi.list. What
 * a page shows therefore follows whatever state the MusicViewModel holds when the page recomposes.
 */
object BrowseScreens {
    /** Home: the saved queue as the featured rail, then the home sections as card rails. */
    @JvmStatic
    fun homeScreen(state: MusicViewModel, focus: FocusHandle, composer: Composer, changed: Int) {
        // The key identifies this screen's group, and the group must close on every path; the
        // function has no early return, so endRestartGroup always runs.
        composer.startRestartGroup(-1020418712)
        // The Unit key fires the action once, when the page enters composition, instead of on
        // every recomposition.
        BrowseUi.onShow(composer, Unit) { state.handleAction(Destination.Home) }
        val load = state.homeState.value
        // The queue becomes the featured rail only when it has tracks; a missing or empty queue
        // passes null, so the page starts straight with the section rails.
        val queue = state.queueState.value.get() as PlayQueue?
        rails(state, load, if (queue == null || queue.tracks.isEmpty()) null else queue.tracks, focus, composer)
        composer.endRestartGroup()
    }

    /** The sections of [load] as rails under the featured [featured] tracks (when given). */
    private fun rails(state: MusicViewModel, load: LoadState, featured: List<Track>?, focus: FocusHandle, composer: Composer) {
        // A load that has no value yet gives null, which falls back to an empty list, so no rails
        // are drawn and the note further down takes their place.
        @Suppress("UNCHECKED_CAST")
        val sections = load.get() as List<Section>? ?: emptyList()
        BrowseUi.list(composer, focus) { scope ->
            if (featured != null) ComposeLambda(sections, focus, state, 8.toByte()).invoke(scope, featured)
            sections.forEach { section ->
                BrowseUi.item(scope, section.id) { c ->
                    MediaUiUtils.DrawCardRail(section.title, BrowseItems.cards(state, section.items), Modifier, FocusHandle(), BrowseItems.more(state, section), c, 0)
                }
            }
            // The note appears only when there are no sections. For a Loaded empty list, loadNote
            // draws nothing, so such a page shows no visible rows at all.
            if (sections.isEmpty()) BrowseUi.item(scope, "note") { BrowseUi.loadNote(it, load) }
        }
    }

    /** Wave: the stations as chips; a picked station's tracks below, playable. */
    @JvmStatic
    fun waveScreen(state: MusicViewModel, focus: FocusHandle, composer: Composer, changed: Int) {
        composer.startRestartGroup(1585513309)
        BrowseUi.onShow(composer, Unit) { state.handleAction(Destination.Browse) }
        // The stations come from the load that moreTracks returns, and the chips and every station
        // block below are indexed into it.
        val load = state.moreTracks()
        @Suppress("UNCHECKED_CAST")
        val stations = load.get() as List<MusicItem>? ?: emptyList()
        // The dimensions are read here, in the screen's own composition, and handed on to the chip
        // row.
        val dimens = composer.consume(Locals.DIMENS)
        BrowseUi.list(composer, focus) { scope ->
            BrowseUi.item(scope, "title") { BrowseUi.title(it, getStringRes(R.string.nav_wave, it)) }
            BrowseUi.item(scope, "stations") { c ->
                BrowseUi.loadNote(c, load)
                // The chips carry only the station titles, copied into a new ArrayList in station
                // order.
                ContentBlockLambda(dimens, ArrayList(stations.map { ChipEntry(it.title) }), state, 4.toByte()).invoke(null, c, 0)
            }
            // The map's keys are station indexes. Sorting draws the blocks in chip order whatever
            // order the map holds. For example, loads for 2 and 0 draw station 0 first.
            for ((index, tracksLoad) in state.itemLoads.toSortedMap()) {
                // A load whose index has no station in the current list is skipped entirely.
                val station = stations.getOrNull(index) ?: continue
                BrowseUi.item(scope, "station-$index") { c -> BrowseUi.title(c, station.title); BrowseUi.loadNote(c, tracksLoad) }
                @Suppress("UNCHECKED_CAST")
                val tracks = tracksLoad.get() as List<Track>? ?: continue
                BrowseUi.item(scope, "play-$index") { c -> PlayShuffleActions(state, tracks, null, null, null, null, c, 0, 56) }
                // The prefix carries the station index, so rows of the same track under two
                // stations get different keys.
                addTrackItems(scope, state, tracks, keyPrefix = "station-$index")
            }
        }
        composer.endRestartGroup()
    }

    /** The label of a collection tab. */
    fun tabLabel(tab: MusicTab) = when (tab) {
        MusicTab.Tracks -> R.string.tab_tracks
        MusicTab.Albums -> R.string.tab_albums
        MusicTab.Artists -> R.string.tab_artists
        MusicTab.Playlists -> R.string.tab_playlists
        MusicTab.Charts -> R.string.tab_charts
    }

    /** Collection: the five tabs; liked tracks and the chart as playable rows, the others as card grids. */
    @JvmStatic
    fun collectionScreen(state: MusicViewModel, focus: FocusHandle, composer: Composer, changed: Int) {
        composer.startRestartGroup(-733181254)
        BrowseUi.onShow(composer, Unit) { state.handleAction(Destination.Library) }
        val tab = state.selectedTab.value
        val dimens = composer.consume(Locals.DIMENS)
        BrowseUi.list(composer, focus) { scope ->
            BrowseUi.item(scope, "tabs") { ContentBlockLambda(dimens, state, null, 5.toByte()).invoke(null, it, 0) }
            when (tab) {
                MusicTab.Tracks -> {
                    val likes = state.likes()
                    if (likes is LikeState.Liked) trackRows(scope, state, likes.tracks, "liked")
                    else BrowseUi.item(scope, "note") { BrowseUi.note(it, if (likes is LikeState.Failed) likes.error.message else getStringRes(R.string.loading, it)) }
                }
                // Album and artist loads hold plain lists, while the playlists load wraps its list
                // in a PlaylistIndex, so each tab passes its own way of getting the entries.
                MusicTab.Albums -> grid(scope, state, state.albumsState.value) { it as List<*> }
                MusicTab.Artists -> grid(scope, state, state.artistsState.value) { it as List<*> }
                MusicTab.Playlists -> grid(scope, state, state.playlistsState.value) { (it as PlaylistIndex).items }
                MusicTab.Charts -> {
                    // This reads the same chartsState that chartScreen loads, so a chart fetched
                    // on either page is shared with the other.
                    val chart = state.chartsState.value.get() as Chart?
                    if (chart != null) trackRows(scope, state, chart.entries.map { it.track }, "chart")
                    else BrowseUi.item(scope, "note") { BrowseUi.loadNote(it, state.chartsState.value) }
                }
            }
        }
        composer.endRestartGroup()
    }

    /** Play and Shuffle over [tracks], then their rows. */
    private fun trackRows(scope: ListScope, state: MusicViewModel, tracks: List<Track>, prefix: String) {
        // Both keys start with the caller's prefix, so two track lists on one page, such as
        // popular tracks and an album's tracks, never share item keys.
        BrowseUi.item(scope, "$prefix-play") { PlayShuffleActions(state, tracks, null, null, null, null, it, 0, 56) }
        addTrackItems(scope, state, tracks, keyPrefix = prefix)
    }

    /** The loaded entries of [load] (by [entries]) as a grid of cards, or the load's note. */
    private fun grid(scope: ListScope, state: MusicViewModel, load: LoadState, key: String = "grid", entries: (Any) -> List<*>) {
        // The value is read once, when the item is added, and the same snapshot then decides
        // between the note and the grid.
        val value = load.get()
        BrowseUi.item(scope, key) { c ->
            if (value == null) BrowseUi.loadNote(c, load)
            else BrowseUi.box(c, Layouts.paddingSymmetric(Modifier, 48f, 0f)) { MediaUiUtils.DrawGroupedRows(ArrayList(BrowseItems.cards(state, entries(value))), 5, c, 0) }
        }
    }

    /** Podcasts: the podcast sections as card rails. */
    @JvmStatic
    fun podcastsScreen(state: MusicViewModel, focus: FocusHandle, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1263035427)
        // Podcasts draws its sections from moreQueueState, without a featured rail.
        BrowseUi.onShow(composer, Unit) { state.handleAction(Destination.Queue) }
        rails(state, state.moreQueueState.value, null, focus, composer)
        composer.endRestartGroup()
    }

    /** Chart: its header with Play and Shuffle, then its places. */
    @JvmStatic
    fun chartScreen(state: MusicViewModel, focus: FocusHandle, composer: Composer, changed: Int) {
        composer.startRestartGroup(1046291869)
        // Only the chart tab is requested here. The page shows a note until chartsState gives a
        // Chart.
        BrowseUi.onShow(composer, Unit) { state.ensureTabLoaded(MusicTab.Charts) }
        val load = state.chartsState.value
        val chart = load.get() as Chart?
        BrowseUi.list(composer, focus) { scope ->
            if (chart == null) {
                BrowseUi.item(scope, "note") { BrowseUi.loadNote(it, load) }
            } else {
                val tracks = chart.entries.map { it.track }
                BrowseUi.item(scope, "title") { BrowseUi.title(it, chart.title) }
                // The header gets its own copy of the track list, which it uses for the Play and
                // Shuffle actions.
                BrowseUi.item(scope, "header") { ContentBlockLambda(state, ArrayList(tracks), null, 6.toByte()).invoke(null, it, 0) }
                addTrackItems(scope, state, tracks, keyPrefix = "chart")
            }
        }
        composer.endRestartGroup()
    }

    /** Details: all of a home or podcasts section ([id]): tracks as rows, anything else as a grid. */
    @JvmStatic
    fun detailsScreen(state: MusicViewModel, id: String, focus: FocusHandle, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1797283716)
        @Suppress("UNCHECKED_CAST")
        val section = listOf(state.homeState.value, state.moreQueueState.value)
            .flatMap { it.get() as List<Section>? ?: emptyList() }.firstOrNull { it.id == id }
        BrowseUi.list(composer, focus) { scope ->
            if (section != null) {
                BrowseUi.item(scope, "title") { BrowseUi.title(it, section.title) }
                // Chart entries are unwrapped to their tracks, plain tracks are kept, and anything
                // else is dropped. For example, [ChartEntry(a), Album b, Track c] gives [a, c], so
                // rows are shown and the album is not.
                val tracks = section.items.mapNotNull { (it as? ChartEntry)?.track ?: it as? Track }
                if (tracks.isNotEmpty()) trackRows(scope, state, tracks, "details")
                else grid(scope, state, LoadState.Loaded(section.items)) { it as List<*> }
            }
        }
        composer.endRestartGroup()
    }

    /** An album: its header, Play and Shuffle, and its tracks. */
    @JvmStatic
    fun albumScreen(state: MusicViewModel, route: AlbumRoute, focus: FocusHandle, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1311540104)
        // The destination is also the onShow key, so opening another album while the page is shown
        // loads that album again.
        val destination = Destination.Album(route.id)
        BrowseUi.onShow(composer, destination) { state.handleAction(destination) }
        // A destination with no entry in the map gives null, which loadNote shows as loading.
        val load = state.loadingRequests[destination]
        val details = load?.get() as AlbumDetails?
        BrowseUi.list(composer, focus) { scope ->
            if (details == null) {
                BrowseUi.item(scope, "note") { BrowseUi.loadNote(it, load) }
            } else {
                val album = details.album
                val artists = MediaFormat.listSummary(album.artists)
                // The year, when known, goes in front of the artist summary as "℗ <year>
                // <artists>"; without a year the footnote is only the artists.
                val footnote = if (album.year == null) artists else "\u2117 ${album.year} $artists"
                BrowseUi.item(scope, "header") { ContentBlockLambda(album, TrackListing(ArrayList(details.tracks), footnote), state, 3.toByte()).invoke(null, it, 0) }
                trackRows(scope, state, details.tracks, "album")
            }
        }
        // The returned restart scope, when there is one, gets a block that calls this screen again
        // with the same state, route and focus.
        composer.endRestartGroup()?.block = ComposeLambda(state, route, focus, 5.toByte())
    }

    /** An artist: the header, popular tracks, albums, and similar artists. */
    @JvmStatic
    fun artistScreen(state: MusicViewModel, route: ArtistRoute, focus: FocusHandle, composer: Composer, changed: Int) {
        composer.startRestartGroup(1150437301)
        val destination = Destination.Artist(route.id)
        BrowseUi.onShow(composer, destination) { state.handleAction(destination) }
        val load = state.loadingRequests[destination]
        val info = load?.get() as ArtistInfo?
        BrowseUi.list(composer, focus) { scope ->
            if (info == null) {
                BrowseUi.item(scope, "note") { BrowseUi.loadNote(it, load) }
            } else {
                BrowseUi.item(scope, "header") { ContentBlockLambda(info, info, state, 2.toByte()).invoke(null, it, 0) }
                // The popular title and its rows appear only when the artist has popular tracks.
                if (info.popularTracks.isNotEmpty()) {
                    BrowseUi.item(scope, "popular-title") { BrowseUi.title(it, getStringRes(R.string.artist_popular, it)) }
                    trackRows(scope, state, info.popularTracks, "popular")
                }
                // Each of these three calls adds nothing when its list is empty, so an artist with
                // no similar artists simply has no such section.
                rail(scope, state, "albums", R.string.artist_albums, info.albums)
                rail(scope, state, "also", R.string.artist_also_albums, info.alsoAlbums)
                rail(scope, state, "similar", R.string.artist_similar, info.similarArtists)
            }
        }
        composer.endRestartGroup()?.block = ComposeLambda(state, route, focus, 6.toByte())
    }

    /** A titled grid of [entries]' cards, when there are any. */
    private fun rail(scope: ListScope, state: MusicViewModel, key: String, titleRes: Int, entries: List<*>) {
        // Skipping empty lists here keeps a title from standing over an empty grid.
        if (entries.isEmpty()) return
        BrowseUi.item(scope, "$key-title") { BrowseUi.title(it, getStringRes(titleRes, it)) }
        grid(scope, state, LoadState.Loaded(entries), key) { it as List<*> }
    }

    /**
     * A playlist: its header, Play and Shuffle, and its tracks. With a track's menu open (the
     * overlay) on one of them, the menu moves it up or down or opens the add-to-playlist list.
     */
    @JvmStatic
    fun playlistScreen(state: MusicViewModel, route: PlaylistRoute, focus: FocusHandle, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1568407427)
        val destination = Destination.Playlist(route.playlistId)
        BrowseUi.onShow(composer, destination) { state.handleAction(destination) }
        val load = state.loadingRequests[destination]
        val details = load?.get() as PlaylistDetails?
        val menuTrack = state.messageState.value?.track
        BrowseUi.list(composer, focus) { scope ->
            if (details == null) {
                BrowseUi.item(scope, "note") { BrowseUi.loadNote(it, load) }
            } else {
                BrowseUi.item(scope, "header") { playlistHeader(state, details, it) }
                if (menuTrack != null) BrowseUi.item(scope, "menu") { trackMenu(state, menuTrack, details, it) }
                trackRows(scope, state, details.tracks, "playlist")
            }
        }
        // Playlist pages register a restart block of their own kind in the same way as the album
        // and artist pages.
        composer.endRestartGroup()?.block = ComposeLambda(state, route, focus, 7.toByte())
    }

    private fun playlistHeader(state: MusicViewModel, details: PlaylistDetails, composer: Composer) {
        val playlist = details.playlist
        // The heart shows the current follow state from the library's liked playlists.
        val followed = state.library().likedPlaylists.contains(playlist.id)
        // Outside a Ready screen, the left side is null, so the playlist counts as not the user's
        // own and the follow button is shown.
        val own = (state.screen() as? ScreenState.Ready)?.account?.id == playlist.id.ownerUid
        // The summary joins the track count and the total of every track's durationMs with a
        // middle dot.
        val summary = Layouts.trackCountLabel(details.tracks.size, composer) + " \u00b7 " + Layouts.durationLabel(details.tracks.sumOf { it.durationMs }, composer)
        // The user's own playlists get no follow action, so their header has no button.
        val actions = if (own) null else ComposableLambda(-1205934317, true, { c: Composer, _: Int ->
            BrowseUi.button(c, getStringRes(if (followed) R.string.action_unfollow else R.string.action_follow, c), if (followed) R.drawable.ic_heart_fill else R.drawable.ic_heart, Modifier, !followed) {
                // Each click asks for the opposite of the follow state read in this composition.
                state.followPlaylist(playlist.id, !followed)
            }
        })
        // The gradient is chosen from the playlist id's hash.
        BrowseParts.titledRow(MediaFormat.truncate(playlist.coverUri, 400), Backgrounds.gradientFor(playlist.id.hashCode().toLong()), false,
            getStringRes(R.string.kind_playlist, composer), playlist.title, playlist.ownerName, summary, actions, composer)
    }

    /**
     * The menu of a track: in the user's own playlist ([details]), Move up and Move down; everywhere,
     * the list of the user's own playlists to add it to, with "New playlist" first. Close hides the menu.
     */
    @JvmStatic
    fun trackMenu(state: MusicViewModel, track: Track, details: PlaylistDetails?, composer: Composer) {
        // The menu state is remembered across recompositions, but it is replaced when a different
        // track is passed. A new track's menu therefore always starts with its add-to-playlist
        // list closed.
        var menu = composer.rememberedValue()
        if (menu === ComposerSlots.EMPTY || (menu as PlaylistState).track != track) {
            menu = PlaylistState(track)
            composer.updateRememberedValue(menu)
        }
        val playlistState = menu as PlaylistState
        val user = (state.screen() as? ScreenState.Ready)?.account?.id
        // Move buttons are offered only when the playlist belongs to the signed-in account. For
        // anyone else, own is null and the index is -1.
        val own = details?.takeIf { it.playlist.id.ownerUid == user }
        // The index is that of the first track with the same id, or -1 when the track is not
        // found.
        val index = own?.tracks?.indexOfFirst { it.id == track.id } ?: -1
        // The menu takes focus as it opens, so the remote reaches its buttons.
        BrowseUi.onShow(composer, track) { playlistState.focus.requestFocus() }
        BrowseUi.column(composer, FocusModifiers.focusRequester(Layouts.paddingSymmetric(Modifier, 48f, 0f), playlistState.focus), 10f) {
            BrowseUi.text(composer, track.title() + " \u00b7 " + track.artistNames(), BrowseUi.type(composer).title, BrowseUi.colors(composer).content)
            BrowseUi.row(composer, Modifier, 12f) {
                // In a three-track playlist, the track at index 0 gets only Move down, the track
                // at index 2 gets only Move up, and the track at index 1 gets both.
                if (own != null && index > 0) BrowseUi.button(composer, getStringRes(R.string.menu_move_up, composer), null, Modifier, false) { move(state, own, index, index - 1) }
                if (own != null && index >= 0 && index < own.tracks.size - 1) {
                    BrowseUi.button(composer, getStringRes(R.string.menu_move_down, composer), null, Modifier, false) { move(state, own, index, index + 1) }
                }
                // Opening the list only sets the remembered flag; the resulting recomposition
                // draws the group below.
                BrowseUi.button(composer, getStringRes(R.string.menu_add_to_playlist, composer), R.drawable.ic_plus, Modifier, false) { playlistState.open.value = true }
                // Close clears the overlay through the view model; the list's open flag stays in
                // the remembered state until the track changes.
                BrowseUi.button(composer, getStringRes(R.string.menu_close, composer), null, Modifier, false) { state.setOverlay(null) }
            }
            val open = playlistState.open.value
            // Separate group keys for the open and closed states keep their slots apart. When the
            // list opens, its onShow effect and lazy column therefore start fresh.
            BrowseUi.group(composer, if (open) 1 else 2) {
                if (open) {
                    // Opening the list makes sure the playlists load, as in the collection tab.
                    BrowseUi.onShow(composer, Unit) { state.ensureTabLoaded(MusicTab.Playlists) }
                    // Only the user's own playlists are offered, and the list stays empty until
                    // the playlists load gives a PlaylistIndex.
                    val owned = (state.playlists().get() as PlaylistIndex?)?.items?.filter { it.id.ownerUid == user } ?: emptyList()
                    val focus = FocusHandle()
                    Modifiers.lazyColumn(Modifier, null, null, SpacedArrangement(8f, true, null), null, null, false, null,
                        { scope: ListScope -> ComposeLambda(owned.map { SectionEntry(it) }, state, playlistState, 18.toByte()).invoke(scope, focus) }, composer, 0, 0)
                }
            }
        }
    }

    /** Moves a playlist's track from [from] to [to]: shown at once, then saved (a failure reloads the playlist). */
    private fun move(state: MusicViewModel, details: PlaylistDetails, from: Int, to: Int) {
        // The reorder works on a copy. For example, [a, b, c] with from = 1 and to = 0 becomes [b,
        // a, c].
        val tracks = details.tracks.toMutableList()
        val track = tracks.removeAt(from)
        tracks.add(to, track)
        // Writing the reordered copy straight into loadingRequests redraws the page at once,
        // before moveTrack saves the change.
        state.loadingRequests[Destination.Playlist(details.playlist.id)] = LoadState.Loaded(details.copy(tracks = tracks))
        state.moveTrack(details.playlist.id, track, from, to)
    }
}
