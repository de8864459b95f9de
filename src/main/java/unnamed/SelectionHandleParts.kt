// Stand-ins for compose-foundation's text-selection handle internals that MusicPlayerUi's library
// fragments (HandlePopup, SelectionHandle, SelectionHandleIcon) use: the handle's offset provider and
// anchor, the popup, the text direction and the handle's semantics, content and drawing. The fragments are compiled, not run; the types carry
// only the members they use.
package unnamed

/** Gives the handle's position (OffsetProvider). */
interface SheetHost {
    fun provide(): Long
}

/** Where the handle sits relative to its position (HandleReferencePoint). */
open class SheetBody(@JvmField val name: String)

/** The handle anchors: its leading or trailing edge. */
class SheetAnim(name: String) : SheetBody(name)

object SheetAnchors {
    @JvmField val LEADING = SheetAnim("TopRight")
    @JvmField val TRAILING = SheetAnim("TopLeft")
}

/** The text direction at the handle (ResolvedTextDirection). */
enum class SheetDirection { Ltr, Rtl }

/** The handle's modifier. */
interface SheetShape : Modifier

/** Places the popup at the handle's position (HandlePositionProvider). */
class AnchoredPosition(@JvmField val anchor: SheetBody, @JvmField val host: SheetHost)

enum class SecurePolicy { Inherit, SecureOn, SecureOff }

class PopupSettings(@JvmField val focusable: Boolean, @JvmField val securePolicy: SecurePolicy, @JvmField val clippingEnabled: Boolean)

object PopupHost {
    /** A popup positioned by [position] showing [content]. */
    @JvmStatic
    fun popup(position: AnchoredPosition, onDismiss: Function0<*>?, settings: PopupSettings, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) {}
}

/** The view configuration local's value (ViewConfiguration). */
class ViewSettings(@JvmField val minimumTouchTarget: Long)

object UiLocals {
    @JvmField val LocalConfig = LocalProvidable({ ViewSettings(0L) }, 1.toByte())
}

/** The handle's semantics: its position and whether it is the start handle. */
class SheetSemantics(private val host: SheetHost, private val start: Boolean, private val leading: Boolean) : Callback {
    override fun invoke(receiver: Any?): Any? = Unit
}

/** The handle's content: the icon at its position. */
class SheetContent(
    private val settings: ViewSettings,
    private val offset: Long,
    private val leading: Boolean,
    private val modifier: Modifier,
    private val host: SheetHost,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {}
}

/** Draws the handle's drop shape (kind 0). */
class BadgeDrawer(private val kind: Byte, private val action: Any?, private val active: Boolean) : Callback {
    override fun invoke(scope: Any?): Any? = Unit
}
