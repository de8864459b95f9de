// The composables that ComposeLambda's restart kinds call again, under the holder names it calls
// them by, and the small types those kinds carry. Most point at the composable of the same job
// under its own name.
package unnamed

/** Kind 10 and kind 11: the navigation root and the side drawer (NavigationDrawers.appRoot, drawer). */
object NavigationActions {
    @JvmStatic
    fun screen(viewModel: MusicViewModel, services: AppServices, onExit: Action, composer: Composer, changed: Int) =
        NavigationDrawers.appRoot(viewModel, services, onExit, composer, changed)

    @JvmStatic
    fun bar(route: Route, onNavigate: Callback, focus: FocusHandle, composer: Composer, changed: Int) =
        NavigationDrawers.drawer(route, onNavigate, focus, composer, changed)
}

/** Kind 13: the player's progress row (MusicPlayerUi.ProgressRow). */
object MusicUiPlayback {
    @JvmStatic
    fun panel(viewModel: MusicViewModel, state: PlaybackState, modifier: Modifier, composer: Composer, changed: Int) =
        MusicPlayerUi.ProgressRow(viewModel, state, modifier, composer, changed)
}

/** Kind 0 carries a menu target that nothing here reads. */
class Target

/** Kind 0: content bound to an action and a target; it draws the content. */
object Helper {
    @JvmStatic
    fun bindContent(action: Any?, target: Target?, content: ComposableLambda, composer: Composer, changed: Int) = content.invoke(composer, 0)
}

/** Kind 2 carries a profile state and a marker that nothing here reads. */
class ProfileState
class Marker

/** Kind 2: a profile page's content; it draws the content. */
object ProfileScreen {
    @JvmStatic
    fun content(state: ProfileState?, marker: Marker?, content: ComposableLambda, composer: Composer, changed: Int) = content.invoke(composer, 0)
}

/** Kind 1: the holder the box's callback hands its value to. */
class PlayerStateHolder {
    @JvmField var value: Any? = null
}

/** Kind 0: keeps what the callback gets in the holder. */
class Sink(private val holder: PlayerStateHolder, private val kind: Byte) : Callback {
    override fun invoke(value: Any?): Any? {
        holder.value = value
        return Unit
    }
}

/** Kind 15 (a scroll-by frame): what has been scrolled so far. */
class ScrollAccumulator {
    @JvmField var consumed = 0f
}

/** Kind 15: the scrolling whose logic the frame dispatches through. */
class ScrollSession(@JvmField val logic: ScrollLogic)

/** Kind 17: a section of the settings page, and the settings it changes. */
enum class SettingsSection { Appearance, FontSize, Language, Lyrics }

class SettingsFlow(@JvmField val viewModel: MusicViewModel)
