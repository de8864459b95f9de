/*
 * Holds the observable state of a music client's screens and starts its network loads. Navigation
 * reaches handleAction through navigate, applyAction or back, and it starts requests through
 * launch, which runs only while the screen is Ready and carries a YmClient. Sign-in begins at
 * ensureLoaded, which either passes stored credentials to granted or shows a SignIn screen whose
 * AuthFlow later calls granted. On success onSignedIn resets navigation to Home and starts the
 * first loads. Most load states follow one pattern: check canLoad, set Loading synchronously, then
 * write the request's result back to the same state. signOut reverses all of this before showing a
 * fresh sign-in screen.
 */
package unnamed

import android.content.Context
import android.util.Log

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf

import it.zaldeza.musyx.tv.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The context goes only to StreamResolver and PlaybackController; the other constructor values
 * stay reachable as properties.
 */
class MusicViewModel(
    context: Context,
    scope: ViewModelScope,
    val player: PlayerHolder,
    val prefs: PrefsHolder,
    val localeProvider: LocaleProvider,
    val tokenStore: TokenStore
) {
    /**
     * Every coroutine this class starts, in launch, runWithMessage, ensureLoaded and granted, runs
     * in this scope.
     */
    val scope: CoroutineScope = scope
    val emptyAction: () -> Unit = {}
    val screenState = mutableStateOf<ScreenState>(ScreenState.Loading)
    val navigationState = NavigationState()
    /**
     * Starts from the stored settings; updateSettings replaces this value and writes the same
     * fields back to the preferences.
     */
    val settingsState = mutableStateOf(prefs.settings)
    val selectedTab = mutableStateOf(MusicTab.Tracks)
    val likeState = mutableStateOf<LikeState>(LikeState.None)
    val albumsState = mutableStateOf<LoadState>(LoadState.Idle)
    val artistsState = mutableStateOf<LoadState>(LoadState.Idle)
    val playlistsState = mutableStateOf<LoadState>(LoadState.Idle)
    val chartsState = mutableStateOf<LoadState>(LoadState.Idle)
    val libraryState = mutableStateOf(LibraryState())
    val recentState = mutableStateOf<LoadState>(LoadState.Idle)
    val homeState = mutableStateOf<LoadState>(LoadState.Idle)
    val moreTracksState = mutableStateOf<LoadState>(LoadState.Idle)
    val moreAlbumsState = mutableStateOf<LoadState>(LoadState.Idle)
    /**
     * Keyed by position in the item list held by moreTracksState, so an entry only makes sense
     * against the list that was loaded when it was written; clearLoadingStates empties it.
     */
    val itemLoads = mutableStateMapOf<Int, LoadState>()
    val queueState = mutableStateOf<LoadState>(LoadState.Idle)
    val moreQueueState = mutableStateOf<LoadState>(LoadState.Idle)
    /**
     * Non-null while a selection is being resolved; select ignores any new selection until the
     * result clears it.
     */
    val pendingSelection = mutableStateOf<Selection?>(null)
    /**
     * Load states for the Artist, Album and Playlist destinations. retryPlaylist looks entries up
     * with a newly built Destination.Playlist, so keys match by equals, not by identity.
     */
    val loadingRequests = mutableStateMapOf<Destination, LoadState>()
    /**
     * Keyed by track id and filled by loadTrack, which PlaybackController calls through its
     * callback.
     */
    val trackLoads = mutableStateMapOf<String, LoadState>()
    val messageState = mutableStateOf<Overlay?>(null)
    /**
     * Each showEvent replaces this with a new sequence id, so two equal events in a row still
     * produce distinct values.
     */
    val pendingEvent = mutableStateOf<PendingEvent?>(null)
    /** The lyrics the panels show, by track id (loaded by MusicViewModel.loadLyrics). */
    @JvmField val lyricsCache = mutableStateMapOf<String, LyricsLoadState>()
    /**
     * ::client is a property reference, so the search reads the current client on each call rather
     * than the one present at construction time.
     */
    val searchState = SearchState(
        scope,
        ::client,
        ::failed
    )

    val streamResolver = StreamResolver(
        context,
        scope,
        ::client,
        { message: EventData -> showEvent(message) },
        emptyList()
    )
    /**
     * PlaybackController gets its errors routed to failed, which signs out on UnauthorizedError.
     * It fills trackLoads through loadTrack, takes its streams from streamResolver and reports
     * broken tracks to trackFailed.
     */
    @JvmField val playbackController = PlaybackController(
        context,
        scope,
        ::client,
        { message: EventData -> showEvent(message) },
        { error: YmError -> failed(error) },
        { track: Track -> loadTrack(track) },
        ::signOut,
        streamResolver::stream,
        PlaybackAlerts,
        ::trackFailed
    )
    /**
     * The one error message shared by likeArtist, followPlaylist and likeTrack.
     */
    val likeFailedMessage = MessageState(R.string.toast_like_failed)

    /** The UI's names: its routes' navigator, the playback, and the session (NavigationDrawers). */
    @JvmField val navigator = RouteNavigator()
    /**
     * The same object as playbackController, under the name the UI uses.
     */
    @JvmField val playback = playbackController

    /**
     * Returns the same value as screen().
     */
    fun sessionState(): ScreenState = screen()

    /** Goes to [route] and loads its destination's data, if it has one. */
    fun navigate(route: Route) {
        // The route goes to the navigator. applyAction then updates navigationState and starts the
        // loads, so both navigation models move together.
        navigator.navigate(route)
        route.destination()?.let { applyAction(it) }
    }

    /** Back to the previous route, its destination current again; false when there is none. */
    fun back(): Boolean {
        if (!navigator.back()) return false
        // Sets current directly instead of calling navigationState.navigate, so returning does not
        // push another back-stack entry; handleAction still reloads whatever that destination
        // needs.
        navigator.currentRoute().destination()?.let {
            navigationState.current.value = it
            handleAction(it)
        }
        return true
    }

    /**
     * The newest session from createPlayback. Its refresh callback compares itself against this
     * value, so setting it to null in signOut stops an older session from changing the player's
     * source.
     */
    var activeStream: ActiveStream? = null
    var eventSequence = 0L
    /**
     * Kept so that ensureLoaded does not start a second load while one is still running.
     */
    var loadJob: Job? = null

    /**
     * Null on every screen except Ready; launch and runWithMessage then do nothing.
     */
    val client: YmClient?
        get() = (screen() as? ScreenState.Ready)?.client

    /**
     * If the move fails, retryPlaylist reloads the playlist when it is on screen, or otherwise
     * drops its cached state so the next visit loads it again.
     */
    fun moveTrack(playlistId: PlaylistId, track: Track, from: Int, to: Int) {
        setOverlay(null)
        runWithMessage(
            MessageState(R.string.toast_moved),
            MessageState(R.string.toast_move_failed),
            { retryPlaylist(playlistId) },
            { client -> client.moveTrack(playlistId, track, from, to) }
        )
    }

    /**
     * Clears any overlay first, so a message from the previous screen does not stay over the new
     * one.
     */
    fun applyAction(destination: Destination) {
        setOverlay(null)
        navigationState.navigate(destination)
        handleAction(destination)
    }

    /**
     * Loads what a destination needs. Most branches are guarded by canLoad, so revisiting a
     * destination whose data is loading or usable starts no new request.
     */
    fun handleAction(destination: Destination) {
        when (destination) {
            Destination.Library -> {
                // Only a failed likes load is retried here. Likes in the None state are loaded by
                // ensureTabLoaded when the Tracks tab is selected.
                if (likes() is LikeState.Failed) {
                    loadLikedTracks()
                }
                ensureTabLoaded(selectedTab.value)
            }
            // The result handler checks for Ready again at result time, so an account that arrives
            // after sign-out does not bring back a Ready screen; otherwise it keeps the same
            // client and swaps in the new account.
            Destination.Account -> launch(
                { client -> client.account() },
                { account ->
                    (screen() as? ScreenState.Ready)?.let { setScreen(ScreenState.Ready(it.client, account)) }
                }
            )
            Destination.Home -> {
                if (recentState.value.canLoad()) {
                    loadRecent()
                }
                val initial = homeState
                // A home load already in flight is not started twice.
                if (initial.value != LoadState.Loading) {
                    // Keep already loaded content visible while it reloads.
                    if (initial.value !is LoadState.Loaded) {
                        initial.value = LoadState.Loading
                    }
                    launch({ client -> client.home() }, { homeState.value = it })
                }
                // Home and Browse both need the more-tracks list, so either one loads it.
                if (moreTracks().canLoad()) {
                    loadMoreTracks()
                }
                loadQueues()
            }
            Destination.Queue -> loadQueues()
            Destination.Browse -> {
                if (moreTracks().canLoad()) {
                    loadMoreTracks()
                }
            }
            Destination.Recent -> {
                if (recentState.value.canLoad()) {
                    loadRecent()
                }
            }
            is Destination.BrowseItem -> {
                // Browse items are indexes into the more-tracks list. While that list can still be
                // loaded, only the list is requested; the item itself loads on a later visit to
                // this destination.
                if (moreTracks().canLoad()) {
                    loadMoreTracks()
                    return
                }
                loadItemAt(destination.index, false)
            }
            Destination.Albums -> {
                // Albums loads the extra albums list as well as the library's Albums tab.
                val albums = moreAlbumsState
                if (albums.value.canLoad()) {
                    albums.value = LoadState.Loading
                    launch({ client -> client.moreAlbums() }, { moreAlbumsState.value = it })
                }
                ensureTabLoaded(MusicTab.Albums)
            }
            is Destination.Artist, is Destination.Album, is Destination.Playlist -> loadRequest(destination, false)
            // Profile and Search load nothing here; search runs through SearchState.
            Destination.Profile, is Destination.Search -> {}
        }
    }

    /**
     * An empty list is ignored, so the queue is never replaced with nothing; the change runs
     * through the controller's execute.
     */
    fun queueTracks(tracks: List<Track>, index: Int, autoplay: Boolean) {
        if (tracks.isEmpty()) return
        val controller = playbackController
        controller.execute { controller.setQueue(tracks, index, autoplay) }
    }

    /**
     * Pairs ids with titles by position; zip stops at the shorter list. Returns null when
     * playlists are not loaded or the id is absent.
     */
    fun findPlaylistName(playlistId: PlaylistId): String? {
        val page = playlists().get() as PlaylistIndex? ?: return null
        return page.ids.zip(page.titles)
            .firstOrNull { it.first == playlistId }
            ?.second
    }

    /**
     * Without a refresh token nothing is requested and the result is null. Any exception from the
     * refresh also yields null, and the player's source changes only on success.
     */
    suspend fun refreshCredentials(credentials: Credentials): Credentials? {
        if (credentials.refreshToken == null) return null
        val refreshed = runCatching { CredentialsApi.refresh(credentials) }.getOrNull()
        if (refreshed != null) {
            player.setSource(refreshed)
        }
        return refreshed
    }

    /**
     * When the playlist is on screen it is reloaded at once, even if its state says it cannot
     * load. Otherwise only its state is dropped, so the next visit's loadRequest starts from
     * nothing.
     */
    fun retryPlaylist(playlistId: PlaylistId) {
        val destination = Destination.Playlist(playlistId)
        if (navigationState.currentDestination() == destination) {
            loadRequest(destination, true)
            return
        }
        loadingRequests.remove(destination)
    }

    /**
     * Returns early while an earlier load job is still active. Otherwise it shows Loading and
     * either resumes from stored credentials or shows a fresh sign-in screen.
     */
    fun ensureLoaded() {
        val current = loadJob
        if (current != null && current.isActive) return
        setScreen(ScreenState.Loading)
        loadJob = scope.launch {
            val credentials = tokenStore.load()
            if (credentials != null) {
                granted(credentials)
            } else {
                setScreen(createSession())
            }
        }
    }

    fun setLikes(likes: LikeState) {
        likeState.value = likes
    }

    fun setLibrary(library: LibraryState) {
        libraryState.value = library
    }

    fun setScreen(screen: ScreenState) {
        screenState.value = screen
    }

    fun setOverlay(overlay: Overlay?) {
        messageState.value = overlay
    }

    /**
     * Only one selection resolves at a time; the pending value is cleared once resolve returns.
     */
    fun select(selection: Selection) {
        val pending = pendingSelection
        if (pending.value != null) return
        pending.value = selection
        launch({ client -> client.resolve(selection) }, { pendingSelection.value = null })
    }

    /**
     * Tears the session down in order: cancel any running sign-in flow, stop and release the audio
     * output, reset every playback field, then publish so observers see the stopped state.
     * Navigation, library, load and search state follow, and the new sign-in screen is set last.
     */
    fun signOut() {
        (screen() as? ScreenState.SignIn)?.flow?.job?.cancel()
        player.reset()
        activeStream = null
        val controller = playbackController
        val state = controller.state
        val engine = state.engine
        if (engine != null) {
            // The engine is marked inactive before its output stops, so it is already flagged as
            // stopped while the output shuts down.
            engine.active = false
            val output = engine.output
            output.stop()
            output.release()
        }
        state.track = null
        state.repeatMode = RepeatMode.Off
        state.shuffle = false
        state.status = PlaybackStatus.Paused
        state.position = 0L
        state.duration = 0L
        state.queue = null
        state.originalQueue = null
        state.stream = null
        state.index = 0
        state.retries = 0
        state.nextStream = null
        state.nextTrack = null
        state.lyrics = null
        state.prepared = false
        // Called once, after every field has been reset, so observers see a single consistent
        // stopped state.
        controller.publish()
        navigationState.backStack.value = emptyList()
        navigationState.current.value = Destination.Home
        setLikes(LikeState.None)
        albumsState.value = LoadState.Idle
        artistsState.value = LoadState.Idle
        playlistsState.value = LoadState.Idle
        chartsState.value = LoadState.Idle
        selectedTab.value = MusicTab.Tracks
        setLibrary(LibraryState())
        clearLoadingStates()
        loadingRequests.clear()
        trackLoads.clear()
        val search = searchState
        search.job?.cancel()
        search.query.value = ""
        search.submittedQuery.value = ""
        search.filter.value = SearchFilter.All
        search.results.value = LoadState.Idle
        search.suggestions.value = emptyList()
        setOverlay(null)
        // Set last, so nothing on the sign-in screen sees state left over from the previous
        // session.
        setScreen(createSession())
    }

    /**
     * Navigation restarts at Home, with Profile pushed on top when the user was on it.
     */
    fun onSignedIn(client: YmClient, account: Account) {
        val navigation = navigationState
        val onProfile = navigation.currentDestination() == Destination.Profile
        navigation.backStack.value = emptyList()
        navigation.current.value = Destination.Home
        if (onProfile) {
            navigation.navigate(Destination.Profile)
        }
        // Must come before the loads below, because each of them reads client from the Ready
        // screen and would return without doing anything otherwise.
        setScreen(ScreenState.Ready(client, account))
        // The lambda runs on each request, so a language change in the settings applies without a
        // new client.
        client.http.language = { resolveLanguage().code }
        streamResolver.setUser(account.id)
        loadLikedTracks()
        loadLikedIds()
        loadTab(MusicTab.Playlists)
        handleAction(Destination.Home)
    }

    /**
     * The AuthFlow calls granted with the credentials it obtains.
     */
    fun createSession(): ScreenState.SignIn {
        return ScreenState.SignIn(AuthFlow(scope, ::granted))
    }

    /**
     * Ids count up from 1, for example 1, 2, 3 for three events.
     */
    fun showEvent(event: EventData) {
        val id = ++eventSequence
        pendingEvent.value = PendingEvent(event, id)
    }

    /**
     * apply() writes the preferences in the background. The state value changes first, so the UI
     * updates before the write completes.
     */
    fun updateSettings(settings: AppSettings) {
        settingsState.value = settings
        val editor = prefs.preferences.edit()
        editor.putString("quality", settings.quality.key)
        editor.putString("appearance", settings.appearance.key)
        editor.putString("font_size", settings.fontSize.key)
        editor.putString("language", settings.language.key)
        editor.putBoolean("saver_lyrics", settings.saverLyrics)
        editor.apply()
    }

    /**
     * Skips when an existing state's canLoad is false. Without a client it records an offline
     * error instead of sending a request.
     */
    fun loadTrack(track: Track) {
        val id = track.id
        val loads = trackLoads
        val state = loads[id]
        if (state != null && !state.canLoad()) return
        if (client == null) {
            loads[id] = LoadState.Error(ErrorText("network: offline"))
            return
        }
        loads[id] = LoadState.Loading
        launch({ client -> client.track(track.id) }, { trackLoads[track.id] = it })
    }

    /**
     * Shared with signOut. Likes, the library tabs and per-destination requests are reset
     * elsewhere.
     */
    fun clearLoadingStates() {
        recentState.value = LoadState.Idle
        homeState.value = LoadState.Idle
        moreTracksState.value = LoadState.Idle
        moreAlbumsState.value = LoadState.Idle
        itemLoads.clear()
        queueState.value = LoadState.Idle
        moreQueueState.value = LoadState.Idle
        pendingSelection.value = null
    }

    /**
     * Without a client nothing runs and no message appears. The success message shows only after
     * the request returns; any Exception shows the error message and then calls failure.
     */
    fun runWithMessage(
        successMessage: MessageState,
        errorMessage: EventData,
        failure: () -> Unit,
        request: suspend (YmClient) -> Unit
    ) {
        val current = client ?: return
        scope.launch {
            try {
                request(current)
                showEvent(successMessage)
            } catch (error: Exception) {
                showEvent(errorMessage)
                failure()
            }
        }
    }

    /**
     * Returns true only when the error caused a sign-out.
     */
    fun failed(error: YmError): Boolean {
        Log.w("Musyx", "request failed: $error")
        if (error is UnauthorizedError) {
            signOut()
            return true
        }
        return false
    }

    /**
     * Branches on the tab's position in MusicTab: 0 loads liked tracks, and 1 to 4 load albums,
     * artists, playlists and charts. Unlike ensureTabLoaded, it does not check canLoad first.
     */
    fun loadTab(tab: MusicTab) {
        when (tab.ordinal) {
            0 -> loadLikedTracks()
            1 -> {
                albumsState.value = LoadState.Loading
                launch({ client -> client.albums() }, { albumsState.value = it })
            }
            2 -> {
                artistsState.value = LoadState.Loading
                launch({ client -> client.artists() }, { artistsState.value = it })
            }
            3 -> {
                playlistsState.value = LoadState.Loading
                launch({ client -> client.playlists() }, { playlistsState.value = it })
            }
            4 -> {
                chartsState.value = LoadState.Loading
                launch({ client -> client.charts() }, { chartsState.value = it })
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * An explicit language code wins. Without one, a device locale starting with "ru" (for example
     * "ru-RU") gives Russian, and any other locale, such as "de", gives English. Any code other
     * than "ru" also gives English.
     */
    fun resolveLanguage(): ContentLanguage {
        val code = settings().language.code
            ?: if (localeProvider.current().startsWith("ru")) "ru" else "en"
        return if (code == "ru") ContentLanguage.Russian else ContentLanguage.English
    }

    fun moreTracks(): LoadState = moreTracksState.value

    fun likes(): LikeState = likeState.value

    /** The liked tracks' ids (none while the likes are not loaded), as the player's heart reads them. */
    fun favoriteIds(): Collection<String> = likes().trackIds() ?: emptyList()

    fun library(): LibraryState = libraryState.value

    fun playlists(): LoadState = playlistsState.value

    fun screen(): ScreenState = screenState.value

    fun settings(): AppSettings = settingsState.value

    /**
     * Returns the same value as settings().
     */
    fun preferences(): AppSettings = settings()

    val overlayState get() = messageState

    val queryState get() = searchState.query

    /**
     * authRequired is true when the credentials have no refresh token. open returns a client and
     * account pair or null; only an ApiError is turned into a SessionFailed screen.
     */
    fun granted(credentials: Credentials) {
        val authRequired = credentials.refreshToken == null
        setScreen(ScreenState.Playback(authRequired))
        player.setSource(credentials)
        val session = createPlayback(credentials)
        scope.launch {
            try {
                session.open(authRequired, ::failed)?.let { onSignedIn(it.first, it.second) }
            } catch (e: ApiError) {
                setScreen(SessionFailed(e.message ?: e.toString()))
            }
        }
    }

    /**
     * The callback is built before the session exists, so it captures the variable and compares by
     * identity once created is assigned.
     */
    fun createPlayback(credentials: Credentials): ActiveStream {
        // The callback only acts while its own session is still the active one.
        var created: ActiveStream? = null
        val session = ActiveStream(credentials) { refreshed: Credentials ->
            if (created === activeStream) {
                player.setSource(refreshed)
            }
        }
        created = session
        activeStream = session
        return session
    }

    /**
     * The library updates before the request. For example, liked artists {1, 2} with like for 3
     * become {1, 2, 3}. Setting artistsState to Idle lets the tab reload, and a failure reloads
     * the liked ids from the server.
     */
    fun likeArtist(artistId: Long, like: Boolean) {
        val current = library()
        setLibrary(
            current.copy(
                likedArtists = if (like) current.likedArtists + artistId else current.likedArtists - artistId
            )
        )
        artistsState.value = LoadState.Idle
        runWithMessage(
            MessageState(if (like) R.string.toast_artist_liked else R.string.toast_artist_unliked),
            likeFailedMessage,
            ::loadLikedIds,
            { client -> client.likeArtist(artistId, like) }
        )
    }

    /**
     * Follows the same pattern as likeArtist, for playlists.
     */
    fun followPlaylist(playlistId: PlaylistId, like: Boolean) {
        val current = library()
        setLibrary(
            current.copy(
                likedPlaylists = if (like) current.likedPlaylists + playlistId else current.likedPlaylists - playlistId
            )
        )
        playlistsState.value = LoadState.Idle
        runWithMessage(
            MessageState(if (like) R.string.toast_playlist_liked else R.string.toast_playlist_unliked),
            likeFailedMessage,
            { loadLikedIds() },
            { client -> client.likePlaylist(playlistId, like) }
        )
    }

    /**
     * Likes change before the request, and the resulting id list is cached in the resolver under
     * "liked".
     */
    fun likeTrack(track: Track, like: Boolean) {
        setLikes(likes().withLike(track, like))
        val ids = likes().trackIds()
        if (ids != null) {
            streamResolver.cache("liked", ids)
        }
        if (like) {
            setLibrary(library().copy(likedTracks = library().likedTracks - track.id))
        }
        runWithMessage(
            MessageState(if (like) R.string.toast_liked else R.string.toast_unliked),
            likeFailedMessage,
            {},
            { client -> client.likeTrack(track, like) }
        )
    }

    /**
     * The client is read once at call time, so the request uses it even if the screen changes
     * meanwhile. Without a client, onResult is never called.
     */
    fun <T> launch(request: suspend (YmClient) -> T, onResult: (T) -> Unit) {
        val current = client ?: return
        scope.launch { onResult(request(current)) }
    }

    /**
     * An index outside the loaded list, or a list that is not loaded, leaves the state unchanged.
     */
    fun loadItemAt(index: Int, forceReload: Boolean) {
        val loads = itemLoads
        if (!forceReload) {
            val state = loads[index]
            if (state != null && !state.canLoad()) return
        }
        val items = moreTracks().get() as List<MusicItem>?
        if (items != null) {
            val item = items.getOrNull(index)
            if (item != null) {
                loads[index] = LoadState.Loading
                launch({ client -> client.items(item) }, { itemLoads[index] = it })
            }
        }
    }

    /**
     * Has no canLoad check of its own; its callers in handleAction make that check.
     */
    fun loadMoreTracks() {
        if (client == null) return
        moreTracksState.value = LoadState.Loading
        launch({ client -> client.tracks() }, { moreTracksState.value = it })
    }

    fun loadRecent() {
        recentState.value = LoadState.Loading
        launch({ client -> client.recent() }, { recentState.value = it })
    }

    fun loadLikedTracks() {
        if (client != null) {
            if (likes() != LikeState.Loading) {
                setLikes(LikeState.Loading)
                launch({ client -> client.likedTracks() }, { setLikes(it) })
            }
        }
    }

    fun loadLikedIds() {
        launch({ client -> client.likedIds() }, { setLibrary(it) })
    }

    /**
     * Without forceReload, an existing state whose canLoad is false blocks the request. With it,
     * the request always runs, but such a state is kept unchanged until the result overwrites it.
     */
    fun loadRequest(destination: Destination, forceReload: Boolean) {
        val loads = loadingRequests
        if (!forceReload) {
            val state = loads[destination]
            if (state != null && !state.canLoad()) return
        }
        if (loads[destination] != null) {
            val state = loads[destination]
            if (state != null && state.canLoad()) {
                loads[destination] = LoadState.Loading
            }
        } else {
            loads[destination] = LoadState.Loading
        }
        launch({ client -> client.load(destination) }, { loadingRequests[destination] = it })
    }

    /**
     * The Tracks tab loads only from the None state; a failed likes load is retried by
     * handleAction for Library.
     */
    fun ensureTabLoaded(tab: MusicTab) {
        val shouldLoad = when (tab.ordinal) {
            0 -> likes() == LikeState.None
            1 -> albumsState.value.canLoad()
            2 -> artistsState.value.canLoad()
            3 -> playlists().canLoad()
            4 -> chartsState.value.canLoad()
            else -> throw NoWhenBranchMatchedException()
        }
        if (shouldLoad) {
            loadTab(tab)
        }
    }

    /**
     * The two queue lists load independently, so one that is loading does not hold back the other.
     */
    fun loadQueues() {
        val queue = queueState
        if (queue.value.canLoad()) {
            queue.value = LoadState.Loading
            launch({ client -> client.queue() }, { queueState.value = it })
        }
        val moreQueue = moreQueueState
        if (moreQueue.value.canLoad()) {
            moreQueue.value = LoadState.Loading
            launch({ client -> client.moreQueue() }, { moreQueueState.value = it })
        }
    }

    /**
     * Only logs; the controller handles the failed track itself.
     */
    fun trackFailed() {
        Log.w("Musyx", "track failed")
    }
}
