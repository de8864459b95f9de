// Stands in for the Compose UI runtime: text styles, fonts from res/font, and the text composable,
// which emits a TEXT node that TextViews.bind shows in a TextView.
package unnamed

class FontWeight(@JvmField val weight: Int) {
    companion object {
        @JvmField val REGULAR = FontWeight(400)
        @JvmField val MEDIUM = FontWeight(500)
        @JvmField val SEMI_BOLD = FontWeight(600)
        @JvmField val BOLD = FontWeight(700)
    }
}

/** A font resource of the app (R.font.*) at a weight. */
class FontItem(@JvmField val resId: Int, @JvmField val weight: FontWeight)

class FontFamily(@JvmField val fonts: List<FontItem>)

/** Compose's TextAlign value: 1 left, 2 right, 3 center, 5 start, 6 end. */
data class TextAlignment(@JvmField val value: Int)

typealias TextAlignValue = TextAlignment

/** A shadow behind text: colour, offset (x and y floats packed in a long) and blur radius in px. */
class TextShadow(@JvmField val color: Long, @JvmField val offset: Long, @JvmField val blurRadius: Float) {
    companion object {
        @JvmField val NONE = TextShadow(Colors.UNSPECIFIED, 0L, 0f)
    }
}

/** Colour and text units are packed longs (Colors, Units); 0 means unspecified for the units. */
class TextStyle(
    @JvmField val color: Long, @JvmField val fontSize: Long, @JvmField val fontWeight: FontWeight?,
    @JvmField val fontFamily: FontFamily?, @JvmField val letterSpacing: Long, @JvmField val textAlign: Int,
    @JvmField val lineHeight: Long, @JvmField val shadow: TextShadow? = null,
) {
    /** Compose's constructor with its default mask: bit 0 set leaves the colour unspecified. */
    constructor(
        color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textAlign: Int, lineHeight: Long, defaults: Int,
    ) : this(if (defaults and 1 != 0) Colors.UNSPECIFIED else color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight)

    companion object {
        /** Compose's copy: a set bit in [defaults] (by Compose's parameter index) keeps the style's own value. */
        @JvmStatic
        fun copy(
            style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
            letterSpacing: Long, shadow: TextShadow?, lineHeight: Long, textIndent: Any?, defaults: Int,
        ): TextStyle {
            fun given(bit: Int) = defaults and (1 shl bit) == 0
            return TextStyle(
                if (given(0)) color else style.color, if (given(1)) fontSize else style.fontSize,
                if (given(2)) fontWeight else style.fontWeight, if (given(5)) fontFamily else style.fontFamily,
                if (given(7)) letterSpacing else style.letterSpacing, style.textAlign,
                if (given(17)) lineHeight else style.lineHeight, if (given(13)) shadow else style.shadow,
            )
        }
    }
}

typealias TextStyleSpec = TextStyle

/** The colour that content (text, icons) takes when it is given none; surfaces provide it. */
object ContentColor {
    @JvmField val local = LocalProvidable({ Colors(Colors.BLACK) }, 1.toByte())
}

object Texts {
    @JvmStatic fun concat(first: String?, second: String?, third: String?): String = "$first$second$third"

    /** stringResource([resId]) in a replace group keyed [key], as the composables inline it. */
    @JvmStatic
    fun stringRes(composer: Composer, key: Int, resId: Int, same: Composer, unused: Boolean): String {
        composer.startReplaceGroup(key)
        val text = (composer.consume(AndroidLocals.resources) as android.content.res.Resources).getString(resId)
        composer.endGroup(false)
        return text
    }

    /** A rectangle drawn into [scope]'s canvas (compose-ui's fragments draw the handle bitmap with it). */
    @JvmStatic
    fun drawRect(scope: CanvasDrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, defaults: Int) {
        val canvas = CanvasUtils.nativeCanvas(scope.drawParams.canvas)
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits(topLeft.toInt())
        val paint = android.graphics.Paint().apply { this.color = (color ushr 32).toInt() }
        canvas.drawRect(left, top, left + Float.fromBits((size shr 32).toInt()), top + Float.fromBits(size.toInt()), paint)
    }

    @JvmStatic fun setKeyHash(hash: Int, composer: Composer, setter: NodeSetter, node: Composer) = ComposerOps.setKeyHash(hash, composer, setter, node)

    /**
     * Compose's Text. [defaults] has a bit per Compose parameter (0 text, 1 modifier, 2 color, 3 fontSize,
     * 7 letterSpacing, 9 textAlign, 10 lineHeight, 11 overflow, 12 softWrap, 13 maxLines, 14 minLines,
     * 15 onTextLayout, 16 style); a set bit means the argument was left out.
     */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: TextAlignment?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
        style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val ownColor = if (given(2)) color else Colors.UNSPECIFIED
        val resolvedColor = when {
            ownColor != Colors.UNSPECIFIED -> ownColor
            style.color != Colors.UNSPECIFIED -> style.color
            else -> (composer.consume(ContentColor.local) as Colors).value
        }
        val size = if (given(3) && fontSize != 0L) fontSize else style.fontSize
        val align = if (given(9) && textAlign != null) textAlign.value else style.textAlign
        composer.emitLeaf(
            UiNode.Kind.TEXT, if (given(1) && modifier != null) modifier else Modifier,
            mapOf(
                "text" to text, "style" to style, "color" to resolvedColor,
                "maxLines" to if (given(13)) maxLines else Int.MAX_VALUE,
                "ellipsize" to (given(11) && overflow == 2),
                "align" to gravityOf(align),
                "sizeSp" to if (size != 0L && Units.type(size) == Units.SP) Units.value(size) else null,
                "weight" to style.fontWeight?.weight,
            ),
        )
    }

    private fun gravityOf(align: Int) = when (align) {
        1 -> android.view.Gravity.LEFT
        2 -> android.view.Gravity.RIGHT
        3 -> android.view.Gravity.CENTER_HORIZONTAL
        6 -> android.view.Gravity.END
        else -> android.view.Gravity.START
    }
}

/** The text composable under the names the Java files call it by. */
object Text {
    @JvmStatic
    fun basic(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: TextAlignment?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
        style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = Texts.text(text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults)

    @JvmStatic
    fun BasicText(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: TextAlignment?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
        style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = basic(text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults)
}
