// Stand-ins for the library internals that the build merged into MusicUtilKt.kt: compose-foundation's
// text selection and text-field cursor, compose-ui's pointer events and slot writer, OkHttp's public
// suffix data, media3's bitrate math, Guava's filtered and union sets, a flow builder and an item
// config. Each is the plainest type with only the members MusicUtilKt uses; nothing in the app
// constructs them.
package unnamed

import java.math.RoundingMode
import java.nio.charset.Charset
import java.util.SortedSet
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

/** Text selection: a selectable's layout, an anchor (direction, offset, selectable), and the selection between two anchors. */
class TextContent(@JvmField val value: String)

class TextInput(@JvmField val text: TextContent)

interface Paragraphs {
    fun lineIndex(offset: Int): Int
}

interface TextLayout {
    val input: TextInput
    val paragraphs: Paragraphs
    fun wordBoundary(offset: Int): Long
    fun directionAt(offset: Int): Any?
    fun cursorRect(offset: Int): Bounds
}

class SelectionAnchor(@JvmField val direction: Any?, @JvmField val offset: Int, @JvmField val selectableId: Long)

class TextSelection(@JvmField val start: SelectionAnchor, @JvmField val end: SelectionAnchor, @JvmField val handlesCrossed: Boolean)

interface SelectableInfo {
    val selectableId: Long
    val startOffset: Int
    val endOffset: Int
    val previousOffset: Int
    val layoutResult: Any
    fun anchorAt(offset: Int): SelectionAnchor
}

enum class CrossStatus { CROSSED, NOT_CROSSED, COLLAPSED }

interface SelectionLayout {
    val isStartHandle: Boolean
    val currentInfo: Any
    fun crossStatus(): CrossStatus
}

class Adjustment(@JvmField val kind: Int)

enum class LazyMode { NONE }

object LazyFactory {
    fun lazyOf(mode: LazyMode, initializer: Function0<Any?>): Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, initializer)
}

/** The line of an offset in the selectable's layout. */
class LineOfOffset(private val info: SelectableInfo, private val offset: Int, kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = (info.layoutResult as TextLayout).paragraphs.lineIndex(offset)
}

/** The anchor snapped to the word around the offset: its start for a start handle, else its end. */
class AdjustedAnchor(
    private val info: SelectableInfo, private val offset: Int, private val otherOffset: Int, private val layout: SelectionLayout,
    private val line: Lazy<Any?>,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val word = (info.layoutResult as TextLayout).wordBoundary(offset)
        return info.anchorAt((if (layout.isStartHandle) word shr 32 else word and 0xffffffffL).toInt())
    }
}

object RangePacker {
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}

object StringBoundaries {
    /** Where the run of letters and digits ending at the offset starts. */
    fun before(text: String, offset: Int): Int {
        var i = offset
        while (i > 0 && text[i - 1].isLetterOrDigit()) i--
        return i
    }

    /** Where the run of letters and digits starting at the offset ends. */
    fun after(text: String, offset: Int): Int {
        var i = offset
        while (i < text.length && text[i].isLetterOrDigit()) i++
        return i
    }
}

/** Text-field cursor reporting: the field's value, its text delegate, coordinates, the input session and the offset mapping. */
class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

class TextFieldState(@JvmField val selection: Long)

object TextRanges {
    fun startOf(range: Long): Int = (range shr 32).toInt()
}

interface OffsetMap {
    fun toTransformed(offset: Int): Int
}

interface DensityInfo

interface FontLoader

class TextDelegate(@JvmField val style: Any, @JvmField val density: Any, @JvmField val fontLoader: Any)

object TextMeasure {
    /** The size of an empty line in the style: width high, height low (integer pixels). */
    fun computeSize(style: TextStyleSpec, density: DensityInfo, fontLoader: FontLoader): Long = 0L
}

interface LayoutCoords {
    fun toWindow(position: Long): Long
}

object Rects {
    fun fromOffsetSize(offset: Long, size: Long): Bounds {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits(offset.toInt())
        return Bounds(x, y, x + Float.fromBits((size shr 32).toInt()), y + Float.fromBits(size.toInt()))
    }
}

interface InputClient {
    fun notifyFocusedRect(rect: Bounds)
}

class InputService(@JvmField val current: AtomicReference<Any?>)

class InputSession(@JvmField val service: InputService, @JvmField val client: InputClient)

/** Pointer input: an event, its changes, and the scope events are awaited in. */
interface PointerChange {
    val isConsumed: Boolean
}

class PointerEventData(@JvmField val changes: List<*>, @JvmField val flags: Int)

interface PointerScope {
    suspend fun awaitEvent(): PointerEventData
}

object PointerEvents {
    suspend fun awaitEvent(scope: PointerScope): Any = scope.awaitEvent()
}

fun ComposerOps.isSettled(change: PointerChange): Boolean = !change.isConsumed

/** OkHttp's public suffix list as bytes. */
class ByteSequence(private val bytes: ByteArray) {
    fun size(): Int = bytes.size

    fun byteAt(index: Int): Byte = bytes[index]

    fun slice(start: Int, end: Int) = ByteSequence(bytes.copyOfRange(start, end))

    fun decode(charset: Charset) = String(bytes, charset)
}

object TextCharsets {
    @JvmField val UTF8: Charset = Charsets.UTF_8
}

/** media3's rounding multiply-divide. */
object ScaleMath {
    fun scale(value: Long, multiplier: Long, divisor: Long, mode: RoundingMode): Long =
        java.math.BigDecimal.valueOf(value).multiply(java.math.BigDecimal.valueOf(multiplier)).divide(java.math.BigDecimal.valueOf(divisor), 0, mode).toLong()
}

/** Guava's Sets.filter and Sets.union. */
fun interface ElementFilter {
    fun test(element: Any?): Boolean
}

class AllOfFilter(private val filters: List<ElementFilter>) : ElementFilter {
    override fun test(element: Any?) = filters.all { it.test(element) }
}

open class FilteredSet(@JvmField val unfiltered: Set<*>, @JvmField val filter: ElementFilter) : AbstractSet<Any?>() {
    override val size: Int get() = unfiltered.count { filter.test(it) }

    override fun iterator(): Iterator<Any?> = unfiltered.filter { filter.test(it) }.iterator()
}

class FilteredSortedSet(unfiltered: SortedSet<*>, filter: ElementFilter) : FilteredSet(unfiltered, filter)

abstract class SetView : AbstractSet<Any?>()

class UnionSet(@JvmField val first: Set<*>?, @JvmField val second: Set<*>?)

/** The slot table's writer: the slots and the frames of the groups being written. */
class SlotFrame(@JvmField val slotCount: Int)

class SlotWriter(@JvmField val slots: Array<Any?>, @JvmField val top: Int, @JvmField val frames: Array<SlotFrame>, @JvmField val frameCount: Int) {
    /** The index in [slots] of a group's slot (MusicPlayerUi's checkSlotValue). */
    fun dataIndex(index: Int): Int = index
}

/** A flow built from a block (flow { block() }). */
class FlowWrapper(@JvmField val block: Any?, kind: Byte)

class CallbackBlock(@JvmField val block: Callback)

@Suppress("FunctionName")
fun SuspendBlock(block: Callback, completion: Continuation<Any?>?) = CallbackBlock(block)

/** An item's configuration with its range (start and end). */
class RangeValue(private val start: Int, private val end: Int) {
    fun start() = start

    fun end() = end
}

class ItemConfig(@JvmField val range: RangeValue) {
    fun toBuilder() = ItemConfigBuilder(range)
}

class ItemConfigBuilder(@JvmField var range: RangeValue) {
    fun build() = ItemConfig(range)
}
