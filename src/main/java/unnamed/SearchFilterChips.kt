package unnamed

import it.zaldeza.musyx.tv.R

/** Kind 7: shows the search's tracks (the "show all tracks" chip): the Tracks filter, searched again. */
class SearchAction(private val search: SearchState, kind: Byte) : Action {
    override fun invoke() {
        search.filter.value = SearchFilter.Tracks
        search.submit()
    }
}

/**
 * The search's filter chips, the current one selected; picking one searches again with it. The
 * labels come from the resources, in English or Russian ([russian]) alike.
 */
class SearchFilterChips(private val search: SearchState, private val russian: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val current = search.filter()
        for (filter in SearchFilter.values()) {
            val label = getStringRes(labelRes(filter), composer)
            val pick = object : Action {
                override fun invoke() {
                    search.filter.value = filter
                    search.submit()
                }
            }
            ComponentLibrary.selectableChip(label, filter == current, pick, null, false, composer, 0, 24)
        }
    }

    private fun labelRes(filter: SearchFilter) = when (filter) {
        SearchFilter.All -> R.string.search_filter_all
        SearchFilter.Tracks -> R.string.search_tracks
        SearchFilter.Albums -> R.string.search_albums
        SearchFilter.Artists -> R.string.search_artists
        SearchFilter.Playlists -> R.string.search_playlists
        SearchFilter.Podcasts -> R.string.search_podcasts
    }
}
