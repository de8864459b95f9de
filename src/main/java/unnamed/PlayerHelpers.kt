// Helpers MusicPlayerUi calls under these names: Kotlin standard-library functions over the project's
// Pair (mapOf, getValue), the empty-collection error and string concatenation, and compose-ui-graphics
// ones (bitmaps, colour-space remapping, rectangle rounding, rounded-rect paths, the handle bitmap cache).
package unnamed

import android.graphics.Bitmap
import android.graphics.RectF
import kotlin.math.roundToInt

object Graphics {
    /** An ARGB_8888 image bitmap ([config] 0) or an alpha-only one (1). */
    @JvmStatic
    fun createBitmap(width: Int, height: Int, config: Int): BitmapImage =
        BitmapImage(Bitmap.createBitmap(width, height, if (config == 1) Bitmap.Config.ALPHA_8 else Bitmap.Config.ARGB_8888))

    /** The colour converted to sRGB (for colour spaces the platform lacks). */
    @JvmStatic
    fun remapColor(color: Long): Long = Colors.convert(color, ColorSpaces.Srgb)

    @JvmStatic
    fun roundToIntRect(rect: GeometryRect) = IntRect(rect.left.roundToInt(), rect.top.roundToInt(), rect.right.roundToInt(), rect.bottom.roundToInt())
}

object SharedUtils {
    /** The handle bitmap, its canvas and draw scope, kept between draws. */
    @JvmField var cachedBitmap: BitmapImage? = null
    @JvmField var cachedCanvas: AndroidDrawCanvas? = null
    @JvmField var cachedDrawScope: CanvasDrawScope? = null
}

object CollectionErrors {
    @JvmStatic
    fun empty(message: String) {
        throw UnsupportedOperationException(message)
    }
}

object MapUtils {
    @JvmStatic
    fun mapOf(vararg pairs: Pair<*, *>): Map<Any?, Any?> = pairs.associate { it.first to it.second }

    @JvmStatic
    fun getValue(key: Any?, map: Map<*, *>): Any? = (map as Map<Any?, Any?>).getValue(key)
}

object ModifierUtils {
    @JvmStatic
    fun addRoundRect(path: PathWrapper, roundRect: RoundRect) {
        val rect = roundRect.rect
        path.androidPath.addRoundRect(RectF(rect.left, rect.top, rect.right, rect.bottom), roundRect.radius, roundRect.radius, android.graphics.Path.Direction.CCW)
    }

    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
