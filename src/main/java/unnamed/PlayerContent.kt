// The content lambdas MusicPlayerUi hands to its surfaces, boxes, lazy lists and the side panel's
// animated visibility.
package unnamed

import androidx.compose.runtime.MutableState
import it.zaldeza.musyx.tv.R

/** The play/pause button's icon: pause while playing (or loading), else play. */
internal class PlayIconContent(private val playing: Boolean) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val tint = (composer.consume(ContentColor.local) as Colors).value
        Icons.icon(Painters.load(if (playing) R.drawable.ic_pause_fill else R.drawable.ic_play_fill, composer, 0), Layouts.size(Layouts.paddingAll(ModifierCompanion, 14f), 28f), tint, composer, 0)
    }
}

/** A panel tab's icon and label. */
internal class TabContent(private val iconRes: Int, private val labelRes: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val tint = (composer.consume(ContentColor.local) as Colors).value
        val label = (composer.consume(Locals.LocalTypography) as MusicThemeController).label
        val text = Texts.stringRes(composer, labelRes, labelRes, composer, false)
        RowLayouts.row(Layouts.paddingSymmetric(ModifierCompanion, 16f, 8f), SpacedArrangement(8f, true, Logger(3)), CoroutineKeys.CenterVertically, { _, rowComposer, _ ->
            Icons.icon(Painters.load(iconRes, rowComposer, 0), Layouts.size(ModifierCompanion, 20f), tint, rowComposer, 0)
            Text.basic(text, null, tint, 0L, 0L, null, 0L, 0, false, 0, 0, null, label, rowComposer, 0, 0, 65530)
        }, composer)
    }
}

/** The progress bar: the track, and the played part over it; thicker while dragged. */
internal class ProgressContent(private val progress: Float, private val colors: AppColors, private val dragged: MutableState<*>) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val height = if (dragged.value as Boolean) 6f else 4f
        val shape = Shapes.rounded(999f)
        BoxLayout.box(Compose.background(Layouts.height(Layouts.fillMaxWidth(ModifierCompanion, 1f), height), colors.surfaceVariant, shape), composer, 0)
        BoxLayout.box(Compose.background(Layouts.height(Layouts.fillMaxWidth(ModifierCompanion, progress.coerceIn(0f, 1f)), height), colors.accent, shape), composer, 0)
    }
}

/** A queue row: the title (in the accent colour for the current track) and the artists. */
internal class QueueRowContent(private val track: Track, private val current: Boolean, private val colors: AppColors) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val typography = composer.consume(Locals.LocalTypography) as MusicThemeController
        ColumnLayouts.column(Layouts.paddingSymmetric(ModifierCompanion, 12f, 8f), null, { _, columnComposer, _ ->
            Text.basic(track.title(), null, if (current) colors.accent else Colors.UNSPECIFIED, 0L, 0L, null, 0L, 2, false, 1, 0, null, typography.body, columnComposer, 0, 3120, 55290)
            Text.basic(track.artistNames(), null, colors.textSecondary, 0L, 0L, null, 0L, 2, false, 1, 0, null, typography.caption, columnComposer, 0, 3120, 55290)
        }, composer, 0, 0)
    }
}

/** The side panel at the bottom of the player: SidePanel on the open tab; choosing the open tab again closes it. */
internal class SidePanelContent(
    private val viewModel: MusicViewModel, private val state: PlaybackState, private val openTab: MutableState<Any?>,
    private val panelRequester: FocusHandle, private val closePanel: ClickAction,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val tab = openTab.value as PanelTab? ?: return
        val select = TabSelector(panelRequester, openTab, 23)
        val onTabSelected = object : Callback {
            override fun invoke(chosen: Any?): Any? = if (chosen === openTab.value) closePanel() else select(chosen)
        }
        val panel = Layouts.fillMaxHeight(Layouts.fillMaxWidth(ModifierCompanion, 1f), 0.6f)
        MusicPlayerUi.SidePanel(viewModel, state, tab, onTabSelected, panelRequester, panel, composer, 0)
    }
}

/** The queue's rows; a row's click plays that track. */
internal class QueueItems(private val state: PlaybackState, private val current: Track, private val viewModel: MusicViewModel, kind: Byte) : Callback {
    override fun invoke(scope: Any?): Any? {
        val queue = state.queue ?: return Unit
        (scope as ListScope).items(queue.size, null, null) { _, index, composer, _ ->
            val track = queue[index]
            val play = object : ClickAction {
                override fun invoke(): Any? = viewModel.playback.skipTo(index)
            }
            MusicPlayerUi.QueueRow(track, track === current, play, composer, 0)
        }
        return Unit
    }
}

/** The lyrics' lines; the line being sung is in the primary text colour, the others in the secondary one. */
internal class LyricsItems(private val lyrics: Lyrics, private val currentLine: Int?, private val colors: AppColors, viewModel: MusicViewModel, kind: Byte) : Callback {
    override fun invoke(scope: Any?): Any? {
        val lines = lyrics.lines
        (scope as ListScope).items(lines.size, null, null) { _, index, composer, _ ->
            val style = (composer.consume(Locals.LocalTypography) as MusicThemeController).title
            Text.basic(lines[index].text, Layouts.paddingSymmetric(ModifierCompanion, 12f, 4f), if (currentLine == index) colors.textPrimary else colors.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
        }
        return Unit
    }
}
