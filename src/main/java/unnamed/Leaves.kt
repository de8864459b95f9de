// Stands in for the Compose UI runtime: the content composables (icons, images, spacers) and the
// tv clickable surface and card, which emit nodes that ComposeView mounts as views.
package unnamed

/** A drawable resource to paint (painterResource). */
class Painter(@JvmField val resId: Int)

object Painters {
    @JvmStatic fun load(resId: Int, composer: Composer, changed: Int) = Painter(resId)
}

object Icons {
    /** Icon(painter, modifier, tint); an unspecified tint leaves the drawable's colours. */
    @JvmStatic fun icon(painter: Painter, modifier: Modifier, tint: Long, composer: Composer, changed: Int) {
        composer.emitLeaf(UiNode.Kind.ICON, modifier, mapOf("drawable" to painter.resId, "tint" to tint.takeIf { it != Colors.UNSPECIFIED }, "contentDescription" to null))
    }
}

object Images {
    /** Coil's AsyncImage(url, modifier) with the caller's other arguments left out; the image crops to the node. */
    @JvmStatic fun asyncImage(url: String?, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
        composer.emitLeaf(UiNode.Kind.IMAGE, modifier, mapOf("url" to url, "drawable" to null, "contentDescription" to null))
    }
}

object Spacers {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) {
        composer.emitLeaf(UiNode.Kind.SPACER, modifier, emptyMap())
    }

    /** The same empty node, as ComponentLibrary calls it. */
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer, changed: Int) = spacer(composer, modifier)
}

/** The surface's shapes when idle, focused, pressed, selected and disabled. */
class SurfaceShapes(@JvmField val shape: Shape, val focused: Shape, val pressed: Shape, val focusedDisabled: Shape, val disabled: Shape)

/** Container and content colours when idle, focused, pressed and disabled. */
class SurfaceColors(
    @JvmField val containerColor: Long, @JvmField val contentColor: Long, val focusedContainerColor: Long, val focusedContentColor: Long,
    val pressedContainerColor: Long, val pressedContentColor: Long, val disabledContainerColor: Long, val disabledContentColor: Long,
)

/** The scale when idle, focused, pressed, selected and disabled. */
class SurfaceScale(val scale: Float, @JvmField val focusedScale: Float, val pressedScale: Float, val focusedDisabledScale: Float, val disabledScale: Float)

class Stroke(@JvmField val width: Float, @JvmField val color: Long)

class SurfaceBorder(@JvmField val stroke: Stroke?, @JvmField val shape: Shape?) {
    companion object {
        @JvmField val NONE = SurfaceBorder(null, null)
    }
}

/** The borders when idle, focused, pressed, disabled, and focused while disabled (the tv order). */
class SurfaceBorders(val border: SurfaceBorder, val focused: SurfaceBorder, val pressed: SurfaceBorder, val disabled: SurfaceBorder, val focusedDisabled: SurfaceBorder)

class Glow {
    companion object {
        @JvmField val NONE = Glow()
    }
}

/** The style of a plain surface; the one caller passes it on unread. */
class SurfaceStyle

object ShapeDefaults {
    @JvmField val DEFAULT: Shape = Shapes.rounded(8f)
}

/** MutableInteractionSource: whether its surface's view is focused or pressed (SurfaceFrame sets them); no drag is tracked. */
class InteractionState {
    @JvmField val focused = androidx.compose.runtime.mutableStateOf(false)
    @JvmField val pressed = androidx.compose.runtime.mutableStateOf(false)
}

typealias InteractionTracker = InteractionState

object Interactions {
    @JvmStatic fun collectPressed(source: InteractionState, composer: Composer, changed: Int): androidx.compose.runtime.State<Boolean> = source.pressed

    /** Nothing drags here either. */
    @JvmStatic fun collectIsDragged(source: InteractionState, composer: Composer, changed: Int): androidx.compose.runtime.MutableState<Boolean> =
        androidx.compose.runtime.mutableStateOf(false)
}

object Surfaces {
    /** ClickableSurfaceDefaults.colors. */
    @JvmStatic fun colors(
        container: Long, content: Long, focusedContainer: Long, focusedContent: Long, pressedContainer: Long, pressedContent: Long,
        disabledContainer: Long, disabledContent: Long, composer: Composer, changed: Int, defaults: Int,
    ) = SurfaceColors(container, content, focusedContainer, focusedContent, pressedContainer, pressedContent, disabledContainer, disabledContent)

    /**
     * The tv clickable Surface: a SURFACE node, clickable and focusable, scaled while focused, in the
     * container colour, border and shape of its state (idle, focused, pressed, disabled) as its view
     * reports it through the interaction; its content sees the content colour of that state.
     */
    @JvmStatic fun clickableSurface(
        onClick: Function0<*>?, modifier: Modifier, onLongClick: Function0<*>?, enabled: Boolean, shapes: SurfaceShapes,
        colors: SurfaceColors, scale: SurfaceScale, borders: SurfaceBorders, glow: ClickableSurfaceGlow?, interaction: InteractionState?,
        content: Function3<Any?, Composer, Int, Any?>, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        var source = composer.rememberedValue()
        if (source === ComposerSlots.EMPTY) source = InteractionState().also { composer.updateRememberedValue(it) }
        val state = interaction ?: source as InteractionState
        val focused = state.focused.value
        val pressed = state.pressed.value
        val container = if (!enabled) colors.disabledContainerColor else if (pressed) colors.pressedContainerColor else if (focused) colors.focusedContainerColor else colors.containerColor
        val contentColor = if (!enabled) colors.disabledContentColor else if (pressed) colors.pressedContentColor else if (focused) colors.focusedContentColor else colors.contentColor
        val border = if (focused && !enabled) borders.focusedDisabled else if (!enabled) borders.disabled else if (pressed) borders.pressed else if (focused) borders.focused else borders.border
        val shape = if (pressed) shapes.pressed else if (focused) shapes.focused else shapes.shape
        var surface = modifier.then(BackgroundModifier(1f, SolidBrush(container), shape))
        border.stroke?.let { surface = surface.then(BorderElement(it.width, it.color, border.shape ?: shape)) }
        surface = surface.then(ClickableElement(onClick, onLongClick, enabled)).then(FocusableElement(enabled)).then(FocusScaleElement(scale.focusedScale))
        composer.startReusableNode()
        composer.createNode()
        val node = composer.currentNode
        node.kind = UiNode.Kind.SURFACE
        node.modifier = surface
        node.props["interaction"] = state
        composer.provide(arrayOf(ContentColor.local.provides(Colors(contentColor)))) { content.invoke(BoxScopes, composer, 0) }
        composer.endGroup(true)
    }

    /** A surface that is not clickable, in a style nothing here reads: its content in a SURFACE node. */
    @JvmStatic fun surface(modifier: Modifier, style: SurfaceStyle?, content: Function3<Any?, Composer, Int, Any?>, composer: Composer, changed: Int) {
        composer.startReusableNode()
        composer.createNode()
        composer.currentNode.kind = UiNode.Kind.SURFACE
        composer.currentNode.modifier = modifier
        content.invoke(BoxScopes, composer, 0)
        composer.endGroup(true)
    }

    /** The tv Card: a clickable surface with the card's shape, colours and scale. */
    @JvmStatic fun card(
        onClick: Function0<*>?, modifier: Modifier, onLongClick: Function0<*>?, shapes: SurfaceShapes, colors: SurfaceColors,
        scale: SurfaceScale, border: Any?, glow: Any?, interaction: InteractionState?, content: Function3<Any?, Composer, Int, Any?>,
        composer: Composer, changed: Int, defaults: Int,
    ) = clickableSurface(onClick, modifier, onLongClick, true, shapes, colors, scale, SurfaceBorders(SurfaceBorder.NONE, SurfaceBorder.NONE, SurfaceBorder.NONE, SurfaceBorder.NONE, SurfaceBorder.NONE), null, interaction, content, composer, changed, 0, 0)
}

object CardDefaults {
    @JvmField val SHAPE: Shape = Shapes.rounded(8f)

    @JvmStatic fun shape(shape: Shape, defaults: Int) = SurfaceShapes(shape, shape, shape, shape, shape)

    /** CardDefaults.colors(containerColor, focusedContainerColor); a left-out focused colour is the container's. */
    @JvmStatic fun colors(container: Long, focusedContainer: Long, composer: Composer, defaults: Int): SurfaceColors {
        val focused = if (defaults and 4 != 0) container else focusedContainer
        val content = (composer.consume(ContentColor.local) as Colors).value
        return SurfaceColors(container, content, focused, content, focused, content, container, content)
    }

    /** CardDefaults.scale() with every argument left out: 1.1 while focused. */
    @JvmStatic fun scale(defaults: Int) = SurfaceScale(1f, 1.1f, 1f, 1f, 1f)
}
