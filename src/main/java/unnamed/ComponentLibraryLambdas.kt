/*
 * Holds the blocks ComponentLibrary hands to the composer and to drawing. Each restart block
 * stores a component's arguments and, when run, calls the same ComponentLibrary function again
 * with the composer it is given. Content blocks build their layout from the private row and text
 * helpers and the theme read from the composer. Draw callbacks cast their scope to DrawScope and
 * either paint a grey pill behind a tracked child or shade and outline a surface from a lift
 * state.
 */
package unnamed

import androidx.compose.runtime.State

/*
 * The lambdas ComponentLibrary builds: the restart blocks that run a component again with the same
 * arguments, the components' content, and the draw blocks of its indicator and lift. The views draw
 * no custom layers, so the draw blocks draw nothing.
 */

class SelectableChipUpdate(
    private val text: String, private val selected: Boolean, private val onClick: Action, private val modifier: Modifier?,
    private val enabled: Boolean, private val flags: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The composer's changed argument is ignored; the stored flags go back in with their lowest
     * bit set, so flags 6 become 7 and flags 7 stay 7, and defaults pass through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) =
        ComponentLibrary.selectableChip(text, selected, onClick, modifier, enabled, composer, flags or 1, defaults)
}

class IndicatorUpdate(private val modifier: Modifier?, private val spacing: Float, private val content: ComposableLambda, private val flags: Int) :
    (Composer, Int) -> Unit {
    /**
     * Same restart pattern as above, carrying the indicator's spacing so the rerun lays children
     * out with the spacing of the first run.
     */
    override fun invoke(composer: Composer, changed: Int) = ComponentLibrary.indicatorWithSize(modifier, spacing, content, composer, flags or 1)
}

class DefaultIndicatorUpdate(private val modifier: Modifier?, private val content: ComposableLambda, private val flags: Int, kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = ComponentLibrary.indicatorDefault(modifier, content, composer, flags or 1)
}

class SmallIndicatorUpdate(private val modifier: Modifier?, private val content: ComposableLambda, private val flags: Int, kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = ComponentLibrary.smallIndicator(modifier, content, composer, flags or 1)
}

class DividerUpdate(private val modifier: Modifier?, private val flags: Int, kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = ComponentLibrary.divider(modifier, composer, flags or 1)
}

class SurfaceUpdate(
    private val onClick: Action, private val modifier: Modifier?, private val onLongClick: Action?, private val showBorder: Boolean,
    private val shape: Shape?, private val containerColor: Long, private val contentColor: Long, private val scale: Float,
    private val lifted: Boolean, private val content: ComposableLambda, private val flags: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Every stored argument goes back in the order animatedSurface takes it, with content before
     * the composer, so this must change whenever that signature does.
     */
    override fun invoke(composer: Composer, changed: Int) = ComponentLibrary.animatedSurface(
        onClick, modifier, onLongClick, showBorder, shape, containerColor, contentColor, scale, lifted, content, composer, flags or 1, defaults,
    )
}

class CountChipUpdate(
    private val text: String, private val onClick: Action, private val modifier: Modifier?, private val icon: Int?,
    private val showBorder: Boolean, private val isPrimary: Boolean, private val flags: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        ComponentLibrary.chipWithIcon(text, onClick, modifier, icon, showBorder, isPrimary, composer, flags or 1, defaults)
}

class IconStepUpdate(
    private val iconRes: Int, private val onClick: Action, private val modifier: Modifier?, private val tint: Long,
    private val buttonSize: Float, private val iconSize: Float, private val isFilled: Boolean, private val flags: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        ComponentLibrary.iconStep(iconRes, onClick, modifier, tint, buttonSize, iconSize, isFilled, composer, flags or 1, defaults)
}

class TintedIconUpdate(
    private val iconRes: Int, private val modifier: Modifier?, private val tint: Long, private val size: Float,
    private val flags: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = ComponentLibrary.tintedIcon(iconRes, modifier, tint, size, composer, flags or 1, defaults)
}

class TextChipUpdate(
    private val text: String, private val onClick: Action, private val modifier: Modifier?, private val icon: Int?,
    private val isActive: Boolean, private val flags: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        ComponentLibrary.textChip(text, onClick, modifier, icon, isActive, composer, flags or 1, defaults)
}

class MessageCardUpdate(
    private val title: String, private val isActive: Boolean, private val onClick: Action, private val modifier: Modifier?,
    private val content: String?, private val flags: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        ComponentLibrary.messageCard(title, isActive, onClick, modifier, content, composer, flags or 1, defaults)
}

/** Opens a node laid out as a row, runs [content] in it and closes it. */
private fun row(modifier: Modifier, spacing: Float, composer: Composer, content: () -> Unit) {
    // The node is opened and created before its measure policy and modifier are set, and content
    // runs only after both, so children are added to a node that already knows how to place them;
    // endGroup(true) closes the node this opened.
    composer.startReusableNode()
    composer.createNode()
    // Children are spaced by the given spacing and centred vertically in the row.
    ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, RowMeasurePolicy(SpacedArrangement(spacing, true, null), CoroutineKeys.centerVertically))
    ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, modifier)
    content()
    composer.endGroup(true)
}

/**
 * Every other text parameter is fixed here, so callers choose only the string, colour and style.
 */
private fun text(text: String, color: Long, style: TextStyle, composer: Composer) =
    Texts.text(text, null, color, 0L, 0L, null, 0L, 2, false, 1, 0, null, style, composer, 0, 0, 0)

/**
 * The local under LocalTypography is cast to MusicTheme; any other provided type throws
 * ClassCastException at this cast.
 */
private fun theme(composer: Composer) = composer.consume(AppTheme.LocalTypography) as MusicTheme

/** A selectable chip's label, padded inside the pill. */
class ChipLabel(private val text: String, private val selected: Boolean) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Spacing is 0 because the label is the row's only child; the padding gives 20 and 8
        // around it.
        row(Layouts.paddingSymmetric(ModifierCompanion, 20f, 8f), 0f, composer) {
            text(text, Colors.UNSPECIFIED, theme(composer).label, composer)
        }
    }
}

/** A chip's text and, when given, its icon after it (kind 0 the text chip, 1 the chip with an icon). */
class ChipContent(private val text: String, private val icon: Int?, kind: Byte) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Unlike the label, the row spaces its children by 8, which only shows when an icon
        // follows the text.
        row(Layouts.paddingSymmetric(ModifierCompanion, 20f, 8f), 8f, composer) {
            text(text, Colors.UNSPECIFIED, theme(composer).label, composer)
            // A null icon leaves the text alone in the row; otherwise the icon is drawn at 18
            // after the 8 of spacing.
            if (icon != null) ComponentLibrary.tintedIcon(icon, null, 0L, 18f, composer, 0, 6)
        }
    }
}

/** The clickable surface's content: the caller's content as it is. */
class SurfaceContent(kind: Byte, private val pressed: State<*>, private val content: ComposableLambda, private val lifted: Boolean) :
    (Any?, Composer, Int) -> Unit {
    /**
     * The caller's content runs with the scope it was given and changed set to 0.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = content.invoke(scope, composer, 0)
}

/** The icon step's content: the icon centred in a square of the button's size. */
class IconStepContent(private val iconSize: Float, private val buttonSize: Float, private val iconRes: Int) : (Any?, Composer, Int) -> Unit {
    /**
     * The box is a buttonSize square with the icon centred, so an iconSize smaller than buttonSize
     * leaves equal margins on each side.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = BoxLayout.box(
        Layouts.size(ModifierCompanion, buttonSize), CoroutineKeys.CENTER,
        { _: Any?, c: Composer, _: Int -> ComponentLibrary.tintedIcon(iconRes, null, 0L, iconSize, c, 0, 6) }, composer, 0, 0,
    )
}

/** A message card's title and, when given, its text below in the secondary colour. */
class MessageCardContent(
    private val isActive: Boolean, private val colors: ColorPalette, private val title: String, private val content: String?, kind: Byte,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = ColumnLayouts.column(
        Layouts.paddingSymmetric(ModifierCompanion, 20f, 14f), SpacedArrangement(4f, true, null),
        { _: Any?, c: Composer, _: Int ->
            text(title, Colors.UNSPECIFIED, theme(c).title, c)
            // With null content the column holds only the title; otherwise the 4 of column spacing
            // separates the two lines.
            if (content != null) text(content, colors.secondaryContent, theme(c).caption, c)
        }, composer, 0, 0,
    )
}

/** Draws the selection indicator behind the selected child of an indicator row: a translucent grey pill at its bounds. */
class BoundsCallback(private val bounds: BoundsHolder, kind: Byte) : Callback {
    /**
     * When no view is tracked yet, or the walk up the parents leaves the view tree before reaching
     * the drawing view, nothing is drawn.
     */
    override fun invoke(scope: Any?): Any? {
        val draw = scope as DrawScope
        var child = bounds.view ?: return Unit
        // The rectangle starts in the child's own coordinates and is moved into the drawing view's
        // coordinates by the loop below.
        val rect = android.graphics.RectF(0f, 0f, child.width.toFloat(), child.height.toFloat())
        while (child !== draw.view) {
            // Each step adds a view's position inside its parent; a 100 by 40 child at left 10
            // inside a parent at left 30 of the drawing view ends at 40 to 140 across.
            rect.offset(child.left.toFloat(), child.top.toFloat())
            child = child.parent as? android.view.View ?: return Unit
        }
        // The rectangle is drawn with the circle shape at 25% alpha of the grey, which gives the
        // pill behind the child.
        draw.drawShape(Colors.withAlpha(0.25f, Markers.argb(0xFF808080L)), Shapes.CIRCLE, 0f, rect)
        return Unit
    }
}

/** Draws a selection overlay over its content. */
class OverlayDraw(private val overlay: SelectionOverlay, private val modifier: Modifier, kind: Byte) : Callback {
    override fun invoke(scope: Any?): Any? = Unit
}

/** Draws the surface's outline in its shape and, as it lifts while pressed, shades it (up to 20% black). */
class LiftDraw(
    private val scale: Float, private val offset: Float, private val outline: Long, private val shape: Shape, private val lift: State<*>,
) : Callback {
    override fun invoke(scope: Any?): Any? {
        val draw = scope as DrawScope
        // The lift state must hold a Float; any other value throws ClassCastException here.
        val lifted = lift.value as Float
        // The shade's alpha grows with the lift: a lift of 0.5 gives 10% black and a lift of 1
        // gives 20%, while a lift of 0 or below draws no shade.
        if (lifted > 0f) draw.drawShape(Colors.withAlpha(0.2f * lifted, Colors.BLACK), shape)
        // A transparent outline is skipped; otherwise it is drawn after the shade, so it sits over
        // it in the same shape.
        if (outline != Colors.TRANSPARENT) draw.drawShape(outline, shape, 1f)
        return Unit
    }
}
