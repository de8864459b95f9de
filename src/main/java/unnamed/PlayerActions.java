package unnamed;

import android.view.KeyEvent;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

/*
 * The actions and callbacks MusicPlayerUi remembers: the player's function references, the side
 * panel's tab handling, seeking, and the track's like, more and lyrics-retry actions. Where one
 * name serves several call sites, the kind says which.
 */

/**
 * A bound reference to a playback controller method, by kind: 15 and 19 toggle (play/pause), 16 and
 * 20 next, 17 toggleShuffle, 18 previous, 21 cycleRepeat.
 */
final class MethodReference implements ClickAction, FunctionRef {
    private final PlaybackController player;
    private final byte kind;

    MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.player = (PlaybackController) receiver;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 15:
            case 19:
                player.toggle();
                break;
            case 16:
            case 20:
                player.next();
                break;
            case 17:
                player.toggleShuffle();
                break;
            case 18:
                player.previous();
                break;
            default:
                player.cycleRepeat();
                break;
        }
        return Unit.INSTANCE;
    }
}

/** Kind 17: opens the player screen (the mini player's track). */
final class OpenPlayerAction implements ClickAction {
    private final MusicViewModel viewModel;

    OpenPlayerAction(MusicViewModel viewModel, byte kind) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.navigate(PlayerRoute.INSTANCE);
        return Unit.INSTANCE;
    }
}

/** Kind 19: the side panel's open tab, none at first. */
final class InitialTabFactory implements ClickAction {
    InitialTabFactory(byte kind) {
    }

    @Override
    public Object invoke() {
        return StateFactory.mutableStateOf(null);
    }
}

/** Kind 23: opens the given tab and moves focus into the panel. */
final class TabSelector implements Callback {
    private final FocusHandle panelRequester;
    private final MutableState openTab;

    TabSelector(FocusHandle panelRequester, MutableState openTab, byte kind) {
        this.panelRequester = panelRequester;
        this.openTab = openTab;
    }

    @Override
    public Object invoke(Object tab) {
        openTab.setValue(tab);
        panelRequester.requestFocus();
        return Unit.INSTANCE;
    }
}

/** Kind 1: closes the panel, remembering which tab was open so focus can return to it. */
final class PanelCloser implements ClickAction {
    private final MutableState openTab;
    private final State lastTab;

    PanelCloser(MutableState openTab, State lastTab, byte kind) {
        this.openTab = openTab;
        this.lastTab = lastTab;
    }

    @Override
    public Object invoke() {
        ((MutableState) lastTab).setValue(openTab.getValue());
        openTab.setValue(null);
        return Unit.INSTANCE;
    }
}

/** Runs the wrapped action (kind 1: a queue row's click, kind 2: back while the panel is open). */
final class ActionWrapper implements ClickAction {
    private final ClickAction action;

    ActionWrapper(ClickAction action, byte kind) {
        this.action = action;
    }

    @Override
    public Object invoke() {
        return action.invoke();
    }
}

/** Kind 4: while the side panel is open, keys other than Back that reach the player's content are consumed. */
final class KeyHandler implements Callback {
    private final MutableState openTab;

    KeyHandler(MutableState openTab, byte kind) {
        this.openTab = openTab;
    }

    @Override
    public Object invoke(Object event) {
        return openTab.getValue() != null && ((KeyEvent) event).getKeyCode() != KeyEvent.KEYCODE_BACK;
    }
}

/** A panel tab button (kind 0: Queue, 1: Lyrics): closes the panel when that tab is open, else opens it. */
final class TabClickAction implements ClickAction {
    private final ClickAction close;
    private final Callback select;
    private final MutableState openTab;
    private final PanelTab tab;

    TabClickAction(ClickAction close, Callback select, MutableState openTab, byte kind) {
        this.close = close;
        this.select = select;
        this.openTab = openTab;
        this.tab = kind == 0 ? PanelTab.Queue : PanelTab.Lyrics;
    }

    @Override
    public Object invoke() {
        if (openTab.getValue() == tab) {
            close.invoke();
        } else {
            select.invoke(tab);
        }
        return Unit.INSTANCE;
    }
}

/** Kind 3: each step of a drag along the progress bar (a D-pad press) seeks 10 s, as the remote's rewind and fast-forward do. */
final class SeekDragHandler implements Callback {
    private final MusicViewModel viewModel;

    SeekDragHandler(MusicViewModel viewModel, byte kind) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object delta) {
        viewModel.playback.seekBy((long) (((Float) delta) * 10000f));
        return Unit.INSTANCE;
    }
}

/** A track's action: kind 1 fetches its lyrics again, kind 2 opens its menu. */
final class TrackAction implements ClickAction {
    private final MusicViewModel viewModel;
    private final Track track;
    private final byte kind;

    TrackAction(MusicViewModel viewModel, Track track, byte kind) {
        this.viewModel = viewModel;
        this.track = track;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            PlayerLyrics.retry(viewModel, track);
        } else {
            viewModel.setOverlay(new Overlay(track));
        }
        return Unit.INSTANCE;
    }
}

/** Kind 0: likes the track, or unlikes it when [liked]. */
final class FavoriteToggle implements ClickAction {
    private final MusicViewModel viewModel;
    private final Track track;
    private final boolean liked;

    FavoriteToggle(byte kind, MusicViewModel viewModel, Track track, boolean liked) {
        this.viewModel = viewModel;
        this.track = track;
        this.liked = liked;
    }

    @Override
    public Object invoke() {
        viewModel.likeTrack(track, !liked);
        return Unit.INSTANCE;
    }
}
