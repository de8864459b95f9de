// The search page: the query field, the filter chips, and the results of the submitted query.
package unnamed

object SearchScreens {
    /**
     * The field (ContentBlockLambda kind 10) and the filter chips (SettingsRowContent), then the
     * results page as ComposeLambda kind 16 lays it out, or the search's loading or error note.
     */
    @JvmStatic
    fun searchScreen(state: MusicViewModel, focus: FocusHandle, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1403946420)
        val search = state.searchState
        val results = search.results.value
        val spacing = composer.consume(Locals.DIMENS) as SearchNavigator
        BrowseUi.list(composer, focus) { scope ->
            BrowseUi.item(scope, "field") { ContentBlockLambda(spacing, search, null, 10.toByte()).invoke(null, it, 0) }
            BrowseUi.item(scope, "filters") { SettingsRowContent(spacing, search, 1.toByte()).invoke(null, it, 0) }
            if (results is LoadState.Loaded) ComposeLambda(search, state, spacing, 16.toByte()).invoke(scope, results.value)
            else BrowseUi.item(scope, "note") { if (results != LoadState.Idle) BrowseUi.loadNote(it, results) }
        }
        composer.endRestartGroup()
    }
}
