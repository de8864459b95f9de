// The actions and callbacks MusicPlayerUi remembers: the player's function references, the side
// panel's tab handling, seeking, and the track's like, more and lyrics-retry actions. Where one
// name serves several call sites, the kind says which.
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * A bound reference to a playback controller method, by kind: 15 and 19 toggle (play/pause), 16 and
 * 20 next, 17 toggleShuffle, 18 previous, 21 cycleRepeat.
 */
internal class MethodReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, private val kind: Byte) : ClickAction, FunctionRef {
    private val player = receiver as PlaybackController

    override fun invoke(): Any? = when (kind.toInt()) {
        15, 19 -> player.toggle()
        16, 20 -> player.next()
        17 -> player.toggleShuffle()
        18 -> player.previous()
        else -> player.cycleRepeat()
    }
}

/** Kind 17: opens the player screen (the mini player's track). */
internal class OpenPlayerAction(private val viewModel: MusicViewModel, kind: Byte) : ClickAction {
    override fun invoke(): Any? = viewModel.navigate(PlayerRoute)
}

/** Kind 19: the side panel's open tab, none at first. */
internal class InitialTabFactory(kind: Byte) : ClickAction {
    override fun invoke(): Any? = StateFactory.mutableStateOf(null)
}

/** Kind 23: opens the given tab and moves focus into the panel. */
internal class TabSelector(private val panelRequester: FocusHandle, private val openTab: MutableState<Any?>, kind: Byte) : Callback {
    override fun invoke(tab: Any?): Any? {
        openTab.value = tab
        panelRequester.requestFocus()
        return Unit
    }
}

/** Kind 1: closes the panel, remembering which tab was open so focus can return to it. */
internal class PanelCloser(private val openTab: MutableState<Any?>, private val lastTab: State<*>, kind: Byte) : ClickAction {
    override fun invoke(): Any? {
        (lastTab as MutableState<Any?>).value = openTab.value
        openTab.value = null
        return Unit
    }
}

/** Runs the wrapped action (kind 1: a queue row's click, kind 2: back while the panel is open). */
internal class ActionWrapper(private val action: ClickAction, kind: Byte) : ClickAction {
    override fun invoke(): Any? = action()
}

/** Kind 4: while the side panel is open, keys other than Back that reach the player's content are consumed. */
internal class KeyHandler(private val openTab: MutableState<Any?>, kind: Byte) : Callback {
    override fun invoke(event: Any?): Any? = openTab.value != null && (event as KeyEvent).keyCode != KeyEvent.KEYCODE_BACK
}

/** A panel tab button (kind 0: Queue, 1: Lyrics): closes the panel when that tab is open, else opens it. */
internal class TabClickAction(private val close: ClickAction, private val select: Callback, private val openTab: MutableState<Any?>, kind: Byte) : ClickAction {
    private val tab = if (kind.toInt() == 0) PanelTab.Queue else PanelTab.Lyrics

    override fun invoke(): Any? {
        if (openTab.value === tab) close() else select(tab)
        return Unit
    }
}

/** Kind 3: each step of a drag along the progress bar (a D-pad press) seeks 10 s, as the remote's rewind and fast-forward do. */
internal class SeekDragHandler(private val viewModel: MusicViewModel, kind: Byte) : Callback {
    override fun invoke(delta: Any?): Any? = viewModel.playback.seekBy(((delta as Float) * 10000f).toLong())
}

/** A track's action: kind 1 fetches its lyrics again, kind 2 opens its menu. */
internal class TrackAction(private val viewModel: MusicViewModel, private val track: Track, private val kind: Byte) : ClickAction {
    override fun invoke(): Any? = if (kind.toInt() == 1) PlayerLyrics.retry(viewModel, track) else viewModel.setOverlay(Overlay(track))
}

/** Kind 0: likes the track, or unlikes it when [liked]. */
internal class FavoriteToggle(kind: Byte, private val viewModel: MusicViewModel, private val track: Track, private val liked: Boolean) : ClickAction {
    override fun invoke(): Any? = viewModel.likeTrack(track, !liked)
}
