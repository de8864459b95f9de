// Stands in for the Compose UI runtime: the drawing, focus, key and semantics modifiers as element
// data. What views cannot show (semantics, draw callbacks, blur, shadow) rides along unapplied.
package unnamed

object Compose {
    /** The layout coordinates of [coordinator] (compose-ui's fragments read them; views have none). */
    @JvmStatic fun findCoordinates(coordinator: NodeCoordinator) = Coordinates(coordinator)

    /** A float as Compose's toString methods print it (one decimal place at least). */
    @JvmStatic fun formatFloat(value: Float): String = value.toString()

    @JvmStatic fun rememberLambda(key: Int, block: Any?, composer: Composer) = ComposableLambda.remember(key, block, composer)

    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape?): Modifier =
        modifier.then(BackgroundModifier(1f, SolidBrush(color), shape))

    /** background(brush, shape, alpha) with its default mask; a left-out shape is the rectangle. */
    @JvmStatic fun background(modifier: Modifier, brush: Brush, shape: Shape?, defaults: Int): Modifier =
        modifier.then(BackgroundModifier(1f, brush, shape))

    /** A top-to-bottom gradient background through (stop, colour) pairs. */
    @JvmStatic fun verticalGradient(modifier: Modifier, stops: List<*>, shape: Shape?, defaults: Int) =
        background(modifier, Brushes.verticalGradient(stops.map { it as Pair<*, *> }.toTypedArray()), shape, defaults)

    @JvmStatic fun shadow(modifier: Modifier, elevation: Float, shape: Shape?, defaults: Int): Modifier =
        modifier.then(CarrierElement("shadow", elevation))

    /** On a TV the D-pad drags: left and right on the focused view are a drag of one step back or forth. */
    @JvmStatic fun onDrag(modifier: Modifier, onDelta: Function1<Any?, Any?>): Modifier =
        modifier.then(KeyElement { event ->
            val key = event as android.view.KeyEvent
            val step = when (key.keyCode) {
                android.view.KeyEvent.KEYCODE_DPAD_LEFT -> -1f
                android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> 1f
                else -> return@KeyElement false
            }
            if (key.action == android.view.KeyEvent.ACTION_DOWN) onDelta.invoke(step)
            true
        })
}

object FocusModifiers {
    @JvmStatic fun focusRequester(modifier: Modifier?, requester: Any?): Modifier = (modifier ?: Modifier).then(FocusRequesterElement(requester))

    @JvmStatic fun focusRequester(requester: Any?) = focusRequester(Modifier, requester)

    @JvmStatic fun focusable(modifier: Modifier): Modifier = modifier.then(FocusableElement(true))

    /** focusable(enabled, interactionSource). */
    @JvmStatic fun focusable(modifier: Modifier, enabled: Boolean, interaction: Any?): Modifier = modifier.then(FocusableElement(enabled))

    @JvmStatic fun focusGroup(modifier: Modifier): Modifier = modifier.then(CarrierElement("focusGroup"))

    @JvmStatic fun focusProperties(modifier: Modifier, block: Function1<Any?, Any?>): Modifier =
        modifier.then(CarrierElement("focusProperties", block))

    /** [onChanged] gets a FocusStatus whenever the view's focus changes. */
    @JvmStatic fun onFocusChange(modifier: Modifier, onChanged: Function1<Any?, Any?>): Modifier = modifier.then(FocusChangedElement(onChanged))

    /** [onKey] gets the android.view.KeyEvent and answers true when it consumed it. */
    @JvmStatic fun onKeyEvent(modifier: Modifier, onKey: Function1<Any?, Any?>): Modifier = modifier.then(KeyElement(onKey))
}

typealias Focusing = FocusModifiers
typealias ModifierExt = FocusModifiers

/** The focus state that onFocusChange callbacks get. */
class FocusStatus(val isFocused: Boolean, val hasFocus: Boolean)

object SemanticsModifiers {
    @JvmStatic fun semantics(modifier: Modifier, block: Function1<Any?, Any?>): Modifier = modifier.then(CarrierElement("semantics", block))
}

object DrawModifiers {
    /** A draw callback; views draw only what the other modifiers and nodes give them, so it is carried unrun. */
    @JvmStatic fun drawOver(modifier: Modifier, block: Any?): Modifier = modifier.then(CarrierElement("draw", block))
}

object CommonUtils {
    /** graphicsLayer { block }: carried unrun. */
    @JvmStatic fun layerWithBlock(modifier: Modifier, block: Function1<Any?, Any?>): Modifier = modifier.then(CarrierElement("layer", block))

    /** graphicsLayer(shape, clip = true) with its default mask: clips to the shape. */
    @JvmStatic fun layerWithShape(modifier: Modifier, unused: Float, shape: Shape?, defaults: Int): Modifier = modifier.then(ClipElement(shape))
}

/** Blurs what is drawn under it; carried unapplied. */
data class BlurElement(val radius: Int, val clip: Boolean) : Modifier

typealias UiModifier = Modifier
