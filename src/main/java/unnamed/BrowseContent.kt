// The content lambdas the browse pages' headers, rails and search results are drawn with (one
// class per name, by kind).
package unnamed

import it.zaldeza.musyx.tv.R

/** Kind 1: the artist header's follow button. */
class ArtistActionLambda(private val kind: Byte, private val viewModel: MusicViewModel, private val info: ArtistInfo, private val followed: Boolean) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val label = getStringRes(if (followed) R.string.action_unfollow else R.string.action_follow, composer)
        BrowseUi.button(composer, label, if (followed) R.drawable.ic_heart_fill else R.drawable.ic_heart, Modifier, !followed) {
            viewModel.likeArtist(info.artist.id, !followed)
        }
    }
}

/** Kind 9: the album header's button to the album's artist. */
class TrackRowLambda(private val artist: ArtistCredit, private val viewModel: MusicViewModel, private val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        BrowseUi.button(composer, artist.name, R.drawable.ic_chevron_right, Modifier, false) { BrowseNav.artist(viewModel, artist.id!!) }
    }
}

/** Kind 3: the collection's tab chips; the chosen tab loads when it is picked. */
class SectionLambda(private val viewModel: MusicViewModel, private val focus: Any?, private val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val current = viewModel.selectedTab.value
        BrowseUi.row(composer, Modifier, 8f) {
            for (tab in MusicTab.values()) {
                BrowseUi.choice(composer, getStringRes(BrowseScreens.tabLabel(tab), composer), tab == current, FocusModifiers.focusRequester(Modifier, if (tab == current) focus else null)) {
                    viewModel.selectedTab.value = tab
                    viewModel.ensureTabLoaded(tab)
                }
            }
        }
    }
}

/** Kind 0: the quality choices of the settings page. */
class QualityOptionsLambda(private val state: QualityState, private val viewModel: MusicViewModel, private val focus: Any?, private val kind: Byte) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        BrowseUi.row(composer, Modifier, 8f) {
            for (quality in Quality.values()) {
                BrowseUi.choice(composer, getStringRes(MediaUiUtils.qualityLabelRes(quality), composer), quality == state.current, Modifier) {
                    viewModel.updateSettings(viewModel.settings().copy(quality = quality))
                }
            }
        }
    }
}

/** Kind 1: the home page's featured rail (the saved queue), playable from any of its tracks; its end card plays it all. */
class RowContent(private val kind: Byte, private val viewModel: MusicViewModel, private val items: List<*>) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val playAll = Banner { viewModel.queueTracks(items as List<Track>, 0, true) }
        MediaUiUtils.DrawCardRail(null, BrowseItems.cards(viewModel, items), Modifier, FocusHandle(), playAll, composer, 0)
    }
}

/** One card of a rail: the item at the index; the first takes the rail's modifier and focus. */
class MusicUiTokens(private val items: List<*>, private val modifier: Modifier, private val focus: FocusHandle?) :
    Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val i = index as Int
        MediaUiUtils.DrawItemCard(items[i] as Item, if (i == 0) FocusModifiers.focusRequester(modifier, focus) else Modifier, 168f, composer as Composer, 0)
        return Unit
    }
}

/** Kind 7: the "more" card at the end of a rail. */
class LinkContent(private val banner: Banner, private val kind: Byte) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = MediaUiUtils.DrawBannerCard(banner, composer, 0)
}

/** Kind 8: the search's top result, a card that plays it (a track) or opens it. */
class BoundContent(private val viewModel: MusicViewModel, private val best: BestMatch, private val kind: Byte) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val item = best.item
        val card = BrowseItems.card(viewModel, listOf(item), 0, item) ?: return
        val action: Action = if (item is Track) PlayAction(viewModel, listOf(item), 0) else OpenAction(card.onClick)
        val result = SearchResult(card.image, card.gradient, !card.round, card.title, card.subtitle)
        val colors = BrowseUi.colors(composer)
        val shape = Shapes.rounded(14f)
        Surfaces.clickableSurface(
            action, Layouts.paddingSymmetric(Modifier, 48f, 0f), null, true, SurfaceShapes(shape, shape, shape, shape, shape),
            SurfaceColors(colors.container, colors.content, colors.containerHigh, colors.content, colors.container, colors.content, colors.container, colors.content),
            SurfaceScale(1f, 1.03f, 1f, 1f, 1f), SurfaceBorders(SurfaceBorder.NONE, SurfaceBorder.NONE, SurfaceBorder.NONE, SurfaceBorder.NONE, SurfaceBorder.NONE),
            null, null, ContentBlockLambda(result, action, colors, 9.toByte()), composer, 0, 0, 0,
        )
    }
}

/** Kind 1: the title over the search's tracks. */
class TitleContent(private val spacing: SearchNavigator, private val kind: Byte) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = BrowseUi.title(composer, getStringRes(R.string.search_tracks, composer))
}

/** Kinds 0-3: the search overview's rail of artists, albums, playlists or podcasts; its "more" card filters to them. */
class SectionContent(private val results: SearchResults, private val viewModel: MusicViewModel, private val kind: Byte) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val (items, filter) = when (kind.toInt()) {
            0 -> results.artists to SearchFilter.Artists
            1 -> results.albums to SearchFilter.Albums
            2 -> results.playlists to SearchFilter.Playlists
            else -> results.podcasts to SearchFilter.Podcasts
        }
        val search = viewModel.searchState
        MediaUiUtils.DrawCardRail(null, BrowseItems.cards(viewModel, items), Modifier, FocusHandle(), Banner { search.filter.value = filter; search.submit() }, composer, 0)
    }
}

/** Kind 0: Play and Shuffle over the found tracks; kinds 1-4: the grid of found albums, artists, playlists or podcasts. */
class GridContent(private val results: SearchResults, private val viewModel: MusicViewModel, private val kind: Byte) : Function3<Any?, Composer, Int, Unit> {
    constructor(viewModel: MusicViewModel, results: SearchResults) : this(results, viewModel, 0)

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val items = when (kind.toInt()) {
            0 -> return PlayShuffleActions(viewModel, results.tracks, null, null, null, null, composer, 0, 56)
            1 -> results.albums
            2 -> results.artists
            3 -> results.playlists
            else -> results.podcasts
        }
        MediaUiUtils.DrawGroupedRows(ArrayList(BrowseItems.cards(viewModel, items)), 5, composer, 0)
    }
}

/** Kind 1: the search's empty result. */
class CoroutineMosaicOps(private val search: SearchState, private val kind: Byte) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        BrowseUi.note(composer, getFormattedString(R.string.search_nothing_found, arrayOf(search.submittedQuery.value), composer))
}
