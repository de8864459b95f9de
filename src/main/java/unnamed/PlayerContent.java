package unnamed;

import androidx.compose.runtime.MutableState;

import it.zaldeza.musyx.tv.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/*
 * The content lambdas MusicPlayerUi hands to its surfaces, boxes, lazy lists and the side panel's
 * animated visibility.
 */

/** The play/pause button's icon: pause while playing (or loading), else play. */
final class PlayIconContent implements Function3<Object, Composer, Integer, Unit> {
    private final boolean playing;

    PlayIconContent(boolean playing) {
        this.playing = playing;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        long tint = ((Colors) composer.consume(ContentColor.local)).value;
        Icons.icon(Painters.load(playing ? R.drawable.ic_pause_fill : R.drawable.ic_play_fill, composer, 0), Layouts.size(Layouts.paddingAll(ModifierCompanion.INSTANCE, 14.0F), 28.0F), tint, composer, 0);
        return Unit.INSTANCE;
    }
}

/** A panel tab's icon and label. */
final class TabContent implements Function3<Object, Composer, Integer, Unit> {
    private final int iconRes;
    private final int labelRes;

    TabContent(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        long tint = ((Colors) composer.consume(ContentColor.local)).value;
        TextStyle label = ((MusicThemeController) composer.consume(Locals.LocalTypography)).label;
        String text = Texts.stringRes(composer, labelRes, labelRes, composer, false);
        RowLayouts.row(Layouts.paddingSymmetric(ModifierCompanion.INSTANCE, 16.0F, 8.0F), new SpacedArrangement(8.0F, true, new Logger((byte) 3)), CoroutineKeys.CenterVertically, (rowScope, rowComposer, rowChanged) -> {
            Icons.icon(Painters.load(iconRes, rowComposer, 0), Layouts.size(ModifierCompanion.INSTANCE, 20.0F), tint, rowComposer, 0);
            Text.basic(text, null, tint, 0L, 0L, null, 0L, 0, false, 0, 0, null, label, rowComposer, 0, 0, 65530);
            return Unit.INSTANCE;
        }, composer);
        return Unit.INSTANCE;
    }
}

/** The progress bar: the track, and the played part over it; thicker while dragged. */
final class ProgressContent implements Function3<Object, Composer, Integer, Unit> {
    private final float progress;
    private final AppColors colors;
    private final MutableState dragged;

    ProgressContent(float progress, AppColors colors, MutableState dragged) {
        this.progress = progress;
        this.colors = colors;
        this.dragged = dragged;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        float height = (Boolean) dragged.getValue() ? 6.0F : 4.0F;
        Shape shape = Shapes.rounded(999.0F);
        BoxLayout.box(Compose.background(Layouts.height(Layouts.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), height), colors.surfaceVariant, shape), composer, 0);
        BoxLayout.box(Compose.background(Layouts.height(Layouts.fillMaxWidth(ModifierCompanion.INSTANCE, MathUtils.coerceIn(progress, 0.0F, 1.0F)), height), colors.accent, shape), composer, 0);
        return Unit.INSTANCE;
    }
}

/** A queue row: the title (in the accent colour for the current track) and the artists. */
final class QueueRowContent implements Function3<Object, Composer, Integer, Unit> {
    private final Track track;
    private final boolean current;
    private final AppColors colors;

    QueueRowContent(Track track, boolean current, AppColors colors) {
        this.track = track;
        this.current = current;
        this.colors = colors;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        MusicThemeController typography = (MusicThemeController) composer.consume(Locals.LocalTypography);
        ColumnLayouts.column(Layouts.paddingSymmetric(ModifierCompanion.INSTANCE, 12.0F, 8.0F), null, (columnScope, columnComposer, columnChanged) -> {
            Text.basic(track.title(), null, current ? colors.accent : Colors.UNSPECIFIED, 0L, 0L, null, 0L, 2, false, 1, 0, null, typography.body, columnComposer, 0, 3120, 55290);
            Text.basic(track.artistNames(), null, colors.textSecondary, 0L, 0L, null, 0L, 2, false, 1, 0, null, typography.caption, columnComposer, 0, 3120, 55290);
            return Unit.INSTANCE;
        }, composer, 0, 0);
        return Unit.INSTANCE;
    }
}

/** The side panel at the bottom of the player: LyricsPage on the open tab; choosing the open tab again closes it. */
final class SidePanelContent implements Function3<Object, Composer, Integer, Unit> {
    private final MusicViewModel viewModel;
    private final PlaybackState state;
    private final MutableState openTab;
    private final FocusHandle panelRequester;
    private final ClickAction closePanel;

    SidePanelContent(MusicViewModel viewModel, PlaybackState state, MutableState openTab, FocusHandle panelRequester, ClickAction closePanel) {
        this.viewModel = viewModel;
        this.state = state;
        this.openTab = openTab;
        this.panelRequester = panelRequester;
        this.closePanel = closePanel;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        PanelTab tab = (PanelTab) openTab.getValue();
        if (tab == null) {
            return Unit.INSTANCE;
        }
        TabSelector select = new TabSelector(panelRequester, openTab, (byte) 23);
        Callback onTabSelected = new Callback() {
            @Override
            public Object invoke(Object chosen) {
                return chosen == openTab.getValue() ? closePanel.invoke() : select.invoke(chosen);
            }
        };
        Modifier panel = Layouts.fillMaxHeight(Layouts.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 0.6F);
        MusicPlayerUi.LyricsPage(viewModel, state, tab, onTabSelected, panelRequester, panel, composer, 0);
        return Unit.INSTANCE;
    }
}

/** The queue's rows; a row's click plays that track. */
final class QueueItems implements Callback {
    private final PlaybackState state;
    private final Track current;
    private final MusicViewModel viewModel;

    QueueItems(PlaybackState state, Track current, MusicViewModel viewModel, byte kind) {
        this.state = state;
        this.current = current;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope) {
        List<Track> queue = state.queue;
        if (queue == null) {
            return Unit.INSTANCE;
        }
        ((ListScope) scope).items(queue.size(), null, null, (itemScope, index, composer, changed) -> {
            Track track = queue.get(index);
            ClickAction play = () -> {
                viewModel.playback.skipTo(index);
                return Unit.INSTANCE;
            };
            MusicPlayerUi.TrackActions(track, track == current, play, composer, 0);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

/** The lyrics' lines; the line being sung is in the primary text colour, the others in the secondary one. */
final class LyricsItems implements Callback {
    private final Lyrics lyrics;
    private final Integer currentLine;
    private final AppColors colors;

    LyricsItems(Lyrics lyrics, Integer currentLine, AppColors colors, MusicViewModel viewModel, byte kind) {
        this.lyrics = lyrics;
        this.currentLine = currentLine;
        this.colors = colors;
    }

    @Override
    public Object invoke(Object scope) {
        List<LyricsLine> lines = lyrics.lines;
        ((ListScope) scope).items(lines.size(), null, null, (itemScope, index, composer, changed) -> {
            boolean current = currentLine != null && currentLine == index;
            TextStyle style = ((MusicThemeController) composer.consume(Locals.LocalTypography)).title;
            Text.basic(lines.get(index).text, Layouts.paddingSymmetric(ModifierCompanion.INSTANCE, 12.0F, 4.0F), current ? colors.textPrimary : colors.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
