// Stands in for the Compose UI runtime: the scope draw blocks (drawBehind, drawWithContent) draw in,
// the drawable that runs them over a view, and the scope graphicsLayer blocks set.
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

/** A draw block's canvas, the view it draws in and its size in px, with the density for dp. */
class DrawScope(@JvmField val canvas: Canvas, @JvmField val view: View, @JvmField val width: Float, @JvmField val height: Float, @JvmField val density: Float) {
    /**
     * Fills [rect] (the view's bounds when null) in [shape] (null: the rectangle) with [color], or
     * strokes its edge when [stroke] dp > 0.
     */
    fun drawShape(color: Long, shape: Shape?, stroke: Float = 0f, rect: RectF? = null) {
        val argb = Colors.toArgb(color) ?: return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = argb
            if (stroke > 0f) {
                style = Paint.Style.STROKE
                strokeWidth = stroke * density
            }
        }
        val inset = paint.strokeWidth / 2
        val area = RectF(rect ?: RectF(0f, 0f, width, height)).apply { inset(inset, inset) }
        val rounded = shape as? RoundedShape
        val radius = if (rounded?.percent == 50) minOf(area.width(), area.height()) / 2 else (rounded?.radius ?: 0f) * density
        canvas.drawRoundRect(area, radius, radius, paint)
    }
}

/** Runs draw blocks in [view] (as its overlay, over its content, or as a background layer, behind). */
class BlockDrawable(@JvmField var blocks: List<Function1<Any?, Any?>>, private val view: View, private val density: Float) : Drawable() {
    override fun draw(canvas: Canvas) {
        val scope = DrawScope(canvas, view, bounds.width().toFloat(), bounds.height().toFloat(), density)
        blocks.forEach { it.invoke(scope) }
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(filter: ColorFilter?) {}
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

/** What a graphicsLayer block sets: scale, alpha and the transform origin (fractions of the size). */
class GraphicsLayerScope {
    @JvmField var scaleX = 1f
    @JvmField var scaleY = 1f
    @JvmField var alpha = 1f
    @JvmField var transformOrigin = States.transformOrigin(0.5f, 0.5f)
}
