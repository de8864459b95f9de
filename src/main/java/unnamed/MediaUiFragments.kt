// Stand-ins for the library internals that the build merged into MediaUiUtils.kt: compose-ui's
// modifier nodes, focus search and lazy-list beyond-bounds layout, pointer changes, coroutines' job
// internals, kotlinx-serialization's alternative-name lookup, coil's cache records and sizing, and
// media3's AV1 blocks. Each is the plainest type with only the members MediaUiUtils uses; nothing
// in the app constructs them.
package unnamed

import android.graphics.Bitmap
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/** Composable-singleton lambdas and tables whose bodies the build dropped. */
class FlagsHolder(kind: Byte)
class KeyFactory
class SpecSeed(kind: Byte)
class CacheSpec(key: Int, tracked: Boolean, block: Any?)
class CacheKey(kind: Byte)
class SnapshotData(size: Int, keys: LongArray, values: Array<Any?>)
class EntryHolder(kind: Byte)

/**
 * compose-ui: a node of a modifier chain; [node] is the node itself, as delegates see it.
 * MusicPlayerUi's fragments read the fields, MediaUiUtils' the properties (isAttached, kindSet and
 * aggregateChildKindSet are the same values under its names).
 */
abstract class ModifierNode {
    @JvmField var node: ModifierNode = this
    @JvmField var child: ModifierNode? = null
    @JvmField var kinds: Int = 0
    @JvmField var aggregateKinds: Int = 0
    @JvmField var attached: Boolean = false
    val isAttached: Boolean get() = attached
    val kindSet: Int get() = kinds
    val aggregateChildKindSet: Int get() = aggregateKinds
    abstract val parent: ModifierNode?
    abstract val layoutNode: LayoutTreeNode
}

abstract class DelegatingNode : ModifierNode() {
    @JvmField var delegate: ModifierNode? = null
}

/** A node with a measured size (width high, height low). */
abstract class SizedNode : ModifierNode() {
    abstract val size: Long
}

abstract class FocusNode : ModifierNode() {
    abstract fun beyondBoundsParent(): BeyondBoundsNode?
}

interface Coordinator {
    val tail: ModifierNode
    fun localToRoot(position: Long): Long
}

/** A layout node's modifier nodes, head to tail, and its innermost coordinator. */
interface ModifierNodes {
    val head: ModifierNode
    val tail: ModifierNode
    val innerCoordinator: Coordinator
}

interface LayoutTreeNode {
    val nodes: ModifierNodes
    fun parent(): LayoutTreeNode?
    fun remeasure()
}


class MutableVector(initial: Array<ModifierNode?>) {
    val items = ArrayList<ModifierNode>(initial.size)

    fun add(node: ModifierNode) = items.add(node)
}

/** Coroutines' flow NULL symbol: nothing collected yet. */
object LayoutBlocks {
    @JvmField val NULL_MARKER = FlowMarkers.NULL
}

object LayoutDebug {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

/** Lazy-list beyond-bounds layout. */
data class Range(val start: Int, val end: Int)

interface LazyListItem {
    val index: Int
    val size: Int
}

interface LazyListLayoutInfo {
    val visibleItems: List<*>
    val totalItemsCount: Int
    val spacing: Int
    val orientation: Orientation
    fun viewportSize(): Long
}

interface BeyondBoundsList {
    fun layoutInfo(): LazyListLayoutInfo
    fun firstVisibleIndex(): Int
}

class BeyondBoundsState(val listState: BeyondBoundsList)

class PinnedIntervals(val intervals: MutableList<Range>)

abstract class BeyondBoundsNode : ModifierNode() {
    abstract val state: BeyondBoundsState
    abstract val info: PinnedIntervals
    abstract fun isForward(direction: Int): Boolean
    abstract fun hasMoreContent(range: Range, direction: Int): Boolean

    companion object {
        val NO_OP_SCOPE = Any()
    }
}

class BeyondBoundsRequest(val node: BeyondBoundsNode, val range: Ref.ObjectRef<Range>, val direction: Int)

/** Pointer input: one pointer's change between two events, and the axis a drag is locked to. */
interface Scroll {
    val position: Long
    val previousPosition: Long
    val isConsumed: Boolean
    val pressed: Boolean
    val previousPressed: Boolean
}

interface Placement {
    val axis: Int
}

class DrawCallbackImpl(val block: Function1<Any?, Any?>)
data class DrawWithCallback(val callback: DrawCallbackImpl) : Modifier

class BitmapWrapper(val bitmap: Bitmap)

interface CompositionHandle

object ComposeErrors {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)

    fun runtimeError(message: String): Nothing = throw IllegalStateException("Compose Runtime internal error. $message")
}

object Failures {
    fun unreachable(): Nothing = throw KotlinNullPointerException()
}

/** Coroutines: the job key, the job's own completion path, and a flow that a collector can abort. */
val CoroutineKeys.JOB_KEY: CoroutineContext.Key<Job> get() = Job

@OptIn(InternalCoroutinesApi::class)
fun Job.cancellationException() = getCancellationException()

interface CompletionNode {
    fun isOnCancelling(): Boolean
    fun invoke(cause: Throwable?)
}

interface JobImpl : Job {
    fun invokeOnCompletionInternal(invokeImmediately: Boolean, handler: CompletionNode): DisposableHandle
}

/** The handler reference passed to another Job's invokeOnCompletion. */
class FunctionReferenceAdapter(arity: Int, val receiver: CompletionNode, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = receiver.invoke(cause)
}

class FailureBox(val exception: Throwable)

object Errors {
    fun illegalStateWithContext(context: CoroutineContext, message: String): Nothing = throw IllegalStateException(message + context)
}

interface FlowSource {
    suspend fun collect(collector: AbortingCollector)
}

class AbortingCollector(val predicate: Function2<Any?, Any?, Any?>, val result: Ref.ObjectRef<Any?>)

/** kotlinx-serialization: a class descriptor, the format with its schema cache, and the alternative-names table builder. */
interface NodeRef {
    val annotations: List<Annotation>
    fun indexOf(name: String): Int
    fun kind(): Any
}

class FormatConfig(val useAlternativeNames: Boolean, val forceNameLookup: Boolean)

class SchemaCache(val entries: MutableMap<Any?, Any?>)

interface NodeScope {
    val config: FormatConfig
    val cache: SchemaCache
}

class ModuleNode(val descriptor: NodeRef, val format: NodeScope, kind: Byte) {
    fun build(): Map<String, Int> = emptyMap()
}

interface AlternativeNames

object DescriptorKinds {
    val CLASS = Any()
}

/** coil: a cached response's record, its headers, the stream it is read from and written to, and request sizing. */
class Headers(val multimap: Map<String, List<String>>)

class ResponseHeaders(val status: Int, val sentAt: Long, val receivedAt: Long, val headers: Headers, val body: Any?, val delegate: Any?)

interface BufferedSource {
    fun readLine(limit: Long): String
}

interface BufferedSink {
    fun writeDecimal(value: Long)
    fun writeByte(value: Int)
    fun writeUtf8(text: String)
}

object Maps {
    fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> = java.util.Collections.unmodifiableMap(LinkedHashMap(map))
}

sealed class Constraint
class FixedConstraint(val value: Int) : Constraint()
object UndefinedConstraint : Constraint()

enum class Direction { FILL, FIT }

data class Size2(val width: Constraint, val height: Constraint) {
    companion object {
        val UNBOUNDED = Size2(UndefinedConstraint, UndefinedConstraint)
    }
}

/** media3: an AV1 open bitstream unit (type and payload). */
class Block(val type: Int, val payload: ByteBuffer)

fun ListUtils.splitBlocks(buffer: ByteBuffer): List<Block> = emptyList()

fun ListUtils.readId(buffer: ByteBuffer): Int = buffer.get().toInt() and 0xff

object Preconditions {
    fun check(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }
}
