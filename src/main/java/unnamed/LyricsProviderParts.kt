// Stands in for the library pieces that the build merged into LyricsProvider: window metrics
// (androidx.window), a cache clearer, snapshot mutation policies (Compose runtime), media3's
// metadata decoder factory, and a drawable icon. They are compiled, not used by the app.
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import androidx.media3.common.Format
import androidx.media3.extractor.metadata.MetadataDecoder

interface WindowMetricsProvider {
    fun computeMetrics(context: Context, scale: MetricsScale): WindowMetricsInfo?
}

fun interface MetricsScale {
    fun density(context: Context): Float
}

class WindowBounds(val rect: Rect)

class WindowMetricsInfo(val bounds: WindowBounds, val density: Float) {
    constructor(rect: Rect, density: Float) : this(WindowBounds(rect), density)
}

interface BoundsCalculator {
    fun currentBounds(context: Context): Rect
}

class Api30BoundsCalculator : BoundsCalculator {
    override fun currentBounds(context: Context): Rect = (context as Activity).windowManager.currentWindowMetrics.bounds

    companion object {
        val instance = Api30BoundsCalculator()
    }
}

class LegacyBoundsCalculator(val sdk: Int) : BoundsCalculator {
    override fun currentBounds(context: Context): Rect = Rect().also { (context as Activity).windowManager.defaultDisplay.getRectSize(it) }

    companion object {
        val api29 = LegacyBoundsCalculator(29)
        val api28 = LegacyBoundsCalculator(28)
        val api24 = LegacyBoundsCalculator(24)
        val base = LegacyBoundsCalculator(0)
    }
}

interface CacheStore {
    fun clear()
}

interface CacheClearer {
    fun clearCache(cache: CacheStore)
}

/** Media3's metadata decoder factory, whose unknown types give null here. */
interface DecoderFactory {
    fun createDecoder(format: Format): MetadataDecoder?
}

interface MimeTypeChecker {
    fun supportsFormat(format: Format): Boolean
}

interface PairPredicate {
    fun matches(a: Any?, b: Any?): Boolean
}

class PolicyTag(val code: Int)

class ServiceLocator

/** The library's argument checks: both throw IllegalArgumentException. */
fun Logger.Companion.reportInvalid(message: String) {
    throw IllegalArgumentException(message)
}

fun Logger.Companion.reportUnsupported(value: String?, message: String) {
    throw IllegalArgumentException(message + value)
}

object DrawableIconDefaults {
    val size = 24f
}

fun Modifier.sizedTo(size: Float): Modifier = then(SizeElement(size, size))

fun Modifier.drawnWith(onDraw: (Canvas) -> Unit): Modifier = then(CarrierElement("draw", onDraw))

/** Compose's remember as this fragment uses it, outside any composition: the value is computed each call. */
fun <T> remember(key: Any?, calculation: () -> T): T = calculation()

/** A box that draws with its modifier; nothing here shows it. */
fun DrawingBox(modifier: Modifier) = Unit
