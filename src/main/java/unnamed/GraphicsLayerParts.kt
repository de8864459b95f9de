// Stand-ins for compose-ui-graphics internals that MusicPlayerUi's library fragments (drawLayer,
// the cached handle bitmap of createHandleImage) use: the graphics layer and its implementation, the
// draw scope and its context, the canvas, paint, path and outline wrappers and the layer
// dependency tracker. The fragments are compiled, not run; the types carry only the members they use.
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

enum class LayoutDirection { Ltr, Rtl }

/** A recorded drawing layer (GraphicsLayer). */
class GraphicsLayer(@JvmField val impl: LayerImpl, @JvmField val density: Density, @JvmField val layoutDirection: LayoutDirection) {
    @JvmField var released: Boolean = false
    @JvmField var offset: Long = 0L
    @JvmField var topLeft: Long = 0L
    @JvmField var size: Long = 0L
    @JvmField var outsetLeft: Float = 0f
    @JvmField var outsetTop: Float = 0f
    @JvmField var outsetRight: Float = 0f
    @JvmField var outsetBottom: Float = 0f
    @JvmField var paint: PaintWrapper? = null
    @JvmField var drawBlock: Any? = null
    @JvmField var clipToOutline: Boolean = false
    @JvmField var clipPath: PathWrapper? = null
    @JvmField val tracker = DependencyTracker()
    @JvmField var parentRefCount: Int = 0
    @JvmField var drawScope: CanvasDrawScope? = null

    fun prepare() {}

    fun outline(): Outline = RectOutline(GeometryRect.ZERO)

    fun drawContent(scope: CanvasDrawScope) {}
}

/** The platform part of a graphics layer (GraphicsLayerImpl). */
interface LayerImpl {
    fun alpha(): Float

    fun colorFilter(): ColorFilterRef?

    fun blendMode(): Int

    fun compositingStrategy(): Int

    fun matrix(): Matrix

    fun hasDisplayList(): Boolean

    fun record(density: Density, layoutDirection: LayoutDirection, layer: GraphicsLayer, block: Any?)

    fun shadowElevation(): Float

    fun draw(canvas: DrawCanvas)
}

/** A colour filter. */
class ColorFilterRef(@JvmField val filter: android.graphics.ColorFilter)

/** Which layers a layer draws, kept across passes (ChildLayerDependenciesTracker). */
class DependencyTracker {
    @JvmField var tracking: Boolean = false
    @JvmField var single: Any? = null
    @JvmField var dependencies: Any? = null
    @JvmField var previousSingle: Any? = null
    @JvmField var previousDependencies: Any? = null
}

/** A set of layers (MutableScatterSet). */
class NodeSet {
    private val items = HashSet<Any>()

    fun add(item: Any): Boolean = items.add(item)

    fun remove(item: Any): Boolean = items.remove(item)
}

object EmptySets {
    @JvmField val EMPTY = NodeSet()
}

object StateErrors {
    @JvmStatic
    fun illegalState(message: String) {
        throw IllegalStateException(message)
    }
}

/** Something a layer can be drawn into (LayerScope: a DrawScope that records layers). */
interface LayerScope {
    fun drawContext(): DrawContextImpl
}

/** The canvas, size, density and layer a draw scope currently draws with. */
class DrawContextImpl(private var density: Density, private var layoutDirection: LayoutDirection, private var canvas: DrawCanvas, private var size: Long) {
    @JvmField var graphicsLayer: Any? = null

    fun density(): Density = density

    fun layoutDirection(): LayoutDirection = layoutDirection

    fun canvas(): DrawCanvas = canvas

    fun size(): Long = size

    fun setDensity(value: Density) {
        density = value
    }

    fun setLayoutDirection(value: LayoutDirection) {
        layoutDirection = value
    }

    fun setCanvas(value: DrawCanvas) {
        canvas = value
    }

    fun setSize(value: Long) {
        size = value
    }
}

/** A draw scope over a canvas (CanvasDrawScope). */
class CanvasDrawScope {
    @JvmField val drawParams = DrawParams(Density(1f), LayoutDirection.Ltr, AndroidDrawCanvas(), 0L)
    @JvmField val drawContext = DrawContextImpl(drawParams.density, drawParams.layoutDirection, drawParams.canvas, drawParams.size)

    companion object {
        /** The scope's paint set up for one draw call. */
        @JvmStatic
        fun configurePaint(scope: CanvasDrawScope, color: Long, style: DrawStyle, alpha: Float, blendMode: Int): PaintWrapper =
            PaintWrapper(Paint().apply { this.color = (color ushr 32).toInt(); this.alpha = (alpha * 255).toInt() })
    }
}

class DrawParams(
    @JvmField var density: Density,
    @JvmField var layoutDirection: LayoutDirection,
    @JvmField var canvas: DrawCanvas,
    @JvmField var size: Long,
)

/** Fill or stroke. */
class DrawStyle {
    companion object {
        @JvmField val FILL = DrawStyle()
    }
}

/** A draw scope with a cache, as drawWithCache gives it; [host] is the modifier node's view. */
abstract class DrawCacheScope(density: Float, @JvmField val host: DrawHost) : Density(density)

/** The node a draw scope draws for. */
interface DrawHost {
    fun getLayoutDirection(): LayoutDirection
}

/** The Compose canvas. */
interface DrawCanvas {
    fun save()

    fun restore()

    fun enableZ()

    fun disableZ()

    fun clipRect(rect: GeometryRect)

    fun clipPath(path: PathWrapper)

    fun drawCircle(radius: Float, center: Long, paint: PaintWrapper)
}

/** The Compose canvas over an Android canvas. */
class AndroidDrawCanvas : DrawCanvas {
    @JvmField var canvas: Canvas = CanvasUtils.EMPTY_CANVAS

    override fun save() {
        canvas.save()
    }

    override fun restore() {
        canvas.restore()
    }

    override fun enableZ() {}

    override fun disableZ() {}

    override fun clipRect(rect: GeometryRect) {
        canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun clipPath(path: PathWrapper) {
        canvas.clipPath(path.androidPath)
    }

    override fun drawCircle(radius: Float, center: Long, paint: PaintWrapper) {
        canvas.drawCircle(Float.fromBits((center shr 32).toInt()), Float.fromBits(center.toInt()), radius, paint.paint)
    }
}

object CanvasUtils {
    @JvmField val EMPTY_CANVAS = Canvas()

    @JvmStatic
    fun nativeCanvas(canvas: DrawCanvas): Canvas = (canvas as AndroidDrawCanvas).canvas
}

/** An Android paint. */
class PaintWrapper(@JvmField val paint: Paint) {
    fun setAlpha(alpha: Float) {
        paint.alpha = (alpha * 255).toInt()
    }

    fun setBlendMode(mode: Int) {}

    fun setColorFilter(filter: ColorFilterRef?) {
        paint.colorFilter = filter?.filter
    }
}

/** An Android path. */
class PathWrapper(@JvmField val androidPath: Path)

object PathFactory {
    @JvmStatic
    fun create() = PathWrapper(Path())
}

/** A rounded rectangle: bounds and one corner radius. */
class RoundRect(@JvmField val rect: GeometryRect, @JvmField val radius: Float)

/** A layer's outline. */
sealed class Outline

class RectOutline(@JvmField val rect: GeometryRect) : Outline()

class RoundedOutline(@JvmField val roundRect: RoundRect) : Outline()

class PathOutline(@JvmField val path: PathWrapper) : Outline()

/** An image bitmap over an Android bitmap. */
class BitmapImage(@JvmField val bitmap: Bitmap)
