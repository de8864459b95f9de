package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** What a search looks for; type is the API's name for it. */
enum class SearchFilter(@JvmField val type: String) {
    All("all"), Tracks("track"), Albums("album"), Artists("artist"), Playlists("playlist"), Podcasts("podcast")
}

/** The top hit of an overview search: a track, album, artist or playlist. */
data class BestMatch(@JvmField val item: Any)

/** How many results each kind has in all. */
data class SearchTotals(@JvmField val counts: Map<SearchFilter, Int>) {
    fun countFor(filter: SearchFilter): Int? = counts[filter]
}

data class SearchResults(
    @JvmField val best: BestMatch?,
    @JvmField val tracks: List<Track>,
    @JvmField val albums: List<Album>,
    @JvmField val artists: List<Artist>,
    @JvmField val playlists: List<Playlist>,
    @JvmField val podcasts: List<Album>,
    @JvmField val totals: SearchTotals,
)

/** The results shown so far (pages 0..page) and whether the next page is loading. */
data class SearchPage(@JvmField val results: SearchResults, @JvmField val isLoading: Boolean, @JvmField val page: Int)

/**
 * The search screen's state: the query as typed with its suggestions, the submitted query, the
 * filter and the results (Loaded holds a SearchPage). One request runs at a time; a new one
 * cancels the last. A failure is told to failed (an unauthorized one signs out).
 */
class SearchState(
    private val scope: CoroutineScope,
    private val client: () -> YmClient?,
    private val failed: (YmError) -> Boolean,
) {
    var job: Job? = null
    @JvmField val query = mutableStateOf("")
    val submittedQuery = mutableStateOf("")
    val filter = mutableStateOf(SearchFilter.All)
    val results = mutableStateOf<LoadState>(LoadState.Idle)
    val suggestions = mutableStateOf<List<String>>(emptyList())

    fun filter(): SearchFilter = filter.value

    private fun request(block: suspend (YmClient) -> Unit) {
        val current = client() ?: return
        job?.cancel()
        job = scope.launch {
            try {
                block(current)
            } catch (e: CancellationException) {
                throw e
            } catch (e: ApiError) {
                failed(e)
                results.value = LoadState.Error(ErrorText(e.message ?: ""))
            }
        }
    }

    /** The typed text. */
    fun change(text: String) {
        query.value = text
    }

    /** Searches the typed text with the current filter, from the first page. */
    fun submit() {
        val text = query.value.trim()
        submittedQuery.value = text
        suggestions.value = emptyList()
        if (text.isEmpty()) return
        results.value = LoadState.Loading
        val kind = filter.value
        request { results.value = LoadState.Loaded(SearchPage(it.search(text, kind, 0), false, 0)) }
    }

    /** Appends the next page of the filtered kind. */
    fun more() {
        val page = results.value.get() as? SearchPage ?: return
        if (page.isLoading || filter.value == SearchFilter.All) return
        results.value = LoadState.Loaded(page.copy(isLoading = true))
        val kind = filter.value
        request {
            val next = it.search(submittedQuery.value, kind, page.page + 1)
            val shown = page.results
            results.value = LoadState.Loaded(SearchPage(shown.copy(
                tracks = shown.tracks + next.tracks,
                albums = shown.albums + next.albums,
                artists = shown.artists + next.artists,
                playlists = shown.playlists + next.playlists,
                podcasts = shown.podcasts + next.podcasts,
            ), false, page.page + 1))
        }
    }
}
