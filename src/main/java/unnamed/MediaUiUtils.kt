/*
 * Gathers stateless helpers for a Compose media UI: pointer and focus geometry, coroutine job
 * checks, album JSON parsing, a line-based header record format, byte-block patching, image
 * scaling math, and composables for cards, artwork, lyrics and a screensaver. Geometry values
 * travel as packed Longs, with x or width in the high 32 bits and y or height in the low 32 bits.
 * Each Draw composable folds per-parameter change bits into a dirty mask, then either emits its
 * layout nodes or skips, and registers an update block that re-invokes it with the same arguments.
 * readResponseHeaders parses exactly what writeResponseHeaders emits, so the two must change
 * together.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.Layout
import android.view.View
import androidx.compose.runtime.MutableState
import it.zaldeza.musyx.tv.R
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonElement

object MediaUiUtils {
    val EMPTY_STATE = FlagsHolder(0.toByte())
    /**
     * Six-byte pattern that patchMarkerBytes compares against the start of a block's metadata
     * view; a full match spares that block from being patched.
     */
    val HEADER_PREFIX = byteArrayOf(-75, 0, 60, 0, 1, 4)
    val FIRST_CACHE_SPEC: CacheSpec
    val SECOND_CACHE_SPEC: CacheSpec
    val SUSPENDED_MARKER: Any = COROUTINE_SUSPENDED
    /**
     * Key under which findCachedIndex stores each descriptor's built name-to-index map inside the
     * per-descriptor inner map.
     */
    val CACHE_KEY = CacheKey(6.toByte())
    val EMPTY_STACK_TRACE: Array<StackTraceElement> = arrayOf()
    val EMPTY_SNAPSHOT = SnapshotData(0, LongArray(0), arrayOf<Any?>())
    val EMPTY_ENTRIES = EntryHolder(21.toByte())

    /**
     * Assigns the two cache specs declared without initializers. Kotlin runs property initializers
     * and init blocks top to bottom, so this block runs after every initializer above it, and
     * reading either spec from one of those initializers would see null.
     */
    init {
        FIRST_CACHE_SPEC = CacheSpec(-1571120048, false, KeyFactory())
        SECOND_CACHE_SPEC = CacheSpec(-1455401925, false, SpecSeed(3.toByte()))
    }

    /**
     * Tests whether a packed position lies inside the node's rectangle in root coordinates, edges
     * included. The origin comes from mapping local (0, 0) to root, and the size halves are
     * integer pixels added to float coordinates. Example: origin (10, 20) and size 100 by 50
     * accept x from 10 to 110 and y from 20 to 70. A detached node, or a coordinator whose tail is
     * detached, gives false.
     */
    fun hitTestNode(node: SizedNode, position: Long): Boolean {
        if (node.node.isAttached) {
            val coordinator = NodeUtils.requireLayoutNode(node).nodes.innerCoordinator
            if (coordinator.tail.isAttached) {
                val origin = coordinator.localToRoot(0L)
                val left = Float.fromBits((origin shr 32).toInt())
                val top = Float.fromBits((origin and 0xffffffffL).toInt())
                val size = node.size
                val bottom = (size and 0xffffffffL).toInt() + top
                val x = Float.fromBits((position shr 32).toInt())
                if (left <= x && x <= (size shr 32).toInt() + left) {
                    val y = Float.fromBits((position and 0xffffffffL).toInt())
                    if (top <= y && y <= bottom) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Looks up the Job in the context and throws its cancellation exception when the job exists
     * and is no longer active; a context with no Job passes silently.
     */
    fun ensureJobActive(context: CoroutineContext) {
        val job = context[UiConstants.JOB_KEY] as Job?
        if (job != null && !job.isActive) {
            throw job.cancellationException()
        }
    }

    // Collects the flow until the predicate matches, then aborts the collection.
    suspend fun findFirstMatching(flow: FlowSource, predicate: Function2<Any?, Any?, Any?>): Any? {
        // A sentinel rather than null marks that nothing was found, so a matching element that is
        // itself null can still be returned.
        val nullMarker = LayoutBlocks.NULL_MARKER
        val result = Ref.ObjectRef<Any?>()
        result.element = nullMarker
        // Aborts raised by this collector carry it as owner, which the catch below checks; an
        // abort owned by another collector, such as a nested one, is rethrown untouched.
        val collector = AbortingCollector(predicate, result)
        try {
            flow.collect(collector)
        } catch (abort: AbortFlowException) {
            if (abort.owner !== collector) {
                throw abort
            }
            // After its own abort the surrounding job is checked, so a cancellation that arrived
            // during collection is not hidden by the catch.
            ensureJobActive(coroutineContext)
        }
        val found = result.element
        if (found !== nullMarker) {
            return found
        }
        // Reached when collection completed, or stopped, without any match replacing the sentinel.
        Support.noSuchElement("Expected at least one element matching the predicate")
        return null
    }

    @JvmStatic
    fun withDrawCallback(modifier: Modifier, block: Function1<Any?, Any?>): Modifier {
        // Wraps block in a DrawCallbackImpl and chains it after modifier with then, so modifier's
        // own elements stay ahead of it.
        return modifier.then(DrawWithCallback(DrawCallbackImpl(block)))
    }

    @JvmStatic
    fun parseAlbum(json: JsonElement): Album? {
        val id = JsonUtils.asLong(JsonUtils.get(json, "id"))
        if (id != null) {
            val title = JsonUtils.asString(JsonUtils.get(json, "title")) ?: "Untitled"
            val rawVersion = JsonUtils.asString(JsonUtils.get(json, "version"))
            // isBlank treats whitespace-only strings as blank, so a version of "  " is stored as
            // null just like a missing one.
            val version = if (rawVersion != null && !rawVersion.isBlank()) rawVersion else null
            val artists = ListUtils.parseArtists(JsonUtils.getArray(json, "artists"))
            val yearValue = JsonUtils.asLong(JsonUtils.get(json, "year"))
            // toInt keeps the low 32 bits, so a year outside the Int range wraps instead of
            // failing.
            val year: Int? = if (yearValue != null) yearValue.toInt() else null
            val count = JsonUtils.asLong(JsonUtils.get(json, "trackCount")) ?: 0L
            val trackCount = (if (count >= 0L) count else 0L).toInt()
            val metaType = JsonUtils.asString(JsonUtils.get(json, "metaType"))
            val type = JsonUtils.asString(JsonUtils.get(json, "type"))
            // metaType and type are passed together; how they combine into the album type is
            // decided by LyricsProvider.parseAlbumType.
            val mediaType = LyricsProvider.parseAlbumType(metaType, type)
            val coverUri = JsonUtils.asString(JsonUtils.get(json, "coverUri"))
                ?: JsonUtils.asString(JsonUtils.get(JsonUtils.get(json, "cover"), "uri"))
            return Album(id, title, version, artists, year, trackCount, mediaType, coverUri)
        }
        return null
    }

    /**
     * Reads the platform emoji consistency set through reflection, so no compile-time reference to
     * the class is needed; any failure to find or invoke the method gives an empty set. A non-null
     * result is kept only when every element is an IntArray, and an empty result passes that check
     * trivially and is returned as is.
     */
    fun loadEmojiConsistencySet(): Set<*> {
        return try {
            val result = Class.forName("android.text.EmojiConsistency")
                .getMethod("getEmojiConsistencySet")
                .invoke(null)
            if (result == null) {
                Collections.EMPTY_SET
            } else {
                val set = result as Set<*>
                if (set.all { it is IntArray }) set else Collections.EMPTY_SET
            }
        } catch (e: Throwable) {
            Collections.EMPTY_SET
        }
    }

    /**
     * Returns the Job found in the context; without one it passes the context and a message prefix
     * to Errors.illegalStateWithContext, and null comes back only if that call returns.
     */
    fun currentJobOrThrow(context: CoroutineContext): Job? {
        val job = context[UiConstants.JOB_KEY] as Job?
        if (job != null) {
            return job
        }
        Errors.illegalStateWithContext(context, "Current context doesn't contain Job in it: ")
        return null
    }

    /**
     * Resolves a property name to its index. The descriptor's own lookup wins unless it gives -3
     * while alternative names are enabled; then a name-to-index map built by ModuleNode is
     * consulted, built once per descriptor and stored in format.cache.entries under CACHE_KEY. A
     * name missing from that map also gives -3, so callers see a single not-found value either
     * way.
     */
    fun findCachedIndex(descriptor: NodeRef, format: NodeScope, name: String): Int {
        checkClassKind(format, descriptor)
        val index = descriptor.indexOf(name)
        // Example: indexOf returning 2 is returned at once, and -3 with useAlternativeNames off is
        // returned directly as well.
        if (index != -3 || !format.config.useAlternativeNames) {
            return index
        }
        // The builder object is created on every call that reaches here; only its build call waits
        // for a cache miss.
        val cache = format.cache
        val builder = ModuleNode(descriptor, format, 22.toByte())
        @Suppress("UNCHECKED_CAST")
        val entries = cache.entries as ConcurrentHashMap<Any?, Any?>
        val perDescriptor = entries[descriptor] as Map<*, *>?
        val key = CACHE_KEY
        var names: Any? = null
        val cached: Any? = perDescriptor?.get(key)
        if (cached != null) {
            names = cached
        }
        // On a miss the map is built and stored, creating the per-descriptor inner map with
        // capacity 2 the first time a descriptor is seen.
        if (names == null) {
            names = builder.build()
            var existing = entries[descriptor]
            if (existing == null) {
                existing = ConcurrentHashMap<Any?, Any?>(2)
                entries[descriptor] = existing
            }
            @Suppress("UNCHECKED_CAST")
            (existing as MutableMap<Any?, Any?>)[key] = names
        }
        // The stored map's values are Int indices; a name absent from it gives null and falls
        // through to -3.
        val found = (names as Map<*, *>)[name] as Int?
        if (found != null) {
            return found
        }
        return -3
    }

    fun adjustLineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
        if (offset <= 0) {
            return 0
        }
        if (offset >= layout.text.length) {
            return layout.lineCount - 1
        }
        val lineForOffset = layout.getLineForOffset(offset)
        val lineStart = layout.getLineStart(lineForOffset)
        val lineEnd = layout.getLineEnd(lineForOffset)
        if (lineStart != offset && lineEnd != offset) {
            return lineForOffset
        }
        return if (lineStart == offset) {
            if (upstream) lineForOffset - 1 else lineForOffset
        } else {
            if (upstream) lineForOffset else lineForOffset + 1
        }
    }

    /**
     * True when the format forces name lookups or any annotation on the descriptor is
     * AlternativeNames; the loop returns at the first such annotation, and an empty annotation
     * list gives false.
     */
    fun needsNameLookup(format: NodeScope, descriptor: NodeRef): Boolean {
        if (format.config.forceNameLookup) {
            return true
        }
        for (annotation in descriptor.annotations) {
            if (annotation is AlternativeNames) {
                return true
            }
        }
        return false
    }

    /**
     * Registers handler to run when job completes. A JobImpl receives the handler directly through
     * its internal method; any other Job gets the onCancelling flag read from the handler plus an
     * adapter that forwards the Throwable to the handler's invoke.
     */
    fun invokeOnJobCompletion(job: Job, invokeImmediately: Boolean, handler: CompletionNode): DisposableHandle {
        if (job is JobImpl) {
            return job.invokeOnCompletionInternal(invokeImmediately, handler)
        }
        // The adapter arguments name the target as CompletionNode's one-argument invoke, taking a
        // Throwable and returning void in JVM signature form.
        return job.invokeOnCompletion(
            handler.isOnCancelling(),
            invokeImmediately,
            FunctionReferenceAdapter(
                1,
                handler,
                CompletionNode::class.java,
                "invoke",
                "invoke(Ljava/lang/Throwable;)V",
                0,
                9.toByte()
            )
        )
    }

    /**
     * A context with no Job counts as active, so only a present, inactive job gives false.
     */
    fun isJobActive(context: CoroutineContext): Boolean {
        val job = context[UiConstants.JOB_KEY] as Job?
        return if (job != null) job.isActive else true
    }

    fun checkClassKind(format: NodeScope, descriptor: NodeRef) {
        descriptor.kind() == DescriptorKinds.CLASS
    }

    /**
     * Returns the movement since the previous position, projecting the previous position exactly
     * as positionOnAxis projects the current one so both ends of the subtraction share one axis.
     * That projection applies only with an orientation and an axis of 1 or 2, the same cases
     * positionOnAxis projects. A consumed change gives 0L, the packing of a zero offset, unless
     * ignoreConsumed is set.
     */
    fun deltaOnAxis(change: Scroll, orientation: Orientation?, placement: Placement, ignoreConsumed: Boolean): Long {
        var previous = change.previousPosition
        if (orientation != null) {
            val axis = placement.axis
            if (axis == 1 || axis == 2) {
                val value = if (axis == 1) {
                    Float.fromBits((previous shr 32).toInt())
                } else {
                    Float.fromBits((previous and 0xffffffffL).toInt())
                }
                // Horizontal places the chosen component in the high half with zero below; any
                // other orientation places it in the low half with zero above.
                previous = if (orientation == Orientation.Horizontal) {
                    (value.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                } else {
                    (0.0f.toRawBits().toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
                }
            }
        }
        val delta = Offset.subtract(positionOnAxis(change, orientation, placement), previous)
        return if (ignoreConsumed || !change.isConsumed) delta else 0L
    }

    /**
     * Keeps one component of the current position and zeroes the other. Axis 1 takes the high-half
     * x and axis 2 the low-half y; any other axis, or a null orientation, returns the position
     * unchanged. Example: position (30, 40) on axis 2 gives (40, 0) for Horizontal and (0, 40) for
     * Vertical.
     */
    fun positionOnAxis(change: Scroll, orientation: Orientation?, placement: Placement): Long {
        if (orientation == null) {
            return change.position
        }
        val value = when (placement.axis) {
            1 -> Float.fromBits((change.position shr 32).toInt())
            2 -> Float.fromBits((change.position and 0xffffffffL).toInt())
            else -> return change.position
        }
        return if (orientation == Orientation.Horizontal) {
            (value.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
        } else {
            (0.0f.toRawBits().toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
        }
    }

    /**
     * Maps a Quality by ordinal to its label string; Quality's constant order must match these
     * four branches, and any other ordinal goes to Support.noWhenBranchMatched with 0 as the
     * fallback.
     */
    fun qualityLabelRes(quality: Quality): Int {
        return when (quality.ordinal) {
            0 -> R.string.quality_lossless
            1 -> R.string.quality_best
            2 -> R.string.quality_balanced
            3 -> R.string.quality_data_saver
            else -> {
                Support.noWhenBranchMatched()
                0
            }
        }
    }

    /**
     * Parses one record in the layout writeResponseHeaders emits: status, sent time and received
     * time on separate lines, then a header count, then that many name:value lines. Names are
     * trimmed and lowercased with the root locale; values keep everything after the colon, spaces
     * included, so "Content-Type: text" stores " text" under "content-type". A line without a
     * colon goes to Support.fail and ends parsing with null.
     */
    fun readResponseHeaders(source: BufferedSource): ResponseHeaders? {
        // A non-numeric line here or in the next three reads makes toInt or toLong throw
        // NumberFormatException.
        val status = source.readLine(Long.MAX_VALUE).toInt()
        val sentAt = source.readLine(Long.MAX_VALUE).toLong()
        val receivedAt = source.readLine(Long.MAX_VALUE).toLong()
        val headers = LinkedHashMap<String, MutableList<String>>()
        // A count of zero or below runs the loop no times and gives an empty header map.
        val count = source.readLine(Long.MAX_VALUE).toInt()
        repeat(count) {
            val line = source.readLine(Long.MAX_VALUE)
            // The split uses the first colon, so "x:a:b" stores "a:b" under "x".
            val index = line.indexOf(':', 0)
            if (index == -1) {
                Support.fail("Unexpected header: ".plus(line))
                return null
            }
            val name = line.substring(0, index).trim().toString()
            val value = line.substring(index + 1)
            // getOrPut groups repeated names: two "Accept" lines end in one list under "accept" in
            // arrival order, and the LinkedHashMap keeps names in first-seen order.
            headers.getOrPut(name.lowercase(Locale.ROOT)) { ArrayList() }.add(value)
        }
        // The two trailing constructor arguments stay null; only status, the two times and the
        // headers come from the record.
        return ResponseHeaders(
            status,
            sentAt,
            receivedAt,
            Headers(Maps.toImmutableMap(headers)),
            null,
            null
        )
    }

    /**
     * Turns a FailureBox into a failure result built from its exception; any other value, null
     * included, passes through unchanged.
     */
    fun unwrapIfWrapped(value: Any?): Any? {
        return if (value is FailureBox) ResultUtils.createFailure(value.exception) else value
    }

    // Finds the nearest focus ancestor and, if it belongs to another lazy list, lays out extra items beyond bounds.
    fun visitFocusBeyondBounds(focusNode: FocusNode, direction: Int, block: Function1<Any?, Any?>): Any? {
        // The attachment check comes first, since the walk below starts from the node's parent
        // link and its layout node.
        if (!focusNode.node.isAttached) {
            LayoutDebug.fail("visitAncestors called on an unattached node")
        }
        // The search begins at the focus node's parent within its own layout node, then climbs the
        // layout tree, restarting in each ancestor layout node from the tail of that node's
        // modifier chain.
        var current: ModifierNode? = focusNode.node.parent
        var layoutNode: LayoutTreeNode? = NodeUtils.requireLayoutNode(focusNode)
        var found: ModifierNode? = null
        ancestors@ while (true) {
            if (layoutNode == null) {
                found = null
                break
            }
            // A layout node whose head's aggregate kind set lacks bit 0x400 is passed over without
            // walking its chain.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x400) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x400) != 0) {
                        var candidate: ModifierNode? = current
                        var stack: MutableVector? = null
                        // Each node with the bit is searched depth first: a FocusNode ends the
                        // whole search, and the delegates of a DelegatingNode that carry the bit
                        // are examined next.
                        while (candidate != null) {
                            if (candidate is FocusNode) {
                                found = candidate
                                break@ancestors
                            }
                            if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                var delegate: ModifierNode? = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    // The first matching delegate becomes the next candidate
                                    // directly; from the second on, the pending candidate and each
                                    // further delegate go onto a stack created lazily with
                                    // capacity 16.
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With exactly one matching delegate the loop continues with it
                                // and never touches the stack; otherwise the next candidate is
                                // popped, and a null pop ends the search inside this node.
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = NodeUtils.pop(stack)
                        }
                    }
                    current = current.parent
                }
            }
            // Climbs to the parent layout node. A missing parent makes the next pass stop with
            // nothing found; a parent without nodes leaves current null, so that pass just climbs
            // again.
            layoutNode = layoutNode.parent()
            if (layoutNode != null) {
                val nodes = layoutNode.nodes
                if (nodes != null) {
                    current = nodes.tail
                    continue
                }
            }
            current = null
        }
        // Beyond-bounds layout runs only when no ancestor focus node exists or the nearest one has
        // a different beyond-bounds parent; when both share a parent, or the focus node has none,
        // the method returns null without calling block.
        val target = found as FocusNode?
        if (target == null || target.beyondBoundsParent() != focusNode.beyondBoundsParent()) {
            val beyond = focusNode.beyondBoundsParent()
            if (beyond != null) {
                // Directions 1 and 2 are swapped, 3 to 6 pass through unchanged, and any other
                // value is reported as unsupported, ending with null.
                val layoutDirection = when (direction) {
                    5 -> 5
                    6 -> 6
                    3 -> 3
                    4 -> 4
                    1 -> 2
                    2 -> 1
                    else -> {
                        Support.illegalState("Unsupported direction for beyond bounds layout")
                        return null
                    }
                }
                // An empty list, no visible items or a detached node skips extension and runs
                // block once with the no-op scope.
                if (beyond.state.listState.layoutInfo().totalItemsCount > 0 &&
                    !beyond.state.listState.layoutInfo().visibleItems.isEmpty() &&
                    beyond.isAttached
                ) {
                    val forward = beyond.isForward(layoutDirection)
                    val holder = beyond.state
                    // Forward extension starts at the last visible index, capped at the final
                    // item; backward starts at the first visible index, floored at 0. Example: 20
                    // items with indices 4 to 9 visible start at 9 going forward and at 4 going
                    // backward.
                    val start = if (forward) {
                        Math.min(
                            holder.listState.layoutInfo().totalItemsCount - 1,
                            (holder.listState.layoutInfo().visibleItems.last() as LazyListItem).index,
                        )
                    } else {
                        Math.max(0, holder.listState.firstVisibleIndex())
                    }
                    val ref = Ref.ObjectRef<Range>()
                    val info = beyond.info
                    // The one-item interval is registered before any growth; each later step swaps
                    // it for a larger one, so at most one interval from this call is held in
                    // info.intervals at a time.
                    val initial = Range(start, start)
                    info.intervals.add(initial)
                    ref.element = initial
                    val listState = beyond.state.listState
                    // Items per viewport is the viewport length along the list's orientation
                    // divided by the average item size plus spacing, at least 1; it stays 1 when
                    // the average is 0 and becomes 0 with no visible items. Example: a viewport of
                    // 1080 and an average of 200 give 5.
                    var itemsPerViewport = 1
                    if (listState.layoutInfo().visibleItems.isEmpty()) {
                        itemsPerViewport = 0
                    } else {
                        val layoutInfo = listState.layoutInfo()
                        val viewport = (if (layoutInfo.orientation == Orientation.Vertical) {
                            layoutInfo.viewportSize() and 0xffffffffL
                        } else {
                            layoutInfo.viewportSize() shr 32
                        }).toInt()
                        val average = averageItemSize(listState.layoutInfo())
                        if (average != 0) {
                            val fit = viewport / average
                            if (fit >= 1) {
                                itemsPerViewport = fit
                            }
                        }
                    }
                    // Extension is limited to two viewports' worth of items and never more than
                    // the item count: 5 per viewport gives 10, cut to 7 in a seven-item list.
                    var limit = itemsPerViewport * 2
                    val total = beyond.state.listState.layoutInfo().totalItemsCount
                    if (limit > total) {
                        limit = total
                    }
                    var result: Any? = null
                    var extended = 0
                    // Each pass grows the interval by one item in the layout direction, remeasures
                    // so the extra item is laid out, then asks block; a non-null answer, no
                    // further content or reaching the limit ends the loop.
                    while (result == null && beyond.hasMoreContent(ref.element, layoutDirection) && extended < limit) {
                        val range = ref.element
                        var first = range.start
                        var last = range.end
                        if (beyond.isForward(layoutDirection)) {
                            last++
                        } else {
                            first--
                        }
                        val next = Range(first, last)
                        beyond.info.intervals.add(next)
                        beyond.info.intervals.remove(ref.element)
                        ref.element = next
                        extended++
                        NodeUtils.requireLayoutNode(beyond).remeasure()
                        result = block(BeyondBoundsRequest(beyond, ref, layoutDirection))
                    }
                    // The final interval is removed and the node remeasured after the loop, so the
                    // extra items do not stay laid out once block has answered.
                    beyond.info.intervals.remove(ref.element)
                    NodeUtils.requireLayoutNode(beyond).remeasure()
                    return result
                }
                return block(BeyondBoundsNode.NO_OP_SCOPE)
            }
        }
        return null
    }

    // Marks blocks of type 5 by overwriting their first byte, unless they start with the expected prefix.
    fun patchMarkerBytes(buffer: ByteBuffer, checkPrefix: Boolean) {
        // Blocks are split from a read-only duplicate, which has its own position and limit, so
        // splitting leaves buffer's cursor alone; only the absolute put at the end writes to
        // buffer.
        val blocks = ListUtils.splitBlocks(buffer.asReadOnlyBuffer())
        var index = 0
        blocks@ while (index < blocks.size) {
            val block = blocks[index]
            index++
            val type = block.type
            val payload = block.payload
            if (type != 5) {
                continue
            }
            val isMetadata = type == 5
            // A block whose payload is too short to read its metadata type throws
            // BufferUnderflowException and is skipped rather than failing the whole pass. Only
            // payloads whose metadata type is 4 go on to be checked.
            val view = try {
                Preconditions.check(isMetadata)
                val readOnly = payload.asReadOnlyBuffer()
                // readId works on a duplicate of the payload, so payload's position is still the
                // block's start when the put below reads it.
                if (ListUtils.readId(readOnly) != 4) {
                    continue
                }
                readOnly
            } catch (e: BufferUnderflowException) {
                continue
            }
            // With checkPrefix on and at least 6 bytes remaining, the six bytes at the view's
            // position are compared with HEADER_PREFIX through absolute gets; a full match skips
            // the block and the first mismatch falls through to the put. With checkPrefix off or
            // fewer than 6 bytes, every qualifying block is patched.
            if (checkPrefix && view.remaining() >= 6) {
                val position = view.position()
                var offset = 0
                while (true) {
                    if (offset >= 6) {
                        continue@blocks
                    }
                    if (view.get(position + offset) != HEADER_PREFIX[offset]) {
                        break
                    }
                    offset++
                }
            }
            // Absolute put into the caller's buffer at payload.position(). This index must address
            // the block's first byte in buffer itself, and buffer must be writable or the put
            // throws ReadOnlyBufferException.
            buffer.put(payload.position(), 31.toByte())
        }
    }

    /**
     * Maps a stored code to a Bitmap.Config: 0, 1 and 2 always map, while 3 and 4 map to RGBA_F16
     * and HARDWARE only from API 26, where those constants were added. Every other code, and 3 or
     * 4 on older devices, falls back to ARGB_8888; 3 on API 25, for example, gives ARGB_8888.
     */
    fun toBitmapConfig(value: Int): Bitmap.Config {
        return if (value == 0) {
            Bitmap.Config.ARGB_8888
        } else if (value == 1) {
            Bitmap.Config.ALPHA_8
        } else if (value == 2) {
            Bitmap.Config.RGB_565
        } else if (Build.VERSION.SDK_INT >= 26 && value == 3) {
            Bitmap.Config.RGBA_F16
        } else if (Build.VERSION.SDK_INT >= 26 && value == 4) {
            Bitmap.Config.HARDWARE
        } else {
            Bitmap.Config.ARGB_8888
        }
    }

    /**
     * A fixed constraint gives its own value; any other constraint gives an extreme picked by
     * direction ordinal, Int.MIN_VALUE for 0 and Int.MAX_VALUE for 1. packSizeConstraints treats
     * both extremes as unbounded and leaves them uncapped.
     */
    fun resolveConstraintBound(constraint: Constraint, scale: Direction): Int {
        if (constraint is FixedConstraint) {
            return constraint.value
        }
        return when (scale.ordinal) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> {
                Support.noWhenBranchMatched()
                0
            }
        }
    }

    /**
     * Averages visible item sizes with integer division, then adds the list spacing once. Example:
     * sizes 100, 110 and 121 with spacing 8 give 331 / 3 = 110, plus 8, so 118. No visible items
     * give 0 with no spacing, and the Int sum can overflow for very large totals.
     */
    fun averageItemSize(layoutInfo: LazyListLayoutInfo): Int {
        val items = layoutInfo.visibleItems
        if (items.isEmpty()) {
            return 0
        }
        var size = 0
        for (index in items.indices) {
            size += (items[index] as LazyListItem).size
        }
        return (size / items.size) + layoutInfo.spacing
    }

    /**
     * Writes the record readResponseHeaders parses, ending each line with byte 10. The count line
     * holds the number of values rather than names, because each value gets its own name:value
     * line; content-type with two values plus etag with one gives a count of 3 and three lines.
     * Names are written as stored, and reading them back lowercases them.
     */
    fun writeResponseHeaders(entry: ResponseHeaders, sink: BufferedSink) {
        sink.writeDecimal(entry.status.toLong())
        sink.writeByte(10)
        sink.writeDecimal(entry.sentAt)
        sink.writeByte(10)
        sink.writeDecimal(entry.receivedAt)
        sink.writeByte(10)
        val entries = entry.headers.multimap.entries
        var size = 0
        for (header in entries) {
            size += header.value.size
        }
        sink.writeDecimal(size.toLong())
        sink.writeByte(10)
        for (header in entries) {
            for (item in header.value) {
                sink.writeUtf8(header.key)
                sink.writeUtf8(":")
                sink.writeUtf8(item)
                sink.writeByte(10)
            }
        }
    }

    @JvmStatic
    fun DrawTrackCaption(viewModel: MusicViewModel, track: Track, alignStart: Boolean, modifier: Modifier, composer: Composer, changed: Int) {
        val player = viewModel.playbackController
        composer.startRestartGroup(244292067)
        // Each parameter owns a three-bit slot in changed and dirty: 4 marks it changed, 2
        // unchanged, and a slot already filled by the caller is kept. For the view model and the
        // track, bit 8 or bit 0x40 chooses changedInstance over changed.
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(track) else composer.changedInstance(track)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(alignStart)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
        }
        // (dirty and 0x493) equals 1170, that is 2 + 16 + 128 + 1024, only when all four slots
        // read unchanged and bit 0 is clear; only then may shouldExecute let the body be skipped.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            val typography = composer.consume(Locals.TYPOGRAPHY) as TypeScale
            val textAlign = if (alignStart) 5 else 6
            val state = player.state()
            val progress = if (state.duration > 0L) player.clock.position().toFloat() / state.duration else 0.0f
            val alignment = if (alignStart) UiConstants.ALIGN_START else UiConstants.ALIGN_END
            val columnPolicy = Columns.measurePolicy(SpacedArrangement(6.0f, true, Support(3.toByte())), alignment, composer, 6)
            val keyHash = composer.compoundKeyHash
            // Folds the 64-bit compound key hash into an Int by xoring its two halves before it is
            // stored on the node.
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentLocalMap()
            val materialized = Modifiers.materialize(composer, modifier)
            // Emits the column's layout node, creating it while inserting and reusing it
            // otherwise, then sets measure policy, locals and key hash, commits, and applies the
            // modifier. The endGroup(true) after the children closes this node, so the start and
            // end calls must stay paired.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiConstants.SET_MEASURE_POLICY
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy)
            val setLocalMap = UiConstants.SET_LOCAL_MAP
            NodeUpdater.set(setLocalMap, composer, localMap)
            val setKeyHash = UiConstants.SET_KEY_HASH
            NodeUpdater.set(setKeyHash, composer, hash)
            NodeUpdater.commit(composer)
            val setModifier = UiConstants.SET_MODIFIER
            NodeUpdater.set(setModifier, composer, materialized)
            val title = Layouts.trackTitle(track, composer)
            val titleStyle = typography.title
            val white = ColorValue.WHITE
            Texts.text(title, null, ColorValue.withAlpha(0.85f, white), 0L, 0L, TextAlignment(textAlign), 0L, 2, false, 1, 0, null, titleStyle, composer, 384, 3120, 54778)
            val artist = track.artistNames()
            val bodyStyle = typography.body
            Texts.text(artist, null, white, 0L, 0L, TextAlignment(textAlign), 0L, 2, false, 2, 0, null, bodyStyle, composer, 384, 3120, 54778)
            val album = track.album
            // Both branches open a replace group with a distinct key, so switching between album
            // and no album replaces that part of the composition instead of misaligning the slots
            // after it.
            if (album == null) {
                composer.startReplaceGroup(-478820437)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-478820436)
                val albumTitle = album.title
                val shownTitle = if (albumTitle.isBlank()) null else albumTitle
                val year = album.year
                // Blank album titles are dropped before joining: title "Blue" with year 1999 gives
                // "Blue · 1999", a blank title with 1999 gives "1999", and a blank title with no
                // year gives an empty string that hides the caption.
                val meta = listOfNotNull(shownTitle, if (year != null) year.toString() else null)
                    .joinToString(" \u00b7 ")
                if (meta.length > 0) {
                    composer.startReplaceGroup(-602090132)
                    val captionStyle = typography.caption
                    Texts.text(meta, null, ColorValue.withAlpha(0.7f, white), 0L, 0L, TextAlignment(textAlign), 0L, 2, false, 1, 0, null, captionStyle, composer, 384, 3120, 54778)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-601945548)
                    composer.endGroup(false)
                }
                composer.endGroup(false)
            }
            composer.consume(Locals.SPACING)
            val empty = EmptyModifier.INSTANCE
            // The track bar is a 3-high full-width strip at 25% white with rounded corners, and
            // the box inside it draws the accent-colored fill whose width fraction is the clamped
            // progress.
            val trackBar = Compose.background(
                Layouts.height(Layouts.fillMaxWidth(Layouts.padding(empty, 0.0f, 8.0f, 0.0f, 13), 1.0f), 3.0f),
                ColorValue.withAlpha(0.25f, white),
                Shapes.rounded(2.0f),
            )
            val boxPolicy = Boxes.measurePolicy(UiConstants.TOP_START, false)
            val barKeyHash = composer.compoundKeyHash
            val barHash = (barKeyHash xor (barKeyHash ushr 32)).toInt()
            val barLocalMap = composer.currentLocalMap()
            val barMaterialized = Modifiers.materialize(composer, trackBar)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy)
            NodeUpdater.set(setLocalMap, composer, barLocalMap)
            NodeUpdates.setKeyHash(barHash, composer, setKeyHash, composer)
            NodeUpdater.set(setModifier, composer, barMaterialized)
            Boxes.box(
                Compose.background(
                    Layouts.height(Layouts.fillMaxWidth(empty, progress.coerceIn(0.0f, 1.0f)), 3.0f),
                    (composer.consume(Locals.COLORS) as ThemeColors).accent,
                    Shapes.rounded(2.0f),
                ),
                composer,
                0
            )
            composer.endGroup(true)
            composer.endGroup(true)
        } else {
            // Skipping leaves the nodes emitted by the previous run in place.
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The update block captures the same arguments and the caller's changed flags, letting
            // the runtime rerun this function on its own.
            scope.updateBlock = TrackOverlayLambda(viewModel, track, alignStart, modifier, changed, 2.toByte())
        }
    }

    @JvmStatic
    fun DrawChipRow(chips: ArrayList<*>, composer: Composer, changed: Int) {
        composer.startRestartGroup(-63279997)
        val dirty = (if (composer.changed(chips)) 4 else 2) or changed or 0x30
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val spacing = composer.consume(Locals.SPACING) as Spacing
            ColumnLayouts.column(
                Layouts.padding(Layouts.paddingSymmetric(EmptyModifier.INSTANCE, 48.0f, 0.0f, 2), 0.0f, 12.0f, 0.0f, 13),
                null,
                ComposeHelpers.composableLambda(-771722151, ChipRowContent(spacing, chips), composer),
                composer,
                3072,
                6
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ListRestartLambda(chips, changed, 1.toByte())
        }
    }

    @JvmStatic
    fun DrawCardRail(title: String?, cards: List<*>, modifier: Modifier, focusHandle: ItemClickHandler, banner: Banner, composer: Composer, changed: Int) {
        composer.startRestartGroup(110320532)
        val dirty = changed or (if (composer.changed(title)) 4 else 2) or (if (composer.changed(cards)) 32 else 16) or 0x180 or
            (if (composer.changed(focusHandle)) 2048 else 1024) or (if (composer.changed(banner)) 16384 else 8192)
        val usedModifier: Modifier
        if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
            composer.consume(Locals.SPACING)
            val columnPolicy = Columns.measurePolicy(SpacedArrangement(8.0f, true, Support(3.toByte())), UiConstants.ALIGN_START, composer, 0)
            val keyHash = composer.compoundKeyHash
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentLocalMap()
            val empty = EmptyModifier.INSTANCE
            val materialized = Modifiers.materialize(composer, empty)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiConstants.SET_MEASURE_POLICY, composer, columnPolicy)
            NodeUpdater.set(UiConstants.SET_LOCAL_MAP, composer, localMap)
            NodeUpdater.set(UiConstants.SET_KEY_HASH, composer, hash)
            NodeUpdater.commit(composer)
            NodeUpdater.set(UiConstants.SET_MODIFIER, composer, materialized)
            if (title != null) {
                composer.startReplaceGroup(-339018691)
                DrawCaptionText(title, Layouts.paddingSymmetric(empty, 48.0f, 0.0f, 2), composer, dirty and 0xe)
            } else {
                composer.startReplaceGroup(-1919584284)
            }
            composer.endGroup(false)
            // The remembered row content is rebuilt only when the cards, focusHandle or banner
            // slot reads "different".
            val invalid = (if ((dirty and 0xe000) == 16384) 1 else 0) or
                ((if ((dirty and 0x70) != 32) 0 else 1) or (if ((dirty and 0x1c00) == 2048) 1 else 0))
            // Keeping the lambda cached while its inputs read unchanged hands DrawCardRow the same
            // instance, so DrawCardRow's changedInstance test on content also reads unchanged.
            var content = composer.rememberedValue()
            if (invalid != 0 || content === ComposerDefaults.EMPTY) {
                content = ThreeArgLambda(cards, banner, focusHandle, 9.toByte())
                composer.updateRememberedValue(content)
            }
            @Suppress("UNCHECKED_CAST")
            DrawCardRow(0.0f, content as Function2<Any?, Any?, Any?>, composer, 0, 1)
            composer.endGroup(true)
            usedModifier = empty
        } else {
            composer.skipToGroupEnd()
            usedModifier = modifier
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = SectionRestartLambda(title, cards, usedModifier, focusHandle, banner, changed, 0.toByte())
        }
    }

    @JvmStatic
    fun DrawShapedArtwork(imageUrl: String?, gradient: ValuePair, modifier: Modifier, shape: Shape, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1197627707)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(imageUrl)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(gradient)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(shape)) 2048 else 1024)
        }
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            // The defaults block sets no parameter defaults here; when bit 1 of changed is set and
            // defaults are still valid it only skips to the end of that group.
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
            }
            composer.endDefaults()
            val clipped = clip(modifier, shape)
            val boxPolicy = Boxes.measurePolicy(UiConstants.TOP_START, false)
            val keyHash = composer.compoundKeyHash
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentLocalMap()
            val materialized = Modifiers.materialize(composer, clipped)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiConstants.SET_MEASURE_POLICY, composer, boxPolicy)
            NodeUpdater.set(UiConstants.SET_LOCAL_MAP, composer, localMap)
            NodeUpdater.set(UiConstants.SET_KEY_HASH, composer, hash)
            NodeUpdater.commit(composer)
            NodeUpdater.set(UiConstants.SET_MODIFIER, composer, materialized)
            val fill = Layouts.FILL_MAX_SIZE
            // Shifting dirty right by 3 moves the gradient's slot into the first slot for the
            // placeholder call; a changed gradient's 32 becomes 4.
            Locals.placeholder(gradient, fill, composer, ((dirty shr 3) and 0xe) or 0x30)
            if (imageUrl != null) {
                composer.startReplaceGroup(1115187665)
                Images.asyncImage(imageUrl, fill, composer, (dirty and 0xe) or 0x1801b0, 1976)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(1115387863)
                composer.endGroup(false)
            }
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = IconRestartLambda(imageUrl, gradient, modifier, shape, changed, 2.toByte())
        }
    }

    /**
     * Packs a float and two booleans into one Long: the float's raw bits in the high half, first
     * as bit 0 and second as bit 1 of the low half. Example: 1.0f with both flags true gives
     * 0x3F800000 in the high half and 3 in the low half.
     */
    fun packFlags(f: Float, first: Boolean, second: Boolean): Long {
        return (((if (first) 1L else 0L) or (if (second) 2L else 0L)) and 0xffffffffL) or (f.toRawBits().toLong() shl 32)
    }

    @JvmStatic
    fun DrawGroupedRows(cards: ArrayList<*>, columns: Int, composer: Composer, changed: Int) {
        val setModifier = UiConstants.SET_MODIFIER
        val setKeyHash = UiConstants.SET_KEY_HASH
        val setLocalMap = UiConstants.SET_LOCAL_MAP
        val setMeasurePolicy = UiConstants.SET_MEASURE_POLICY
        composer.startRestartGroup(1040681853)
        val dirty = (if (composer.changed(cards)) 4 else 2) or changed or (if (composer.changed(columns)) 32 else 16) or
            (if (composer.changed(null as Any?)) 256 else 128)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            composer.consume(Locals.SPACING)
            val columnPolicy = Columns.measurePolicy(SpacedArrangement(22.0f, true, Support(3.toByte())), UiConstants.ALIGN_START, composer, 0)
            val keyHash = composer.compoundKeyHash
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentLocalMap()
            val empty = EmptyModifier.INSTANCE
            val materialized = Modifiers.materialize(composer, empty)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy)
            NodeUpdater.set(setLocalMap, composer, localMap)
            NodeUpdater.set(setKeyHash, composer, hash)
            NodeUpdater.commit(composer)
            NodeUpdater.set(setModifier, composer, materialized)
            // The replace groups around the row loop and the item loop bracket the variable number
            // of children, so the count of rows or items can change between runs.
            composer.startReplaceGroup(557854448)
            val rows = cards.chunked(columns)
            rows.forEachIndexed { rowIndex, row ->
                val items = row as List<*>
                val rowPolicy = Rows.measurePolicy(SpacedArrangement(22.0f, true, Support(3.toByte())), UiConstants.ALIGN_TOP, composer, 0)
                val rowKeyHash = composer.compoundKeyHash
                val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                val rowLocalMap = composer.currentLocalMap()
                val rowMaterialized = Modifiers.materialize(composer, empty)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode()
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, composer, rowPolicy)
                NodeUpdater.set(setLocalMap, composer, rowLocalMap)
                NodeUpdater.set(setKeyHash, composer, rowHash)
                NodeUpdater.commit(composer)
                NodeUpdater.set(setModifier, composer, rowMaterialized)
                composer.startReplaceGroup(2102719580)
                items.forEachIndexed { itemIndex, element ->
                    val item = element as Item
                    if (rowIndex == 0 && itemIndex == 0) {
                        val firstFocusLocal = UiKit.FIRST_FOCUS_LOCAL
                    }
                    DrawItemCard(item, empty, 0.0f, composer, 0)
                }
                composer.endGroup(false)
                composer.endGroup(true)
            }
            composer.endGroup(false)
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = GridRestartLambda(cards, columns, changed)
        }
    }

    @JvmStatic
    fun DrawItemCard(item: Item, modifier: Modifier, width: Float, composer: Composer, changed: Int) {
        var cardWidth = width
        composer.startRestartGroup(-311735658)
        // 0x180 is always set in the width slot and 0x80 lies inside the 0x93 mask, so the skip
        // test never depends on width, only on item, modifier and bit 0.
        val dirty = changed or (if (composer.changedInstance(item)) 4 else 2) or (if (composer.changed(modifier)) 32 else 16) or 0x180
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val colors = composer.consume(Locals.COLORS) as ThemeColors
            val shape: CornerShape
            if (item.round) {
                // Each shape branch has its own replace group, so toggling round swaps the
                // branch's slots as a unit.
                composer.startReplaceGroup(1069748129)
                composer.endGroup(false)
                shape = Shapes.CIRCLE
            } else {
                composer.startReplaceGroup(1069748705)
                composer.consume(Locals.SHAPES)
                shape = Shapes.rounded(10.0f)
                composer.endGroup(false)
            }
            val empty = EmptyModifier.INSTANCE
            val sized = Layouts.width(empty, 168.0f)
            val arrangement = SpacedArrangement(9.0f, true, Support(3.toByte()))
            val start = UiConstants.ALIGN_START
            val columnPolicy = Columns.measurePolicy(arrangement, start, composer, 6)
            val keyHash = composer.compoundKeyHash
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentLocalMap()
            val materialized = Modifiers.materialize(composer, sized)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiConstants.SET_MEASURE_POLICY
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy)
            val setLocalMap = UiConstants.SET_LOCAL_MAP
            NodeUpdater.set(setLocalMap, composer, localMap)
            val setKeyHash = UiConstants.SET_KEY_HASH
            NodeUpdater.set(setKeyHash, composer, hash)
            NodeUpdater.commit(composer)
            val setModifier = UiConstants.SET_MODIFIER
            NodeUpdater.set(setModifier, composer, materialized)
            var remembered = composer.rememberedValue()
            if (remembered === ComposerDefaults.EMPTY) {
                remembered = InteractionTracker()
                composer.updateRememberedValue(remembered)
            }
            val interaction = remembered as InteractionTracker
            val onClick = item.onClick
            val onLongClick = item.onLongClick
            // The lift modifier receives the modifier's slot moved into the first slot by shifting
            // dirty right by 3, and the same remembered tracker the card uses, so both see one
            // interaction state.
            val cardModifier = Focusing.focusable(
                Layouts.fillMaxWidth(ComponentLibrary.liftModifier(modifier, interaction, shape, 1.1f, composer, ((dirty shr 3) and 0xe) or 0xc30), 1.0f)
            )
            Surfaces.card(
                onClick, cardModifier, onLongClick, CardDefaults.shape(shape, 6), CardDefaults.colors(colors.container, 0L, composer, 62),
                CardDefaults.scale(5), null, null, interaction,
                ComposeHelpers.composableLambda(326739586, CardContentLambda(item, shape, colors, 0.toByte()), composer),
                composer, 905969664, 192
            )
            composer.consume(Locals.SPACING)
            val textModifier = Layouts.padding(empty, 0.0f, 4.0f, 0.0f, 13)
            val textPolicy = Columns.measurePolicy(Layouts.ARRANGE_TOP, start, composer, 0)
            val textKeyHash = composer.compoundKeyHash
            val textHash = (textKeyHash xor (textKeyHash ushr 32)).toInt()
            val textLocalMap = composer.currentLocalMap()
            val textMaterialized = Modifiers.materialize(composer, textModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, composer, textPolicy)
            NodeUpdater.set(setLocalMap, composer, textLocalMap)
            NodeUpdates.setKeyHash(textHash, composer, setKeyHash, composer)
            NodeUpdater.set(setModifier, composer, textMaterialized)
            val title = item.title
            val typographyLocal = Locals.TYPOGRAPHY
            val titleStyle = (composer.consume(typographyLocal) as TypeScale).cardTitle
            Texts.text(title, null, colors.primaryText, 0L, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 3120, 55290)
            val subtitle = item.subtitle
            val subtitleStyle = (composer.consume(typographyLocal) as TypeScale).cardSubtitle
            Texts.text(subtitle, null, colors.secondaryText, 0L, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer, 0, 3120, 55290)
            composer.endGroup(true)
            composer.endGroup(true)
            // cardWidth becomes 168 only after the body runs; a skipped run passes the caller's
            // width to the update block.
            cardWidth = 168.0f
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = CardRestartLambda(item, modifier, cardWidth, changed, 0.toByte())
        }
    }

    @JvmStatic
    fun DrawBannerCard(banner: Banner, composer: Composer, changed: Int) {
        composer.startRestartGroup(720290237)
        val dirty = (if (composer.changed(banner)) 4 else 2) or changed
        // Mask 3 checks only bit 0 and the banner slot's unchanged bit, so an unchanged banner
        // with bit 0 clear allows a skip.
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val colors = composer.consume(Locals.COLORS) as ThemeColors
            composer.consume(Locals.SHAPES)
            val shape = Shapes.rounded(10.0f)
            var remembered = composer.rememberedValue()
            if (remembered === ComposerDefaults.EMPTY) {
                remembered = InteractionTracker()
                composer.updateRememberedValue(remembered)
            }
            val interaction = remembered as InteractionTracker
            val onClick = banner.onClick
            val cardModifier = Focusing.focusable(
                Layouts.width(ComponentLibrary.liftModifier(EmptyModifier.INSTANCE, interaction, shape, 1.1f, composer, 3126), 168.0f)
            )
            val container = colors.container
            Surfaces.card(
                onClick, cardModifier, null, CardDefaults.shape(shape, 6), CardDefaults.colors(container, container, composer, 58),
                CardDefaults.scale(5), null, null, interaction,
                ComposeHelpers.composableLambda(-253869005, BannerContent(colors, banner, 0.toByte()), composer),
                composer, 905969664, 196
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = BannerRestartLambda(banner, changed, 15.toByte())
        }
    }

    @JvmStatic
    fun DrawPulsingPhoto(status: Status, gradient: ValuePair, composer: Composer, changed: Int) {
        val imageUrl = status.imageUrl
        composer.startRestartGroup(581651796)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(status)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(gradient)) 32 else 16)
        }
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // Remembered slots are read in a fixed order, animatable, effect, then layer block;
            // inserting or removing a remember call between them would hand each one its
            // neighbour's stored value.
            var remembered = composer.rememberedValue()
            val empty = ComposerDefaults.EMPTY
            if (remembered === empty) {
                remembered = AnimatableValue(1.0f, Converters.FLOAT, 0.01f, 8)
                composer.updateRememberedValue(remembered)
            }
            val animatable = remembered as AnimatableValue
            val animatableChanged = composer.changedInstance(animatable)
            var effect = composer.rememberedValue()
            if (animatableChanged || effect === empty) {
                effect = PulseEffect(animatable, null, 5.toByte())
                composer.updateRememberedValue(effect)
            }
            @Suppress("UNCHECKED_CAST")
            Effects.launchedEffect(effect as Function2<Any?, Any?, Any?>, composer, Unit)
            val origin = States.transformOrigin(if (status.position % 2 == 0) 0.25f else 0.75f, 0.35f)
            val fill = Layouts.FILL_MAX_SIZE
            // The layer block is rebuilt when the animatable instance or the origin changes, so a
            // status whose position parity differs swaps in a block with the new origin.
            val layerChanged = composer.changedInstance(animatable) or composer.changed(origin)
            var layerBlock = composer.rememberedValue()
            if (layerChanged || layerBlock === empty) {
                layerBlock = PulseLayerBlock(animatable, origin, 0.toByte())
                composer.updateRememberedValue(layerBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layered = CommonUtils.layerWithBlock(fill, layerBlock as Function1<Any?, Any?>)
            val boxPolicy = Boxes.measurePolicy(UiConstants.TOP_START, false)
            val keyHash = composer.compoundKeyHash
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentLocalMap()
            val materialized = Modifiers.materialize(composer, layered)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiConstants.SET_MEASURE_POLICY, composer, boxPolicy)
            NodeUpdater.set(UiConstants.SET_LOCAL_MAP, composer, localMap)
            NodeUpdater.set(UiConstants.SET_KEY_HASH, composer, hash)
            NodeUpdater.commit(composer)
            NodeUpdater.set(UiConstants.SET_MODIFIER, composer, materialized)
            if (imageUrl == null) {
                composer.startReplaceGroup(-588042866)
                Locals.placeholder(gradient, fill, composer, ((dirty shr 3) and 0xe) or 0x30)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-587949432)
                Images.asyncImage(imageUrl, fill, composer, 1573296, 1976)
                composer.endGroup(false)
            }
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = TwoArgLambda(6.toByte(), changed, status, gradient)
        }
    }

    @JvmStatic
    fun DrawPlayingBadge(modifier: Modifier, composer: Composer, changed: Int) {
        composer.startRestartGroup(1356987147)
        val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val badge = Compose.background(Layouts.size(modifier, 40.0f), ColorValue.withAlpha(0.6f, ColorValue.BLACK), Shapes.CIRCLE)
            val boxPolicy = Boxes.measurePolicy(UiConstants.CENTER, false)
            val keyHash = composer.compoundKeyHash
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentLocalMap()
            val materialized = Modifiers.materialize(composer, badge)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiConstants.SET_MEASURE_POLICY, composer, boxPolicy)
            NodeUpdater.set(UiConstants.SET_LOCAL_MAP, composer, localMap)
            NodeUpdater.set(UiConstants.SET_KEY_HASH, composer, hash)
            NodeUpdater.commit(composer)
            NodeUpdater.set(UiConstants.SET_MODIFIER, composer, materialized)
            ComponentLibrary.tintedIcon(R.drawable.ic_audio_lines, null, Locals.PALETTE.iconColor, 22.0f, composer, 3072, 2)
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = BadgeRestartLambda(modifier, changed, 1.toByte())
        }
    }

    @JvmStatic
    fun DrawLyricsPanel(viewModel: MusicViewModel, lyrics: LyricsState, alignStart: Boolean, modifier: Modifier, composer: Composer, changed: Int) {
        val player = viewModel.playbackController
        composer.startRestartGroup(678514719)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(lyrics) else composer.changedInstance(lyrics)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(alignStart)) 256 else 128)
        }
        val fullDirty = if ((changed and 0xc00) == 0) dirty or (if (composer.changed(modifier)) 2048 else 1024) else dirty
        if (composer.shouldExecute(fullDirty and 1, (fullDirty and 0x493) != 1170)) {
            val position = player.clock.position()
            val duration = player.state().duration
            val synced = lyrics.synced
            val lines = lyrics.lines
            // Synced lyrics take the line index at the clock position; before the first timed line
            // the index is null and the window shows only the first line as next. An empty line
            // list gives no window.
            val window: Lines?
            if (synced) {
                if (lines.isEmpty()) {
                    window = null
                } else {
                    val currentIndex = lyrics.lineIndexAt(position)
                    if (currentIndex != null) {
                        // getOrNull gives null before the first line and after the last, so the
                        // window's edges carry null texts.
                        val previous = lines.getOrNull(currentIndex - 1) as Line?
                        val previousText = previous?.text
                        val currentText = lines[currentIndex].text
                        val next = lines.getOrNull(currentIndex + 1) as Line?
                        val nextText = if (next != null) next.text else null
                        window = Lines(previousText, currentText, nextText)
                    } else {
                        val firstText = (lines.first() as Line).text
                        window = Lines(null, null, firstText)
                    }
                }
            } else {
                val texts = lines.map { it.text }
                val nonBlank = texts.filter { !it.isBlank() }
                if (nonBlank.isNotEmpty() && duration > 0L) {
                    // Without timestamps the current line is estimated from playback progress.
                    var index = (position.coerceIn(0L, duration) * nonBlank.size / duration).toInt()
                    // Blank lines are removed before counting. Example: 10 non-blank lines,
                    // duration 200000 and position 50000 give index 2; a position equal to the
                    // duration gives 10, clamped to 9.
                    val last = nonBlank.size - 1
                    if (index > last) {
                        index = last
                    }
                    val previousText = nonBlank.getOrNull(index - 1) as String?
                    val currentText = nonBlank[index]
                    val nextText = nonBlank.getOrNull(index + 1) as String?
                    window = Lines(previousText, currentText, nextText)
                } else {
                    window = null
                }
            }
            if (window == null) {
                // Closing the restart group here skips all layout, while the update block still
                // lets the panel recompose once a window becomes available.
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.updateBlock = TrackOverlayLambda(viewModel, lyrics, alignStart, modifier, changed, 1.toByte())
                    return
                }
                return
            }
            val typography = composer.consume(Locals.TYPOGRAPHY) as TypeScale
            val textAlign = if (alignStart) 5 else 6
            val noShadow = TextShadow.NONE
            val shadowColor = ColorValue.withAlpha(0.7f, ColorValue.BLACK)
            // Packs the shadow offset with x 0 in the high half and y 2 in the low half, so the
            // shadow falls straight down with blur 12.
            val shadowOffset = (2.0f.toRawBits().toLong() and 0xffffffffL) or (0.0f.toRawBits().toLong() shl 32)
            val shadow = TextShadow(shadowColor, shadowOffset, 12.0f)
            val activeStyle = TextStyleSpec.copy(typography.title, 0L, 0L, null, null, 0L, shadow, 0L, null, 16769023)
            // For synced lyrics otherStyle is the body style with the same shadow; unsynced lyrics
            // reuse activeStyle. LyricsContent receives both styles.
            val otherStyle = if (lyrics.synced) {
                TextStyleSpec.copy(typography.body, 0L, 0L, null, null, 0L, shadow, 0L, null, 16769023)
            } else {
                activeStyle
            }
            var transition = composer.rememberedValue()
            if (transition === ComposerDefaults.EMPTY) {
                transition = LyricsTransition(26.toByte())
                composer.updateRememberedValue(transition)
            }
            // window is the target state: each new Lines value runs the remembered transition,
            // which is built once. The modifier's slot, bits 10 to 12 of fullDirty, is shifted
            // right by 6 into the second slot for this call.
            @Suppress("UNCHECKED_CAST")
            Animations.animatedContent(
                window, modifier, transition as Function1<Any?, Any?>,
                if (alignStart) UiConstants.CENTER_START else UiConstants.CENTER_END,
                "lyric", null,
                ComposeHelpers.composableLambda(1551344818, LyricsContent(alignStart, lyrics, textAlign, activeStyle, otherStyle), composer),
                composer, ((fullDirty shr 6) and 0x70) or 0x186180
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup() ?: return
        scope.updateBlock = TrackOverlayLambda(viewModel, lyrics, alignStart, modifier, changed, 0.toByte())
    }

    @JvmStatic
    fun DrawScreensaverPage(viewModel: MusicViewModel, track: Track, photos: Map<*, *>, composer: Composer, changed: Int) {
        composer.startRestartGroup(-294506655)
        // Mask 0x93 covers bit 0 and the unchanged bits 2, 16 and 128 of the three parameters; 146
        // means all three read unchanged.
        val dirty = changed or (if (composer.changedInstance(viewModel)) 4 else 2) or (if (composer.changedInstance(track)) 32 else 16) or
            (if (composer.changed(photos)) 256 else 128)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val context = composer.consume(AndroidLocals.CONTEXT) as Context
            var remembered = composer.rememberedValue()
            val empty = ComposerDefaults.EMPTY
            if (remembered === empty) {
                // The status starts as Status(null, 0) and the loader is handed the state object
                // itself, not a snapshot of its value.
                remembered = StateFactory.mutableStateOf(Status(null, 0))
                composer.updateRememberedValue(remembered)
            }
            val status = remembered as MutableState<Any?>
            val trackId = track.id
            val trackBits = dirty and 0x70
            // A track slot reading 32 already says changed, so changedInstance is consulted only
            // otherwise; the view model uses the same pattern with 4 and photos with 256.
            val trackChanged = trackBits == 32 || composer.changedInstance(track)
            val viewModelBits = dirty and 0xe
            val loaderChanged = trackChanged or (viewModelBits == 4 || composer.changedInstance(viewModel)) or
                ((dirty and 0x380) == 256) or composer.changedInstance(context)
            var loader = composer.rememberedValue()
            if (loaderChanged || loader === empty) {
                loader = ArtworkLoader(track, status, viewModel, photos, context, null)
                composer.updateRememberedValue(loader)
            }
            @Suppress("UNCHECKED_CAST")
            Effects.launchedEffect(loader as Function2<Any?, Any?, Any?>, composer, trackId)
            val lyricsEnabled = viewModel.preferences().lyricsEnabled
            val effectChanged = composer.changed(lyricsEnabled) or (viewModelBits == 4 || composer.changedInstance(viewModel)) or
                (trackBits == 32 || composer.changedInstance(track))
            var lyricsEffect = composer.rememberedValue()
            if (effectChanged || lyricsEffect === empty) {
                lyricsEffect = LyricsLoader(lyricsEnabled, viewModel, track, null)
                composer.updateRememberedValue(lyricsEffect)
            }
            @Suppress("UNCHECKED_CAST")
            Effects.launchedEffect(trackId, lyricsEnabled, lyricsEffect as Function2<Any?, Any?, Any?>, composer)
            val lyrics: LyricsState? = if (lyricsEnabled) {
                // Lyrics are null when the preference is off or the cache entry for the track id
                // is missing or not Loaded.
                val cached = viewModel.lyricsCache.get(trackId)
                val loaded = cached as? Loaded
                if (loaded != null) loaded.value as LyricsState? else null
            } else {
                null
            }
            val fill = Layouts.FILL_MAX_SIZE
            val black = ColorValue.BLACK
            val backdrop = Compose.background(fill, black, Shapes.NONE)
            val boxPolicy = Boxes.measurePolicy(UiConstants.TOP_START, false)
            val keyHash = composer.compoundKeyHash
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentLocalMap()
            val materialized = Modifiers.materialize(composer, backdrop)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiConstants.SET_MEASURE_POLICY, composer, boxPolicy)
            NodeUpdater.set(UiConstants.SET_LOCAL_MAP, composer, localMap)
            NodeUpdater.set(UiConstants.SET_KEY_HASH, composer, hash)
            NodeUpdater.commit(composer)
            NodeUpdater.set(UiConstants.SET_MODIFIER, composer, materialized)
            Animations.crossfade(
                status.value as Status, null, Animations.tween(2000, 6, null), "photo",
                ComposeHelpers.composableLambda(156251759, PhotoContent(track, 1.toByte()), composer),
                composer, 28032
            )
            val transparent = ColorValue.TRANSPARENT
            // The overlay stays transparent up to 0.45 and reaches 80% black at the end; the box
            // is emitted after the photo crossfade, so it draws above it.
            val startStop = ValuePair(0.45f, ColorValue(transparent))
            val endStop = ValuePair(1.0f, ColorValue(ColorValue.withAlpha(0.8f, black)))
            Boxes.box(Compose.background(fill, Brushes.verticalGradient(arrayOf(startStop, endStop)), null, 6), composer, 6)
            // The caption crossfade's target is the constant false, so it never switches state;
            // what it shows changes only through the values its content lambda captures.
            Animations.crossfade(
                false, null, Animations.tween(2000, 6, null), "caption",
                ComposeHelpers.composableLambda(-461523683, CardContentLambda(lyrics, viewModel, track, 1.toByte()), composer),
                composer, 28038
            )
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ThreeArgLambda(viewModel, track, photos, changed, 14.toByte())
        }
    }

    @JvmStatic
    fun DrawScreensaver(viewModel: MusicViewModel, idle: IdleState, composer: Composer, changed: Int) {
        composer.startRestartGroup(-850107014)
        val dirty = (if (composer.changedInstance(viewModel)) 4 else 2) or changed or (if (composer.changed(idle)) 32 else 16)
        // Mask 0x13 covers bit 0 and the unchanged bits 2 and 16, so unchanged view model and idle
        // arguments with bit 0 clear allow a skip.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val state = viewModel.playbackController.state()
            val playState = state.playState
            val playing = playState == PlayState.Playing || playState == PlayState.Loading
            var remembered = composer.rememberedValue()
            val empty = ComposerDefaults.EMPTY
            if (remembered === empty) {
                remembered = StateFactory.mutableStateOf(false)
                composer.updateRememberedValue(remembered)
            }
            val active = remembered as MutableState<Any?>
            // hasItem is a key of the playback effect, so the effect restarts when state.current
            // switches between null and non-null.
            val hasItem: Boolean = state.current != null
            val playbackChanged = composer.changed(state) or composer.changed(playing)
            var playbackEffect = composer.rememberedValue()
            if (playbackChanged || playbackEffect === empty) {
                playbackEffect = PlaybackEffect(state, playing, active, null)
                composer.updateRememberedValue(playbackEffect)
            }
            @Suppress("UNCHECKED_CAST")
            Effects.launchedEffect(hasItem, playing, playbackEffect as Function2<Any?, Any?, Any?>, composer)
            val view = composer.consume(AndroidLocals.VIEW) as View
            val keepOn = active.value as Boolean
            val viewChanged = composer.changedInstance(view)
            var screenEffect = composer.rememberedValue()
            // KeepScreenOnEffect captures the view and the active state object, so it is rebuilt
            // only for a new view, while the effect's keys still include the current flag value.
            if (viewChanged || screenEffect === empty) {
                screenEffect = KeepScreenOnEffect(view, active, 26.toByte())
                composer.updateRememberedValue(screenEffect)
            }
            @Suppress("UNCHECKED_CAST")
            Effects.disposableEffect(view, keepOn, screenEffect as Function1<Any?, Any?>, composer)
            val context = composer.consume(AndroidLocals.CONTEXT) as Context
            // Idle tracking is enabled only while active and overlayState holds null; keying on
            // lastInteraction restarts the effect after each recorded interaction.
            val idleEnabled = (active.value as Boolean) && viewModel.overlayState.value == null
            val lastInteraction = idle.timer.current()
            val idleChanged = composer.changed(idleEnabled) or ((dirty and 0x70) == 32) or composer.changedInstance(context)
            var idleEffect = composer.rememberedValue()
            if (idleChanged || idleEffect === empty) {
                // This PlaybackEffect is a separate instance from the one above because it
                // occupies its own remembered slot and takes idle-specific arguments.
                idleEffect = PlaybackEffect(idleEnabled, idle, context, null)
                composer.updateRememberedValue(idleEffect)
            }
            @Suppress("UNCHECKED_CAST")
            Effects.launchedEffect(idleEnabled, lastInteraction, idleEffect as Function2<Any?, Any?, Any?>, composer)
            // The photo map is created once per composition position, so the same map instance
            // reaches the page lambda on every recomposition.
            var rememberedPhotos = composer.rememberedValue()
            if (rememberedPhotos === empty) {
                rememberedPhotos = LinkedHashMap<Any?, Any?>()
                composer.updateRememberedValue(rememberedPhotos)
            }
            val photos = rememberedPhotos as Map<*, *>
            Effects.animatedVisibility(
                idle.visibility.value, null,
                Transitions.fadeIn(Animations.tween(1000, 6, null), 2),
                Transitions.fadeOut(Animations.tween(250, 6, null), 2), null,
                ComposeHelpers.composableLambda(1663690834, CardContentLambda(state, viewModel, photos, 8.toByte()), composer),
                composer, 200064, 18
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = PairRestartLambda(21.toByte(), changed, viewModel, idle)
        }
    }

    @JvmStatic
    fun DrawTitleText(text: String, modifier: Modifier, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1255771265)
        val dirty = changed or (if (composer.changed(text)) 4 else 2) or 0x30
        val usedModifier: Modifier
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val style = (composer.consume(Locals.TYPOGRAPHY) as TypeScale).header
            val color = (composer.consume(Locals.COLORS) as ThemeColors).primaryText
            composer.consume(Locals.SPACING)
            val empty = EmptyModifier.INSTANCE
            Texts.text(text, Layouts.paddingSymmetric(empty, 48.0f, 0.0f, 2), color, 0L, 0L, null, 0L, 2, false, 2, 0, null, style, composer, dirty and 0xe, 3120, 55288)
            usedModifier = empty
        } else {
            composer.skipToGroupEnd()
            usedModifier = modifier
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = PairRestartLambda(18.toByte(), changed, text, usedModifier)
        }
    }

    @JvmStatic
    fun DrawCaptionText(text: String, modifier: Modifier, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1116219523)
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(text)) 4 else 2) else changed
        // 0x180 fills the third slot, which has no parameter, so the 0x93 skip test depends on
        // text, modifier and bit 0.
        val fullDirty = (if ((changed and 0x30) == 0) dirty or (if (composer.changed(modifier)) 32 else 16) else dirty) or 0x180
        if (composer.shouldExecute(fullDirty and 1, (fullDirty and 0x93) != 146)) {
            val rowModifier = Layouts.fillMaxWidth(modifier, 1.0f)
            val centerVertically = UiConstants.CENTER_VERTICALLY
            val rowPolicy = Rows.measurePolicy(Layouts.ARRANGE_START, centerVertically, composer, 48)
            val keyHash = composer.compoundKeyHash
            val hash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentLocalMap()
            val materialized = Modifiers.materialize(composer, rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode()
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiConstants.SET_MEASURE_POLICY, composer, rowPolicy)
            NodeUpdater.set(UiConstants.SET_LOCAL_MAP, composer, localMap)
            NodeUpdater.set(UiConstants.SET_KEY_HASH, composer, hash)
            NodeUpdater.commit(composer)
            NodeUpdater.set(UiConstants.SET_MODIFIER, composer, materialized)
            val style = (composer.consume(Locals.TYPOGRAPHY) as TypeScale).title
            val color = (composer.consume(Locals.COLORS) as ThemeColors).primaryText
            Texts.text(text, WeightModifier(1.0f, true), color, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, composer, fullDirty and 0xe, 0, 65528)
            composer.startReplaceGroup(-736655976)
            composer.endGroup(false)
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = TwoArgLambda(text, modifier, changed, 5.toByte())
        }
    }

    @JvmStatic
    fun DrawCardRow(spacing: Float, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int, defaults: Int) {
        var itemSpacing = spacing
        composer.startRestartGroup(1757659043)
        // With defaults bit 1 set, the spacing is never compared and its slot reads 2.
        val spacingBits = if ((defaults and 1) == 0 && composer.changed(itemSpacing)) 4 else 2
        var dirty = spacingBits or changed or (if (composer.changedInstance(content)) 32 else 16)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            composer.startDefaults()
            // Bit 1 of changed with valid defaults skips the defaults group and keeps the passed
            // spacing; otherwise defaults bit 1 substitutes 22 and clears the spacing slot.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                if ((defaults and 1) != 0) {
                    dirty = dirty and 0xe.inv()
                }
            } else if ((defaults and 1) != 0) {
                composer.consume(Locals.SPACING)
                dirty = dirty and 0xe.inv()
                itemSpacing = 22.0f
            }
            composer.endDefaults()
            composer.consume(Locals.SPACING)
            var remembered = composer.rememberedValue()
            val empty = ComposerDefaults.EMPTY
            if (remembered === empty) {
                remembered = FocusHandle()
                composer.updateRememberedValue(remembered)
            }
            val focusHandle = remembered as FocusHandle
            val focusModifier = FocusModifiers.focusRequester(focusHandle)
            val arrangement = SpacedArrangement(itemSpacing, true, Support(3.toByte()))
            val padding = ContentPadding(48.0f, 12.0f, 48.0f, 30.0f)
            // Only a content slot of exactly 32 counts as changed; any other value reuses the
            // remembered row content.
            val contentChanged = if ((dirty and 0x70) == 32) 1 else 0
            var rowContent = composer.rememberedValue()
            if (contentChanged != 0 || rowContent === empty) {
                rowContent = CardRowContent(content, focusHandle, 0.toByte())
                composer.updateRememberedValue(rowContent)
            }
            @Suppress("UNCHECKED_CAST")
            Modifiers.lazyRow(focusModifier, null, padding, arrangement, null, null, false, null, rowContent as Function1<Any?, Any?>, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = RowRestartLambda(itemSpacing, content, changed, defaults)
        }
    }

    @JvmStatic
    fun DrawArtwork(imageUrl: String?, gradient: ValuePair, size: Float, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1108706904)
        val dirty = (if (composer.changed(imageUrl)) 4 else 2) or changed or (if (composer.changed(gradient)) 32 else 16) or 0xc00
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            val sized = Layouts.height(Layouts.size(EmptyModifier.INSTANCE, size), size)
            composer.startReplaceGroup(-315438824)
            composer.consume(Locals.SHAPES)
            val shape = Shapes.rounded(6.0f)
            composer.endGroup(false)
            // Only the slots for imageUrl and gradient (mask 0x7e) are forwarded to the inner call.
            DrawShapedArtwork(imageUrl, gradient, sized, shape, composer, dirty and 0x7e)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = CardRestartLambda(imageUrl, gradient, size, changed, 1.toByte())
        }
    }

    /**
     * Maps a position against a range from start to end, with separate rules when reversed. Traced
     * with start 10 and end 50: forward gives 15 for position 25 and 5 for position 5; reversed
     * gives 30 for position 30 and 35 for position 45. Start 30, end 40, forward, position 20
     * gives 0; start 30, end 50, reversed, position 25 gives 20. An empty or inverted range gives
     * 0 reversed and end minus start otherwise.
     */
    fun computeScrollClamp(position: Int, start: Int, end: Int, reverse: Boolean): Int {
        if (start >= end) {
            if (reverse) {
                return 0
            }
            return end - start
        }
        if (if (!reverse) start <= position else end - start > position) {
            if (!reverse) {
                return position - start
            }
        } else {
            if (if (reverse) start > position else end - start <= position) {
                if (!reverse) {
                    return 0
                }
                return end - start
            }
            if (reverse) {
                return position - start
            }
        }
        return position
    }

    /**
     * Returns the wrapped platform Bitmap; a null or any other image type throws
     * UnsupportedOperationException, because null is not an instance of BitmapWrapper.
     */
    fun toAndroidBitmap(image: BitmapWrapper?): Bitmap {
        if (image !is BitmapWrapper) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")
        }
        return image.bitmap
    }

    /**
     * Passes a non-null composition through; null is reported as an inconsistent composition, and
     * the trailing null comes back only if both reporting calls return.
     */
    fun requireComposition(composition: CompositionHandle?): CompositionHandle? {
        if (composition != null) {
            return composition
        }
        ComposeErrors.runtimeError("Inconsistent composition")
        Failures.unreachable()
        return null
    }

    /**
     * True only on the sample where the pointer goes from released to pressed; a pointer held down
     * across both samples gives false.
     */
    fun changedToDown(change: Scroll): Boolean {
        return !change.previousPressed && change.pressed
    }

    /**
     * True only on the sample where the pointer goes from pressed to released; a pointer that
     * stays up gives false.
     */
    fun changedToUp(change: Scroll): Boolean {
        return change.previousPressed && !change.pressed
    }

    /**
     * Clips through a graphics layer carrying the given shape; clipToBounds makes the same call
     * with a null shape and its own flag set.
     */
    fun clip(modifier: Modifier, shape: Shape?): Modifier {
        return CommonUtils.layerWithShape(modifier, 0.0f, shape, 1042431)
    }

    fun clipToBounds(modifier: Modifier): Modifier = CommonUtils.layerWithShape(modifier, 0.0f, null, 1044479)

    /**
     * Resolves a target width and height, caps each by a fixed limit, and packs width into the
     * high half and height into the low half. When size is not UNBOUNDED both dimensions come from
     * resolveConstraintBound and the width and height arguments are ignored. Example: a resolved
     * width of 800 under a fixed limit of 600 packs 600, while Int.MAX_VALUE stays uncapped.
     */
    fun packSizeConstraints(width: Int, height: Int, size: Size2, scale: Direction, limits: Size2): Long {
        var resolvedWidth = width
        var resolvedHeight = height
        if (size != Size2.UNBOUNDED) {
            resolvedWidth = resolveConstraintBound(size.width, scale)
            resolvedHeight = resolveConstraintBound(size.height, scale)
        }
        val maxWidth = limits.width
        val maxHeight = limits.height
        if (maxWidth is FixedConstraint && resolvedWidth != Int.MIN_VALUE && resolvedWidth != Int.MAX_VALUE) {
            val limit = maxWidth.value
            if (resolvedWidth > limit) resolvedWidth = limit
        }
        if (maxHeight is FixedConstraint && resolvedHeight != Int.MIN_VALUE && resolvedHeight != Int.MAX_VALUE) {
            val limit = maxHeight.value
            if (resolvedHeight > limit) resolvedHeight = limit
        }
        return (resolvedHeight.toLong() and 0xffffffffL) or (resolvedWidth.toLong() shl 32)
    }

    /**
     * Computes the factor that scales a source toward a destination: ordinal 0 takes the larger
     * ratio so the result covers the destination, ordinal 1 the smaller so it fits inside. Fixed
     * size limits then cap the factor at limit divided by the source dimension. Example: 100 by 50
     * into 200 by 200 gives ratios 2 and 4; ordinal 0 gives 4, and a fixed width of 300 caps it to
     * 3. A zero source dimension yields Infinity or NaN rather than throwing.
     */
    fun computeScaleFactor(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Direction, size: Size2): Double {
        val width = srcWidth.toDouble()
        val widthRatio = dstWidth / width
        val height = srcHeight.toDouble()
        val heightRatio = dstHeight / height
        var factor = when (scale.ordinal) {
            0 -> Math.max(widthRatio, heightRatio)
            1 -> Math.min(widthRatio, heightRatio)
            else -> {
                Support.noWhenBranchMatched()
                return 0.0
            }
        }
        val maxWidth = size.width
        if (maxWidth is FixedConstraint) {
            val limit = maxWidth.value / width
            if (factor > limit) factor = limit
        }
        val maxHeight = size.height
        if (maxHeight is FixedConstraint) {
            val limit = maxHeight.value / height
            // The height cap is the last adjustment, so it returns the capped value at once.
            if (factor > limit) return limit
        }
        return factor
    }
}
