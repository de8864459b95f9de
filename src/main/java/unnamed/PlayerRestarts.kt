/*
 * Each class captures every argument of one composable call when it is built and, on invoke,
 * repeats that call on the composer it is handed. The int it is handed is ignored, and the stored
 * mask is passed on with its lowest bit set: a stored 4 becomes 5, and a stored 5 stays 5. Only
 * PlayerPartRestart and TextLineRestart keep their kind and branch on it. Every other class takes
 * a kind but never stores it, so all kinds of that class make the same call.
 */
package unnamed

/*
 * The restart lambdas of MusicPlayerUi's composables: each calls its composable again with the same
 * arguments and changed or 1. Where one name serves several composables or call sites, the kind
 * says which.
 */

internal class TrackInfoRestart(
    private val viewModel: MusicViewModel, private val state: PlaybackState, private val track: Track, private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * This calls TrackItem, with the view model, state, track and modifier exactly as captured.
     */
    override fun invoke(composer: Composer, ignored: Int) = MusicPlayerUi.TrackItem(viewModel, state, track, modifier, composer, changed or 1)
}

/** Kind 0: PlaybackControls(viewModel, state, focusRequester); kind 1: LikeAndMoreButtons(viewModel, track, modifier). */
internal class PlayerPartRestart(
    private val viewModel: MusicViewModel, private val first: Any?, private val second: Any?, private val changed: Int, private val kind: Byte,
) : (Composer, Int) -> Unit {
    /**
     * Only kind 0 goes to PlaybackControls, and every other kind goes to LikeAndMoreButtons. first
     * and second are cast only here, so a wrong pairing of kind and arguments fails with a
     * ClassCastException at restart, not when the class is built.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        if (kind.toInt() == 0) MusicPlayerUi.PlaybackControls(viewModel, first as PlaybackState, second as FocusHandle, composer, changed or 1)
        else MusicPlayerUi.LikeAndMoreButtons(viewModel, first as Track, second as Modifier, composer, changed or 1)
}

/** Kind 6: no track, 7: the bar. */
internal class NowPlayingRestart(private val viewModel: MusicViewModel, private val changed: Int, kind: Byte) : (Composer, Int) -> Unit {
    /**
     * The kind is dropped in the constructor, so kinds 6 and 7 both make this same NowPlayingBar
     * call with the same view model.
     */
    override fun invoke(composer: Composer, ignored: Int) = MusicPlayerUi.NowPlayingBar(viewModel, composer, changed or 1)
}

/** Kind 5: loading, 6: the player, 7: nothing playing. */
internal class PlayerScreenRestart(private val viewModel: MusicViewModel, private val focusRequester: FocusHandle, private val changed: Int, kind: Byte) :
    (Composer, Int) -> Unit {
    /**
     * Kinds 5, 6 and 7 all reach PlayerScreen with the same arguments, because the kind is never
     * stored.
     */
    override fun invoke(composer: Composer, ignored: Int) = MusicPlayerUi.PlayerScreen(viewModel, focusRequester, composer, changed or 1)
}

/** Kind 0: empty queue, 1: the list. */
internal class QueuePanelRestart(private val viewModel: MusicViewModel, private val state: PlaybackState, private val changed: Int, kind: Byte) :
    (Composer, Int) -> Unit {
    /**
     * Both kinds call QueuePanel alike, because the kind is not kept.
     */
    override fun invoke(composer: Composer, ignored: Int) = MusicPlayerUi.QueuePanel(viewModel, state, composer, changed or 1)
}

/** Kind 0: Caption(text); kind 1: SectionTitle(text). */
internal class TextLineRestart(private val text: String, private val changed: Int, private val kind: Byte) : (Composer, Int) -> Unit {
    /**
     * Kind 0 gives Caption, and any other value gives SectionTitle. Both receive the same stored
     * text.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        if (kind.toInt() == 0) MusicPlayerUi.Caption(text, composer, changed or 1) else MusicPlayerUi.SectionTitle(text, composer, changed or 1)
}

/**
 * This restarts QueueTab. Which tab is drawn depends only on the stored icon and label resources,
 * and the highlight depends on selected.
 */
internal class PanelTabRestart(
    private val iconRes: Int, private val labelRes: Int, private val selected: Boolean, private val requester: FocusHandle,
    private val onClick: ClickAction, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The same requester and onClick instances are handed back on each restart, so the recomposed
     * tab keeps its focus handle and its click action.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        MusicPlayerUi.QueueTab(iconRes, labelRes, selected, requester, onClick, composer, changed or 1)
}

/** SidePanel (the side panel). */
internal class SidePanelRestart(
    private val viewModel: MusicViewModel, private val state: PlaybackState, private val tab: PanelTab, private val onTabSelected: Callback,
    private val requester: FocusHandle, private val modifier: Modifier, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The tab and onTabSelected captured at build time are reused, so a restart redraws the tab
     * that was open when this lambda was made.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        MusicPlayerUi.SidePanel(viewModel, state, tab, onTabSelected, requester, modifier, composer, changed or 1)
}

/**
 * IconToggleRestart holds two masks: changed and defaults.
 */
internal class IconToggleRestart(
    private val iconRes: Int, private val active: Boolean, private val onClick: ClickAction, private val showDot: Boolean,
    private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Only changed gets its lowest bit set. defaults is passed through unchanged.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        MusicPlayerUi.IconToggle(iconRes, active, onClick, showDot, composer, changed or 1, defaults)
}

/** Kind 20: LyricsPanel(viewModel, lyrics). */
internal class PairArgsRestart(kind: Byte, private val changed: Int, private val viewModel: MusicViewModel, private val lyrics: Lyrics) :
    (Composer, Int) -> Unit {
    /**
     * The kind is accepted but not stored, and lyrics is non-null, so LyricsPanel is always
     * restarted with real lyrics.
     */
    override fun invoke(composer: Composer, ignored: Int) = MusicPlayerUi.LyricsPanel(viewModel, lyrics, composer, changed or 1)
}

/** Kind 17: BlurredArtworkBackground(track). */
internal class SingleArgRestart(private val track: Track, private val changed: Int, kind: Byte) : (Composer, Int) -> Unit {
    /**
     * The kind is not kept, so every kind restarts BlurredArtworkBackground for the stored track.
     */
    override fun invoke(composer: Composer, ignored: Int) = MusicPlayerUi.BlurredArtworkBackground(track, composer, changed or 1)
}

/** QueueRow (a queue row). */
internal class QueueRowRestart(private val track: Track, private val current: Boolean, private val onClick: ClickAction, private val changed: Int) :
    (Composer, Int) -> Unit {
    /**
     * current and onClick are reused as captured, so a restart keeps the row's highlight and its
     * play action.
     */
    override fun invoke(composer: Composer, ignored: Int) = MusicPlayerUi.QueueRow(track, current, onClick, composer, changed or 1)
}

/** Kind 0: Canvas. */
internal class ModifierContentRestart(kind: Byte, private val changed: Int, private val modifier: Modifier, private val content: Callback) :
    (Composer, Int) -> Unit {
    /**
     * The kind is dropped, and Canvas gets the stored modifier and content callback.
     */
    override fun invoke(composer: Composer, ignored: Int) = MusicPlayerUi.Canvas(modifier, content, composer, changed or 1)
}

/** Kind 0: HandlePopup (the selection handle's popup). */
internal class SheetRestart(
    private val host: SheetHost, private val body: SheetBody, private val content: ComposableLambda, private val changed: Int, kind: Byte,
) : (Composer, Int) -> Unit {
    /**
     * The kind is dropped, so every kind restarts HandlePopup with the stored host, body and
     * content.
     */
    override fun invoke(composer: Composer, ignored: Int) = MusicPlayerUi.HandlePopup(host, body, content, composer, changed or 1)
}

/** SelectionHandle (the selection handle). */
internal class AnimatedSheetRestart(
    private val host: SheetHost, private val start: Boolean, private val direction: SheetDirection, private val mirrored: Boolean,
    private val offset: Long, private val elevation: Float, private val shape: SheetShape, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * All seven stored values, including the Long offset and the Float elevation, are passed in
     * their declared order.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        MusicPlayerUi.SelectionHandle(host, start, direction, mirrored, offset, elevation, shape, composer, changed or 1)
}

/** SelectionHandleIcon (the selection handle's icon). */
internal class BadgeRestart(private val modifier: Modifier, private val action: ClickAction, private val active: Boolean, private val changed: Int) :
    (Composer, Int) -> Unit {
    /**
     * Despite its class name, this restarts SelectionHandleIcon with the stored modifier, action
     * and flag.
     */
    override fun invoke(composer: Composer, ignored: Int) = MusicPlayerUi.SelectionHandleIcon(modifier, action, active, composer, changed or 1)
}
