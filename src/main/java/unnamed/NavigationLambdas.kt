package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import it.zaldeza.musyx.tv.R
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope

/*
 * The lambdas NavigationDrawers builds: the drawer's blocks and row content, the route content, the
 * click and back actions, and the restart blocks that run a composable again with the same
 * arguments. The views read no semantics, so those blocks do nothing.
 */

/** Draws the dimming layer behind the expanded drawer at [alpha]. */
class StateLayerLambda(private val alpha: State<*>, kind: Byte) : Callback {
    override fun invoke(scope: Any?): Any? {
        (scope as DrawScope).drawShape(Colors.withAlpha(alpha.value as Float, Colors.BLACK), null)
        return Unit
    }
}

/** The drawer's semantics. */
class ModifierBlock(kind: Byte) : Callback {
    override fun invoke(scope: Any?): Any? = Unit
}

/** Expands the drawer while focus is inside it. */
class FocusStateLambda(private val expanded: MutableState<Any?>, kind: Byte) : Callback {
    override fun invoke(status: Any?): Any? {
        expanded.value = (status as FocusStatus).hasFocus
        return Unit
    }
}

/** The drawer's focus properties: entering it goes to [requester], the selected row. */
class FocusRequesterLambda(private val requester: FocusHandle, kind: Byte) : Callback {
    override fun invoke(properties: Any?): Any? {
        (properties as FocusProperties).enter = requester
        return Unit
    }
}

/** A drawer row's semantics: whether it is [selected]. */
class SelectedBlock(kind: Byte, private val selected: Boolean) : Callback {
    override fun invoke(scope: Any?): Any? = Unit
}

/** Kind 27: a drawer row's click, which navigates to its route. Kind 28: Back, which leaves the app when no route is left. */
class ActionLambda(private val first: Any?, private val second: Any?, private val kind: Byte) : Action {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind.toInt()) {
            27 -> (first as (Any?) -> Any?).invoke((second as NavItem).route)
            else -> if (!(first as MusicViewModel).back()) (second as () -> Any?).invoke()
        }
    }
}

/** A drawer row: its icon and, while the drawer is expanded, its label. */
class DrawerItemContent(
    private val item: NavItem, private val selected: Boolean, private val colors: ColorPalette, private val expanded: Boolean,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        composer.startReusableNode()
        composer.createNode()
        ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, RowMeasurePolicy(SpacedArrangement(14f, true, null), CoroutineKeys.centerVertically))
        ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, Layouts.paddingSymmetric(Layouts.fillMaxWidth(ModifierCompanion, 1f), 15f, 0f))
        ComponentLibrary.tintedIcon(item.iconRes, null, 0L, 22f, composer, 0, 6)
        if (expanded) {
            val style = (composer.consume(AppTheme.LocalTypography) as MusicTheme).label
            Texts.text(getStringRes(item.labelRes, composer), null, 0L, 0L, 0L, null, 0L, 2, false, 1, 0, null, style, composer, 0, 0, 4)
        }
        composer.endGroup(true)
    }
}

/** On a new route: moves focus to the route's content. */
class LaunchedBlock(private val focus: FocusHandle, continuation: Continuation<*>?, kind: Byte) :
    (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        focus.requestFocus()
        return Unit
    }
}

/** The route's screen, kept by the route's key. */
class RouteContentLambda(
    private val drawerFocus: FocusHandle, private val state: MusicViewModel, private val route: Route, private val focus: FocusHandle, kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = NavigationDrawers.routeScreen(state, route, focus, composer, 0)
}

/** MusicViewModel::navigate, as the drawer's onNavigate. */
class MemberReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Callback {
    override fun invoke(route: Any?): Any? {
        (boundReceiver as MusicViewModel).navigate(route as Route)
        return Unit
    }
}

/** Draws the footer's dot. */
class DrawLambda(kind: Byte) : Callback {
    override fun invoke(scope: Any?): Any? = Unit
}

/** A draw block as a modifier's content. */
class DrawWrapper(@JvmField val block: Function1<*, *>, kind: Byte)

class DrawerItemRestart(
    private val item: NavItem, private val route: Route, private val expanded: Boolean, private val focus: FocusHandle,
    private val callback: Function1<*, *>, private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = NavigationDrawers.drawerItem(item, route, expanded, focus, callback, composer, flags or 1)
}

class RouteScreenRestart(private val state: MusicViewModel, private val route: Route, private val focus: FocusHandle, private val flags: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = NavigationDrawers.routeScreen(state, route, focus, composer, flags or 1)
}

class ScreenRestartCallback(private val state: MusicViewModel, private val onExit: Action, private val flags: Int, kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = NavigationDrawers.mainLayout(state, onExit, composer, flags or 1)
}

class FooterRestart(private val modifier: Modifier?, private val showTitle: Boolean, private val flags: Int, private val defaults: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = NavigationDrawers.footer(modifier, showTitle, composer, flags or 1, defaults)
}
