// Stands in for the Compose UI runtime: applies what a Modifier carries to the Android view its node
// is mounted as. Sizes are dp, converted through the display density.
package unnamed

import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import java.util.WeakHashMap

/**
 * How the view sits in its parent: width and height in px or MATCH_PARENT / WRAP_CONTENT, the
 * weight (0 for none), and the margins in px that padding outside the view's own box gives.
 */
class LayoutHints(
    @JvmField val width: Int, @JvmField val height: Int, @JvmField val weight: Float,
    @JvmField val marginStart: Int, @JvmField val marginTop: Int, @JvmField val marginEnd: Int, @JvmField val marginBottom: Int,
)

object ModifierViews {
    private val keyHandlers = WeakHashMap<View, List<KeyElement>>()
    /** The draw blocks over each view, and where focus goes when it enters a group from outside. */
    private val drawLayers = WeakHashMap<View, BlockDrawable>()
    private val enterTargets = WeakHashMap<View, FocusHandle>()
    private val focusWatchers = WeakHashMap<View, List<Function1<Any?, Any?>>>()
    private val layerOrigins = WeakHashMap<View, Long>()
    private val focusGroups = WeakHashMap<View, Boolean>()
    private val fillShares = WeakHashMap<View, FloatArray>()

    /**
     * Applies [modifier] to [view] and returns its layout hints. Padding that comes before the
     * view's own box (size, background, click) is outside it, so it becomes margins.
     */
    @JvmStatic fun apply(view: View, modifier: Modifier): LayoutHints {
        val density = view.resources.displayMetrics.density
        fun px(dp: Float) = Math.round(dp * density)
        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT
        var weight = 0f
        val outer = FloatArray(4)
        val inner = FloatArray(4)
        var inside = false
        val backgrounds = ArrayList<Drawable>()
        val focusCallbacks = ArrayList<Function1<Any?, Any?>>()
        val keys = ArrayList<KeyElement>()
        var focusScale = 1f
        val draws = ArrayList<Function1<Any?, Any?>>()
        var enter: FocusHandle? = null
        var group = false
        val share = floatArrayOf(1f, 1f)
        for (element in modifier.elements) {
            when (element) {
                is PaddingElement -> {
                    val into = if (inside) inner else outer
                    into[0] += element.start; into[1] += element.top; into[2] += element.end; into[3] += element.bottom
                }
                is SizeElement -> {
                    if (!element.width.isNaN() && width == ViewGroup.LayoutParams.WRAP_CONTENT) width = px(element.width)
                    if (!element.height.isNaN() && height == ViewGroup.LayoutParams.WRAP_CONTENT) height = px(element.height)
                    inside = true
                }
                is FillElement -> {
                    if (!element.widthFraction.isNaN() && width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        share[0] = element.widthFraction
                    }
                    if (!element.heightFraction.isNaN() && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        share[1] = element.heightFraction
                    }
                }
                is WeightElement -> weight = element.weight
                is BackgroundModifier -> {
                    backgrounds.add(drawable(element.brush, element.shape, density))
                    inside = true
                }
                is ClipElement -> {
                    clip(view, element.shape, density)
                    inside = true
                }
                is ClickableElement -> {
                    element.onClick?.let { click -> view.setOnClickListener { click.invoke() } }
                    element.onLongClick?.let { click -> view.setOnLongClickListener { click.invoke(); true } }
                    view.isEnabled = element.enabled
                    inside = true
                }
                is FocusableElement -> {
                    view.isFocusable = element.enabled
                    view.isFocusableInTouchMode = element.enabled
                }
                is FocusRequesterElement -> (element.requester as? FocusHandle)?.bind(view)
                is FocusChangedElement -> focusCallbacks.add(element.onChanged)
                is KeyElement -> keys.add(element)
                is FocusScaleElement -> focusScale = element.scale
                is BorderElement -> {
                    backgrounds.add(border(element, density))
                    inside = true
                }
                is DrawWithCallback -> backgrounds.add(BlockDrawable(listOf(element.callback.block), view, density))
                is CarrierElement -> when (element.what) {
                    "bounds" -> (element.value as BoundsHolder).view = view
                    "draw" -> draws.add(((element.value as? DrawWrapper)?.block ?: element.value) as Function1<Any?, Any?>)
                    "layer" -> layer(view, element.value as Function1<Any?, Any?>)
                    "focusGroup" -> group = true
                    "focusProperties" -> enter = FocusProperties().also { (element.value as Function1<Any?, Any?>).invoke(it) }.enter
                }
            }
        }
        view.setPaddingRelative(px(inner[0]), px(inner[1]), px(inner[2]), px(inner[3]))
        if (backgrounds.isNotEmpty()) view.background = if (backgrounds.size == 1) backgrounds[0] else LayerDrawable(backgrounds.toTypedArray())
        if (keys.isEmpty()) keyHandlers.remove(view) else keyHandlers[view] = keys
        if (focusScale != 1f) {
            view.setOnFocusChangeListener { v, focused ->
                v.scaleX = if (focused) focusScale else 1f
                v.scaleY = v.scaleX
            }
        }
        if (focusCallbacks.isNotEmpty()) watchFocus(view, focusCallbacks) else if (focusWatchers.containsKey(view)) focusWatchers[view] = emptyList()
        drawOver(view, draws, density)
        if (enter == null) enterTargets.remove(view) else enterTargets[view] = enter
        if (group) focusGroups[view] = true else focusGroups.remove(view)
        if (share[0] < 1f || share[1] < 1f) fillShares[view] = share else fillShares.remove(view)
        return LayoutHints(width, height, weight, px(outer[0]), px(outer[1]), px(outer[2]), px(outer[3]))
    }

    /** The shares of its parent's width and height that [view] fills (fillMaxWidth(0.4f)), when one is under 1. */
    @JvmStatic fun fillShare(view: View): FloatArray? = fillShares[view]

    /**
     * Sends [event] to the key handlers of the focused view under [root] and then of its parents up
     * to [root], as Compose bubbles onKeyEvent; true when one consumed it.
     */
    @JvmStatic fun dispatchKey(root: View, event: KeyEvent): Boolean {
        var view: View? = root.findFocus()
        while (view != null) {
            keyHandlers[view]?.forEach { if (it.onKey.invoke(event) == true) return true }
            if (view === root) break
            view = view.parent as? View
        }
        return false
    }

    /**
     * Where focus moving from [from] to [to] goes: when [to] is inside a group with an enter target
     * (focusProperties { enter }) that [from] is outside of, the target's view.
     */
    @JvmStatic fun entering(from: View, to: View): View {
        var group = to.parent as? View
        while (group != null) {
            val target = enterTargets[group]?.view
            if (target != null && target.isAttachedToWindow && !isInside(from, group)) return target
            group = group.parent as? View
        }
        return to
    }

    /**
     * The focus group (focusGroup()) that [to] is in and [from] is not, when the group's bounds as
     * a whole do not lie in [direction] from [from]: Compose's focus search weighs a group as one,
     * so it does not enter such a group (a panel over the player's content never leaves to the
     * content around it). Null when focus may go to [to].
     */
    @JvmStatic fun refusedGroup(from: View, to: View, direction: Int): ViewGroup? {
        val source = bounds(from)
        var group = to.parent as? View
        while (group != null && !isInside(from, group)) {
            if (focusGroups.containsKey(group)) {
                val r = bounds(group)
                val candidate = when (direction) {
                    View.FOCUS_LEFT -> (source.right > r.right || source.left >= r.right) && source.left > r.left
                    View.FOCUS_RIGHT -> (source.left < r.left || source.right <= r.left) && source.right < r.right
                    View.FOCUS_UP -> (source.bottom > r.bottom || source.top >= r.bottom) && source.top > r.top
                    else -> (source.top < r.top || source.bottom <= r.top) && source.bottom < r.bottom
                }
                if (!candidate) return group as ViewGroup
            }
            group = group.parent as? View
        }
        return null
    }

    private fun bounds(view: View): android.graphics.Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return android.graphics.Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun isInside(view: View, group: View): Boolean {
        var at: View? = view
        while (at != null && at !== group) at = at.parent as? View
        return at === group
    }

    /** Runs [blocks] in a drawable over [view] (its overlay), sized with the view. */
    private fun drawOver(view: View, blocks: List<Function1<Any?, Any?>>, density: Float) {
        val existing = drawLayers[view]
        if (blocks.isEmpty()) {
            if (existing != null) view.overlay.remove(existing)
            drawLayers.remove(view)
            return
        }
        if (existing != null) {
            existing.blocks = blocks
            existing.invalidateSelf()
            return
        }
        val drawable = BlockDrawable(blocks, view, density)
        drawable.setBounds(0, 0, view.width, view.height)
        view.addOnLayoutChangeListener { _, l, t, r, b, _, _, _, _ -> drawable.setBounds(0, 0, r - l, b - t) }
        view.overlay.add(drawable)
        drawLayers[view] = drawable
    }

    /** Applies a graphicsLayer block's scale, alpha and transform origin to [view]. */
    private fun layer(view: View, block: Function1<Any?, Any?>) {
        val layer = GraphicsLayerScope().also { block.invoke(it) }
        view.scaleX = layer.scaleX
        view.scaleY = layer.scaleY
        view.alpha = layer.alpha
        pivot(view, layer.transformOrigin, view.width, view.height)
        if (layerOrigins.put(view, layer.transformOrigin) != null) return
        view.addOnLayoutChangeListener { v, l, t, r, b, _, _, _, _ ->
            layerOrigins[v]?.let { pivot(v, it, r - l, b - t) }
        }
    }

    /** Sets [view]'s pivot at a transform origin (fractions of the size, packed as two floats). */
    private fun pivot(view: View, origin: Long, width: Int, height: Int) {
        view.pivotX = Float.fromBits((origin ushr 32).toInt()) * width
        view.pivotY = Float.fromBits(origin.toInt()) * height
    }

    /**
     * Calls [callbacks] with a FocusStatus whenever focus enters or leaves [view] or its children,
     * and when the view is attached with focus already inside (as focus given before attaching is).
     */
    private fun watchFocus(view: View, callbacks: List<Function1<Any?, Any?>>) {
        // One listener a view, calling the callbacks of the latest pass.
        if (focusWatchers.put(view, callbacks) != null) return
        var had = false
        val check = {
            val has = view.hasFocus()
            if (has != had) {
                had = has
                val status = FocusStatus(view.isFocused, has)
                focusWatchers[view]?.forEach { it.invoke(status) }
            }
        }
        val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ -> check() }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
                check()
            }
            override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnGlobalFocusChangeListener(listener)
        })
        if (view.isAttachedToWindow) {
            view.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
            check()
        }
    }

    private fun radius(shape: Shape?, density: Float) = (shape as? RoundedShape)?.radius?.times(density) ?: 0f

    private fun drawable(brush: Brush, shape: Shape?, density: Float): Drawable {
        val drawable = GradientDrawable()
        when (brush) {
            is SolidBrush -> Colors.toArgb(brush.color)?.let { drawable.setColor(it) }
            is LinearGradientSpec -> {
                val colors = brush.colors.map { Colors.toArgb(if (it is Colors) it.value else it as Long) ?: 0 }.toIntArray()
                val vertical = java.lang.Float.intBitsToFloat((brush.end ushr 32).toInt()) == 0f
                drawable.orientation = if (vertical) GradientDrawable.Orientation.TOP_BOTTOM else GradientDrawable.Orientation.TL_BR
                val stops = brush.stops
                if (stops != null && stops.size == colors.size) drawable.setColors(colors, stops.toFloatArray()) else drawable.colors = colors
            }
        }
        if ((shape as? RoundedShape)?.percent == 50) drawable.shape = GradientDrawable.OVAL else drawable.cornerRadius = radius(shape, density)
        return drawable
    }

    private fun border(element: BorderElement, density: Float): Drawable {
        val drawable = drawable(SolidBrush(Colors.TRANSPARENT), element.shape, density) as GradientDrawable
        drawable.setStroke(Math.round(element.width * density), Colors.toArgb(element.color) ?: 0)
        return drawable
    }

    private fun clip(view: View, shape: Shape?, density: Float) {
        val rounded = shape as? RoundedShape
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                if (rounded?.percent == 50) outline.setOval(0, 0, v.width, v.height)
                else outline.setRoundRect(0, 0, v.width, v.height, radius(shape, density))
            }
        }
        view.clipToOutline = true
    }
}
