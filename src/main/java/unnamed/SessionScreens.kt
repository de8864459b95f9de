package unnamed

import it.zaldeza.musyx.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The services the root hands to the signed-in effects, none are needed yet. */
class AppServices

/** A session that could not be opened, with the reason. */
class SessionFailed(@JvmField val message: String) : ScreenState()

private fun colors(composer: Composer) = composer.consume(AppTheme.LocalColors) as ColorPalette

private fun theme(composer: Composer) = composer.consume(AppTheme.LocalTypography) as MusicTheme

private fun text(text: String, color: Long, style: TextStyle, composer: Composer) =
    Texts.text(text, null, color, 0L, 0L, null, 0L, 1, true, Int.MAX_VALUE, 1, null, style, composer, 0, 0, 0)

/** A full-screen column centred on the screen. */
private fun centred(composer: Composer, content: (Composer) -> Unit) = BoxLayout.box(
    Layouts.FILL_MAX_SIZE, CoroutineKeys.CENTER,
    { _: Any?, c: Composer, _: Int ->
        ColumnLayouts.column(null, SpacedArrangement(16f, true, null), { _: Any?, cc: Composer, _: Int -> content(cc) }, c, 0, 0)
    }, composer, 0, 0,
)

/** The screens shown while no session is open. */
object SessionScreens {
    /** A status line (checking the saved token, signing in). */
    @JvmStatic
    fun statusMessage(message: String, composer: Composer, changed: Int) = centred(composer) { c ->
        text(message, colors(c).content, theme(c).title, c)
    }

    /** The device code to enter and where to enter it, or why signing in failed. */
    @JvmStatic
    fun signIn(state: MusicViewModel, composer: Composer, changed: Int) = centred(composer) { c ->
        val flow = (state.screen() as? ScreenState.SignIn)?.flow
        val code = flow?.code?.value
        val failure = flow?.failure?.value
        val resources = c.consume(AndroidLocals.resources) as android.content.res.Resources
        text(getStringRes(R.string.session_sign_in, c), colors(c).content, theme(c).headingLarge, c)
        when {
            failure != null -> text(failure, colors(c).error, theme(c).body, c)
            code != null -> {
                text(resources.getString(R.string.start_sign_in, code.userCode, code.verificationUrl), colors(c).secondaryContent, theme(c).body, c)
                text(code.userCode, colors(c).accent, theme(c).largest, c)
            }
            else -> text(getStringRes(R.string.session_getting_code, c), colors(c).secondaryContent, theme(c).body, c)
        }
    }

    /** Why the session could not be opened. */
    @JvmStatic
    fun failure(message: String, composer: Composer, changed: Int) = centred(composer) { c ->
        text(getStringRes(R.string.session_failed, c), colors(c).content, theme(c).headingLarge, c)
        text(message, colors(c).error, theme(c).body, c)
    }
}

/** What the root lays over its content. */
object AppOverlays {
    /** The view model's pending event as a message at the bottom, for a few seconds. */
    @JvmStatic
    fun globalOverlay(state: MusicViewModel, composer: Composer, changed: Int) {
        val pending = state.pendingEvent.value
        composer.startReplaceGroup(if (pending == null) 0 else 1)
        if (pending != null) {
            val message = when (val event = pending.event) {
                is MessageState -> getStringRes(event.resId, composer)
                else -> event.toString()
            }
            val hide: suspend CoroutineScope.() -> Unit = {
                delay(3000)
                if (state.pendingEvent.value === pending) state.pendingEvent.value = null
            }
            Effects.launchedEffect(hide, composer, pending.id)
            BoxLayout.box(Layouts.FILL_MAX_SIZE, CoroutineKeys.BOTTOM_CENTER, { _: Any?, c: Composer, _: Int ->
                val box = Compose.background(Layouts.paddingEdges(ModifierCompanion, 0f, 0f, 32f, 0), colors(c).containerHigh, Shapes.rounded(12f))
                BoxLayout.box(box, null, { _: Any?, cc: Composer, _: Int ->
                    Texts.text(message, Layouts.paddingSymmetric(ModifierCompanion, 20f, 12f), colors(cc).content, 0L, 0L, null, 0L, 1, true, Int.MAX_VALUE, 1, null, theme(cc).body, cc, 0, 0, 0)
                }, c, 0, 0)
            }, composer, 0, 0)
        }
        composer.endGroup(false)
    }

    /**
     * The view model's overlay (a track's menu) over the content; Back closes it. A playlist page
     * draws the menu among its rows itself.
     */
    @JvmStatic
    fun contentOverlay(state: MusicViewModel, composer: Composer, changed: Int) {
        val overlay = state.messageState.value
        Effects.backHandler(overlay != null, { state.setOverlay(null) }, composer, 0, 0)
        val menu = overlay?.takeIf { state.navigator.currentRoute() !is PlaylistRoute }
        composer.startReplaceGroup(if (menu == null) 0 else 1)
        if (menu != null) {
            BoxLayout.box(Layouts.FILL_MAX_SIZE, CoroutineKeys.CENTER, { _: Any?, c: Composer, _: Int ->
                val background = Compose.background(ModifierCompanion, colors(c).surface, Shapes.rounded(16f))
                val card = Layouts.paddingSymmetric(background, 0f, 20f)
                BoxLayout.box(card, null, { _: Any?, cc: Composer, _: Int ->
                    BrowseScreens.trackMenu(state, menu.track, null, cc)
                }, c, 0, 0)
            }, composer, 0, 0)
        }
        composer.endGroup(false)
    }
}

/** What runs while a session is open. */
object SessionEffects {
    /**
     * When a session opens, the routes start where MusicViewModel.onSignedIn left its navigation:
     * at Home, with the profile (Settings) above it if that is where the user was.
     */
    @JvmStatic
    fun signedInEffects(state: MusicViewModel, services: AppServices, composer: Composer, changed: Int) {
        val sync: suspend CoroutineScope.() -> Unit = {
            val navigation = state.navigationState
            val destinations = navigation.backStack.value + navigation.currentDestination()
            state.navigator.reset(destinations.map { if (it == Destination.Profile) Routes else HomeRoute })
        }
        Effects.launchedEffect(sync, composer, state.screen())
    }
}
