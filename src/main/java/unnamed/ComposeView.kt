// Stands in for the Compose UI runtime: the view that composes its content, mounts the node tree as
// Android views, composes again on the main looper when snapshot state it read changes, and keeps
// focus on the same node across passes.
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import java.util.WeakHashMap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class ComposeView(context: Context) : FrameLayout(context) {
    private var content: Function2<Composer, Int, Unit>? = null
    private var composer: Composer? = null
    private var applyHandle: ObserverHandle? = null
    private val reads = HashSet<Any>()
    private var scheduled = false
    private val main = Handler(Looper.getMainLooper())
    private val scrolled = WeakHashMap<View, Int>()
    /** The arrangement or box policy each mounted layout places its children by. */
    private val placing = WeakHashMap<View, Any?>()
    /** The key of the node each mounted view shows; a view is kept for the same node only. */
    private val keys = WeakHashMap<View, Long>()

    /** The parent composition is the activity's; nothing to link here. */
    fun setParentCompositionContext(parent: Any?) {}

    fun setContent(content: Function2<Composer, Int, Unit>) {
        this.content = content
        if (isAttachedToWindow) compose()
    }

    /**
     * Keys go to the onKeyEvent handlers of the focused view and its parents first. A D-pad key no
     * view takes moves focus that way, as the window does on a device (which a host that hands keys
     * straight to the activity does not).
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val focused = findFocus()
        val handled = ModifierViews.dispatchKey(this, event) || super.dispatchKeyEvent(event) || moveFocus(event)
        if (findFocus() !== focused) FocusHandle.keyMovedFocus()
        return handled
    }

    /** Once laid out, focus requests that waited for their views' layout are tried again. */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        post {
            FocusHandle.retryWaiting()
            if (rootView.findFocus() == null) requestFocus()
        }
    }

    /**
     * Content that fills its size fills the room the parent offers, as Compose measures a root
     * with the parent's largest size, even when this view's own size is to wrap its content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val params = if (childCount > 0) getChildAt(0).layoutParams else null
        fun fill(spec: Int, fills: Boolean) =
            if (fills && MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST) MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY) else spec
        super.onMeasure(fill(widthMeasureSpec, params?.width == LayoutParams.MATCH_PARENT), fill(heightMeasureSpec, params?.height == LayoutParams.MATCH_PARENT))
    }

    private fun moveFocus(event: KeyEvent): Boolean {
        val direction = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> return false
        }
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val focused = findFocus() ?: return requestFocus(direction)
        // As Compose's focus search: the items of the focused view's own lists first, innermost out, then the whole window.
        var list: View? = focused
        var next: View? = null
        while (next == null) {
            do list = list?.parent as? View while (list != null && list !is ListScrollView && list !is HorizontalScrollView)
            next = search(focused, direction, list as ViewGroup?)
            if (list == null) break
        }
        return next != null && ModifierViews.entering(focused, next).requestFocus(direction)
    }

    /** The next view from [focused] in [direction] among [list]'s items, or in the window when [list] is null. */
    private fun search(focused: View, direction: Int, list: ViewGroup?): View? {
        fun find() = if (list == null) focused.focusSearch(direction) else FocusFinder.getInstance().findNextFocus(list, focused, direction)
        // A focus group that the search may not enter is shut while it searches again.
        val shut = HashMap<ViewGroup, Int>()
        var next = find()
        while (next != null) {
            val group = ModifierViews.refusedGroup(focused, next, direction) ?: break
            shut[group] = group.descendantFocusability
            group.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            next = find()
        }
        shut.forEach { (group, value) -> group.descendantFocusability = value }
        return next
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSnapshotNotifications()
        applyHandle = Snapshot.registerApplyObserver { changed, _ ->
            val written = changed.toList()
            main.post { if (written.any { it in reads }) schedule() }
        }
        if (content != null) compose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        applyHandle?.dispose()
        applyHandle = null
        composer?.let {
            it.dispose()
            it.scope.cancel()
        }
        composer = null
    }

    private fun schedule() {
        if (scheduled) return
        scheduled = true
        main.post {
            scheduled = false
            if (isAttachedToWindow) compose()
        }
    }

    /** Runs one composition pass and mounts its nodes. */
    private fun compose() {
        val body = content ?: return
        val composer = composer ?: Composer(MainScope(), this).also { composer = it }
        val focused = findFocus()?.let { chainOf(it) }
        // A focused view that mounting removes leaves focus with no view, rather than with the first the window finds.
        val focusability = descendantFocusability
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        reads.clear()
        Snapshot.observe({ reads.add(it) }, null) {
            composer.compose { c, changed ->
                c.provide(arrayOf(AndroidLocals.CONTEXT.provides(context), AndroidLocals.VIEW.provides(this), AndroidLocals.resources.provides(resources))) {
                    body.invoke(c, changed)
                }
            }
            // Mounting runs the graphicsLayer blocks, whose reads count as the pass's too.
            mountChildren(this, composer.root.children)
        }
        // States the pass created count as written from now on, so their first write recomposes.
        Snapshot.notifyObjectsInitialized()
        descendantFocusability = focusability
        if (focused != null && keepFocus(focused)) return
        // A TV's window is not in touch mode, so it always has a focused view when one can take focus.
        if (rootView.findFocus() == null) requestFocus()
    }

    /** The node key of [view] and of each parent up to this view (null for a view no node shows), with its index in its parent. */
    private fun chainOf(view: View): List<Pair<Long?, Int>> {
        val chain = ArrayList<Pair<Long?, Int>>()
        var at = view
        while (at !== this) {
            val parent = at.parent as? ViewGroup ?: break
            chain.add(Pair(keys[at], parent.indexOfChild(at)))
            at = parent
        }
        return chain
    }

    /**
     * Focus stays on the node that had it before the pass, wherever that node is mounted now. When
     * it is gone, the nearest of its parents that is still there gives focus, once laid out, to
     * what now stands where the gone node's line stood: the item that took its place in a list,
     * or a new page (its first item). True when that waits for the layout.
     */
    private fun keepFocus(chain: List<Pair<Long?, Int>>): Boolean {
        if (chain.isEmpty() || findFocus()?.let { keys[it] } == chain[0].first) return false
        val views = HashMap<Long, View>()
        fun collect(view: View) {
            keys[view]?.let { views[it] = view }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(this)
        if (views[chain[0].first]?.requestFocus() == true) return false
        for (level in 1 until chain.size) {
            val parent = chain[level].first?.let { views[it] } ?: continue
            // The line under the parent, down through a list's inner layout to the item.
            var below = level - 1
            while (below > 0 && chain[below].first == null) below--
            FocusHandle(parent, chain.subList(below, level).map { it.second }.asReversed()).requestFocus()
            return true
        }
        return false
    }

    private fun mountChildren(parent: ViewGroup, nodes: List<UiNode>) {
        nodes.forEachIndexed { index, node ->
            val existing = parent.getChildAt(index)
            val view = if (existing != null && fits(existing, node)) {
                existing
            } else {
                createView(node).also {
                    if (existing != null) parent.removeViewAt(index)
                    parent.addView(it, index)
                }
            }
            bind(parent, view, node, index)
        }
        while (parent.childCount > nodes.size) parent.removeViewAt(parent.childCount - 1)
    }

    private fun viewClass(node: UiNode): Class<*> = when (node.kind) {
        UiNode.Kind.COLUMN, UiNode.Kind.ROW -> LinearLayout::class.java
        UiNode.Kind.BOX -> BoxView::class.java
        UiNode.Kind.SURFACE -> SurfaceFrame::class.java
        UiNode.Kind.LAZY_COLUMN -> ListScrollView::class.java
        UiNode.Kind.LAZY_ROW -> HorizontalScrollView::class.java
        UiNode.Kind.TEXT -> TextView::class.java
        UiNode.Kind.IMAGE -> ArtworkView::class.java
        UiNode.Kind.ICON -> ImageView::class.java
        UiNode.Kind.SPACER -> View::class.java
        UiNode.Kind.TEXT_FIELD -> EditText::class.java
    }

    private fun fits(view: View, node: UiNode): Boolean =
        view.javaClass == viewClass(node) && keys[view] == node.key &&
            (view !is LinearLayout || view.orientation == orientation(node))

    private fun orientation(node: UiNode) = if (node.kind == UiNode.Kind.ROW) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL

    private fun createView(node: UiNode): View = when (node.kind) {
        UiNode.Kind.COLUMN, UiNode.Kind.ROW -> LinearLayout(context).also { it.orientation = orientation(node) }
        UiNode.Kind.BOX -> BoxView(context)
        UiNode.Kind.SURFACE -> SurfaceFrame(context)
        // Lists scroll at once: a smooth scroll runs in draw passes, which a host that draws no frames never makes.
        // A list is not focusable itself, as a lazy list isn't: focus asked of it goes to its items.
        UiNode.Kind.LAZY_COLUMN -> ListScrollView(context).also {
            it.isSmoothScrollingEnabled = false
            it.isFocusable = false
            it.addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL })
        }
        UiNode.Kind.LAZY_ROW -> HorizontalScrollView(context).also {
            it.isSmoothScrollingEnabled = false
            it.isFocusable = false
            it.addView(LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL })
        }
        UiNode.Kind.TEXT -> TextView(context)
        UiNode.Kind.IMAGE -> ArtworkView(context)
        UiNode.Kind.ICON -> ImageView(context)
        UiNode.Kind.SPACER -> SpacerView(context)
        UiNode.Kind.TEXT_FIELD -> TextFieldViews.create(context)
    }

    private fun px(dp: Float) = (dp * resources.displayMetrics.density + 0.5f).toInt()

    private fun bind(parent: ViewGroup, view: View, node: UiNode, index: Int) {
        keys[view] = node.key
        val hints = ModifierViews.apply(view, node.modifier)
        // A row that shares its width out by weight takes all the width it is offered, as Compose's does.
        val fillsRow = node.kind == UiNode.Kind.ROW && node.children.any { child -> child.modifier.elements.any { it is WeightElement } }
        val width = if (fillsRow && hints.width == ViewGroup.LayoutParams.WRAP_CONTENT) ViewGroup.LayoutParams.MATCH_PARENT else hints.width
        val params = if (parent is LinearLayout) {
            val vertical = parent.orientation == LinearLayout.VERTICAL
            val weighted = hints.weight > 0f
            LinearLayout.LayoutParams(if (weighted && !vertical) 0 else width, if (weighted && vertical) 0 else hints.height, hints.weight).also {
                if (index > 0) {
                    val space = px((placing[parent] as? Arrangement)?.space ?: 0f)
                    if (vertical) it.topMargin = space else it.marginStart = space
                }
            }
        } else {
            LayoutParams(width, hints.height).also {
                val align = node.modifier.elements.filterIsInstance<AlignElement>().lastOrNull()?.alignment
                    ?: (placing[parent] as? BoxMeasurePolicy)?.alignment
                if (align != null) it.gravity = align.gravity
            }
        }
        params.marginStart += hints.marginStart
        params.topMargin += hints.marginTop
        params.marginEnd += hints.marginEnd
        params.bottomMargin += hints.marginBottom
        view.layoutParams = params
        when (node.kind) {
            UiNode.Kind.COLUMN, UiNode.Kind.ROW -> {
                val layout = view as LinearLayout
                val policy = node.measurePolicy
                val arrangement = (policy as? ColumnMeasurePolicy)?.arrangement ?: (policy as? RowMeasurePolicy)?.arrangement
                val cross = (policy as? ColumnMeasurePolicy)?.alignment?.gravity ?: (policy as? RowMeasurePolicy)?.alignment?.gravity ?: 0
                layout.gravity = cross or (arrangement?.gravity ?: 0)
                placing[layout] = arrangement
                mountChildren(layout, node.children)
            }
            UiNode.Kind.BOX, UiNode.Kind.SURFACE -> {
                placing[view] = node.measurePolicy
                if (view is SurfaceFrame) view.watch(node.props["interaction"] as InteractionState)
                mountChildren(view as ViewGroup, node.children)
            }
            UiNode.Kind.LAZY_COLUMN, UiNode.Kind.LAZY_ROW -> {
                val scroll = view as FrameLayout
                val list = scroll.getChildAt(0) as LinearLayout
                val padding = node.props["padding"] as PaddingValues?
                if (padding != null) list.setPaddingRelative(px(padding.start), px(padding.top), px(padding.end), px(padding.bottom))
                placing[list] = node.props["arrangement"]
                mountChildren(list, node.children)
                val target = node.props["scrollTo"] as Int?
                if (target != null && scrolled[view] != target) {
                    scrolled[view] = target
                    scroll.post {
                        val child = list.getChildAt(target) ?: return@post
                        scroll.scrollTo(child.left, child.top)
                    }
                }
            }
            UiNode.Kind.TEXT -> TextViews.bind(view as TextView, node)
            UiNode.Kind.IMAGE, UiNode.Kind.ICON -> ImageViews.bind(view as ImageView, node)
            UiNode.Kind.SPACER -> {}
            UiNode.Kind.TEXT_FIELD -> TextFieldViews.bind(view as EditText, node)
        }
    }

    companion object {
        private var started = false

        /** Sends apply notifications for writes to global snapshot state, once per main-loop turn. */
        private fun startSnapshotNotifications() {
            if (started) return
            started = true
            var pending = false
            val handler = Handler(Looper.getMainLooper())
            Snapshot.registerGlobalWriteObserver {
                if (!pending) {
                    pending = true
                    handler.post {
                        pending = false
                        Snapshot.sendApplyNotifications()
                    }
                }
            }
        }
    }
}

/** A Box: as Compose measures it, a side that a child fills takes the room offered even when the box wraps its content. */
private class BoxView(context: Context) : FrameLayout(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        fun fill(spec: Int, fills: (ViewGroup.LayoutParams) -> Boolean) =
            if (MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST && (0 until childCount).any { fills(getChildAt(it).layoutParams) }) {
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY)
            } else {
                spec
            }
        super.onMeasure(fill(widthMeasureSpec) { it.width == LayoutParams.MATCH_PARENT }, fill(heightMeasureSpec) { it.height == LayoutParams.MATCH_PARENT })
        fitShares(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * A child that fills a share of a side (fillMaxWidth(0.4f)) takes that share of the inside; a
     * side the box wraps then wraps its children as measured.
     */
    private fun fitShares(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val children = (0 until childCount).map { getChildAt(it) }
        if (children.none { ModifierViews.fillShare(it) != null }) return
        fun spec(share: Float, inside: Int, measured: Int) =
            MeasureSpec.makeMeasureSpec(if (share < 1f) Math.round(inside * share).coerceAtLeast(0) else measured, MeasureSpec.EXACTLY)
        for (child in children) {
            val share = ModifierViews.fillShare(child) ?: continue
            val params = child.layoutParams as MarginLayoutParams
            child.measure(spec(share[0], measuredWidth - paddingLeft - paddingRight - params.leftMargin - params.rightMargin, child.measuredWidth),
                spec(share[1], measuredHeight - paddingTop - paddingBottom - params.topMargin - params.bottomMargin, child.measuredHeight))
        }
        fun wrap(spec: Int, measured: Int, size: (View) -> Int) =
            if (MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY) measured else children.filter { it.visibility != GONE }.maxOfOrNull(size) ?: measured
        setMeasuredDimension(
            wrap(widthMeasureSpec, measuredWidth) { it.measuredWidth + (it.layoutParams as MarginLayoutParams).let { p -> p.leftMargin + p.rightMargin } + paddingLeft + paddingRight },
            wrap(heightMeasureSpec, measuredHeight) { it.measuredHeight + (it.layoutParams as MarginLayoutParams).let { p -> p.topMargin + p.bottomMargin } + paddingTop + paddingBottom },
        )
    }
}

/** A Spacer: as large as its modifier makes it, and nothing along a side it does not size. */
private class SpacerView(context: Context) : View(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        fun size(spec: Int) = if (MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(spec) else 0
        setMeasuredDimension(size(widthMeasureSpec), size(heightMeasureSpec))
    }
}

/** A clickable surface: tells its interaction whether it is focused or pressed, as its drawable state changes. */
class SurfaceFrame(context: Context) : FrameLayout(context) {
    private var interaction: InteractionState? = null

    fun watch(interaction: InteractionState) {
        this.interaction = interaction
        drawableStateChanged()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        interaction?.let {
            it.focused.value = isFocused
            it.pressed.value = isPressed
        }
    }
}

/**
 * An image that loads from an address: along a side its parent leaves unbounded it takes the
 * picture's aspect ratio (as Coil's AsyncImage measures under an unbounded constraint); until the
 * picture arrives, one whose width is given is square (as the covers are), so a card has its size
 * before its cover.
 */
class ArtworkView(context: Context) : ImageView(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val picture = drawable
        val openHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        val sized = picture != null && picture.intrinsicWidth > 0 && picture.intrinsicHeight > 0
        if (!openHeight || !sized && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, if (sized) width * picture!!.intrinsicHeight / picture.intrinsicWidth else width)
    }
}

/**
 * A lazy column's scrolling view. Its own arrow-key scrolling is off: an arrow key always moves
 * focus to the next item (ComposeView's focus search), and the list then scrolls to it.
 */
private class ListScrollView(context: Context) : ScrollView(context) {
    override fun executeKeyEvent(event: KeyEvent) = false
}
