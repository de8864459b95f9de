package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/*
 * The restart lambdas of MusicPlayerUi's composables: each calls its composable again with the same
 * arguments and changed | 1. Where one name serves several composables or call sites, the kind
 * says which.
 */

/** TrackItem. */
final class TrackInfoRestart implements Function2<Composer, Integer, Unit> {
    private final MusicViewModel viewModel;
    private final PlaybackState state;
    private final Track track;
    private final Modifier modifier;
    private final int changed;

    TrackInfoRestart(MusicViewModel viewModel, PlaybackState state, Track track, Modifier modifier, int changed) {
        this.viewModel = viewModel;
        this.state = state;
        this.track = track;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.TrackItem(viewModel, state, track, modifier, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** Kind 0: PlaybackControls(viewModel, state, focusRequester); kind 1: LikeAndMoreButtons(viewModel, track, modifier). */
final class PlayerPartRestart implements Function2<Composer, Integer, Unit> {
    private final MusicViewModel viewModel;
    private final Object first;
    private final Object second;
    private final int changed;
    private final byte kind;

    PlayerPartRestart(MusicViewModel viewModel, Object first, Object second, int changed, byte kind) {
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        if (kind == 0) {
            MusicPlayerUi.PlaybackControls(viewModel, (PlaybackState) first, (FocusHandle) second, composer, changed | 1);
        } else {
            MusicPlayerUi.LikeAndMoreButtons(viewModel, (Track) first, (Modifier) second, composer, changed | 1);
        }
        return Unit.INSTANCE;
    }
}

/** NowPlayingBar (kind 6: no track, 7: the bar). */
final class NowPlayingRestart implements Function2<Composer, Integer, Unit> {
    private final MusicViewModel viewModel;
    private final int changed;

    NowPlayingRestart(MusicViewModel viewModel, int changed, byte kind) {
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.NowPlayingBar(viewModel, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** PlayerScreen (kind 5: loading, 6: the player, 7: nothing playing). */
final class PlayerScreenRestart implements Function2<Composer, Integer, Unit> {
    private final MusicViewModel viewModel;
    private final FocusHandle focusRequester;
    private final int changed;

    PlayerScreenRestart(MusicViewModel viewModel, FocusHandle focusRequester, int changed, byte kind) {
        this.viewModel = viewModel;
        this.focusRequester = focusRequester;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.PlayerScreen(viewModel, focusRequester, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** QueuePanel (kind 0: empty queue, 1: the list). */
final class QueuePanelRestart implements Function2<Composer, Integer, Unit> {
    private final MusicViewModel viewModel;
    private final PlaybackState state;
    private final int changed;

    QueuePanelRestart(MusicViewModel viewModel, PlaybackState state, int changed, byte kind) {
        this.viewModel = viewModel;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.QueuePanel(viewModel, state, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** Kind 0: Caption(text); kind 1: SectionTitle(text). */
final class TextLineRestart implements Function2<Composer, Integer, Unit> {
    private final String text;
    private final int changed;
    private final byte kind;

    TextLineRestart(String text, int changed, byte kind) {
        this.text = text;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        if (kind == 0) {
            MusicPlayerUi.Caption(text, composer, changed | 1);
        } else {
            MusicPlayerUi.SectionTitle(text, composer, changed | 1);
        }
        return Unit.INSTANCE;
    }
}

/** QueueTab. */
final class PanelTabRestart implements Function2<Composer, Integer, Unit> {
    private final int iconRes;
    private final int labelRes;
    private final boolean selected;
    private final FocusHandle requester;
    private final ClickAction onClick;
    private final int changed;

    PanelTabRestart(int iconRes, int labelRes, boolean selected, FocusHandle requester, ClickAction onClick, int changed) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.selected = selected;
        this.requester = requester;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.QueueTab(iconRes, labelRes, selected, requester, onClick, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** LyricsPage (the side panel). */
final class SidePanelRestart implements Function2<Composer, Integer, Unit> {
    private final MusicViewModel viewModel;
    private final PlaybackState state;
    private final PanelTab tab;
    private final Callback onTabSelected;
    private final FocusHandle requester;
    private final Modifier modifier;
    private final int changed;

    SidePanelRestart(MusicViewModel viewModel, PlaybackState state, PanelTab tab, Callback onTabSelected, FocusHandle requester, Modifier modifier, int changed) {
        this.viewModel = viewModel;
        this.state = state;
        this.tab = tab;
        this.onTabSelected = onTabSelected;
        this.requester = requester;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.LyricsPage(viewModel, state, tab, onTabSelected, requester, modifier, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** IconToggle. */
final class IconToggleRestart implements Function2<Composer, Integer, Unit> {
    private final int iconRes;
    private final boolean active;
    private final ClickAction onClick;
    private final boolean showDot;
    private final int changed;
    private final int defaults;

    IconToggleRestart(int iconRes, boolean active, ClickAction onClick, boolean showDot, int changed, int defaults) {
        this.iconRes = iconRes;
        this.active = active;
        this.onClick = onClick;
        this.showDot = showDot;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.IconToggle(iconRes, active, onClick, showDot, composer, changed | 1, defaults);
        return Unit.INSTANCE;
    }
}

/** Kind 20: LyricsPanel(viewModel, lyrics). */
final class PairArgsRestart implements Function2<Composer, Integer, Unit> {
    private final int changed;
    private final MusicViewModel viewModel;
    private final Lyrics lyrics;

    PairArgsRestart(byte kind, int changed, MusicViewModel viewModel, Lyrics lyrics) {
        this.changed = changed;
        this.viewModel = viewModel;
        this.lyrics = lyrics;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.LyricsPanel(viewModel, lyrics, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** Kind 17: BlurredArtworkBackground(track). */
final class SingleArgRestart implements Function2<Composer, Integer, Unit> {
    private final Track track;
    private final int changed;

    SingleArgRestart(Track track, int changed, byte kind) {
        this.track = track;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.BlurredArtworkBackground(track, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** TrackActions (a queue row). */
final class QueueRowRestart implements Function2<Composer, Integer, Unit> {
    private final Track track;
    private final boolean current;
    private final ClickAction onClick;
    private final int changed;

    QueueRowRestart(Track track, boolean current, ClickAction onClick, int changed) {
        this.track = track;
        this.current = current;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.TrackActions(track, current, onClick, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** Kind 0: ContainerWithPadding (Canvas). */
final class ModifierContentRestart implements Function2<Composer, Integer, Unit> {
    private final int changed;
    private final Modifier modifier;
    private final Callback content;

    ModifierContentRestart(byte kind, int changed, Modifier modifier, Callback content) {
        this.changed = changed;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.ContainerWithPadding(modifier, content, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** Kind 0: ShowSheet (the selection handle's popup). */
final class SheetRestart implements Function2<Composer, Integer, Unit> {
    private final SheetHost host;
    private final SheetBody body;
    private final ComposableLambda content;
    private final int changed;

    SheetRestart(SheetHost host, SheetBody body, ComposableLambda content, int changed, byte kind) {
        this.host = host;
        this.body = body;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.ShowSheet(host, body, content, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** AnimatedSheet (the selection handle). */
final class AnimatedSheetRestart implements Function2<Composer, Integer, Unit> {
    private final SheetHost host;
    private final boolean start;
    private final SheetDirection direction;
    private final boolean mirrored;
    private final long offset;
    private final float elevation;
    private final SheetShape shape;
    private final int changed;

    AnimatedSheetRestart(SheetHost host, boolean start, SheetDirection direction, boolean mirrored, long offset, float elevation, SheetShape shape, int changed) {
        this.host = host;
        this.start = start;
        this.direction = direction;
        this.mirrored = mirrored;
        this.offset = offset;
        this.elevation = elevation;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.AnimatedSheet(host, start, direction, mirrored, offset, elevation, shape, composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** TrackBadge (the selection handle's icon). */
final class BadgeRestart implements Function2<Composer, Integer, Unit> {
    private final Modifier modifier;
    private final ClickAction action;
    private final boolean active;
    private final int changed;

    BadgeRestart(Modifier modifier, ClickAction action, boolean active, int changed) {
        this.modifier = modifier;
        this.action = action;
        this.active = active;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        MusicPlayerUi.TrackBadge(modifier, action, active, composer, changed | 1);
        return Unit.INSTANCE;
    }
}
