// Stand-ins for compose-ui's semantics internals that MusicPlayerUi's library fragments
// (getAllUncoveredSemanticsNodes and its helpers, isHorizontalLayout) read: the semantics node and
// its configuration, the property keys, the int-keyed result map and the region and rectangle values.
// The fragments are compiled, not run; the types carry only the members they use.
package unnamed

import android.graphics.Region

/** A semantics node (SemanticsNode). */
class SemanticsItem(
    @JvmField val id: Int,
    @JvmField val layoutNode: LayoutNode,
    @JvmField val config: SemanticsConfig,
) {
    fun boundsInRoot(): GeometryRect = GeometryRect.ZERO

    fun boundsInWindow(): GeometryRect = GeometryRect.ZERO

    fun outerSemanticsNode(): SemanticsModifierNode? = null

    fun isFake(): Boolean = false

    fun parent(): SemanticsItem? = null

    fun findCoordinator(): NodeCoordinator? = null

    companion object {
        /** The node's children; [flags] selects which (4: unmerged, with fake nodes). */
        @JvmStatic
        fun children(flags: Int, node: SemanticsItem): List<SemanticsItem> = emptyList()
    }
}

/** The semantics tree's owner. */
class SemanticsOwner(private val root: SemanticsItem) {
    fun rootNode(): SemanticsItem = root
}

/** A node's semantics configuration. */
class SemanticsConfig(@JvmField val props: PropsMap, @JvmField val mergeDescendants: Boolean)

/** A semantics property key. */
class PropKey(@JvmField val name: String, @JvmField val accessibilityRelevant: Boolean)

/** The configuration's properties: an open-addressing map with control bytes in [metadata]. */
class PropsMap {
    @JvmField val keys: Array<Any?> = arrayOfNulls(8)
    @JvmField val values: Array<Any?> = arrayOfNulls(8)
    @JvmField val metadata: LongArray = longArrayOf(-0x7f7f7f7f7f7f7f80L, -1L)

    operator fun get(key: PropKey): Any? = null

    fun contains(key: PropKey): Boolean = false
}

/** A modifier node that contributes semantics. */
interface SemanticsModifierNode

object SemanticsKeys {
    @JvmField val HORIZONTAL_SCROLL = PropKey("HorizontalScrollAxisRange", true)
    @JvmField val VERTICAL_SCROLL = PropKey("VerticalScrollAxisRange", true)
    @JvmField val INVISIBLE = PropKey("InvisibleToUser", false)
    @JvmField val HIDDEN = PropKey("HideFromAccessibility", false)
}

object SemanticsProps {
    @JvmField val MIN_TOUCH_TARGET = PropKey("MinTouchTarget", false)
}

object SemanticsDefaults {
    @JvmField val DEFAULT_KEY = PropKey("SelectionHandleInfo", false)
}

object SemanticsBounds {
    /** The node's bounds grown to the minimum touch target when [useMinTouchTarget]. */
    @JvmStatic
    fun touchBounds(node: ModifierNode, useMinTouchTarget: Boolean, merged: Boolean): GeometryRect = GeometryRect.ZERO
}

/** A map from int keys to values (IntObjectMap). */
class IntObjectMap(capacity: Int) {
    private val entries = HashMap<Int, Any?>(capacity)

    fun put(key: Int, value: Any?) {
        entries[key] = value
    }
}

object EmptyMaps {
    @JvmField val INT_OBJECT = IntObjectMap(0)
}

/** A node with the part of it that is visible. */
class NodeBounds(@JvmField val node: SemanticsItem, @JvmField val bounds: IntRect)

/** A reusable android.graphics.Region. */
class RegionHolder(kind: Byte) {
    @JvmField val region: Any = Region()

    fun set(rect: IntRect) {
        (region as Region).set(rect.left, rect.top, rect.right, rect.bottom)
    }
}

/** An integer rectangle. */
data class IntRect(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

/** A float rectangle (geometry Rect). */
data class GeometryRect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    fun isEmpty(): Boolean = left >= right || top >= bottom

    /** The centre as a packed offset: x in the high 32 bits, y in the low 32 bits. */
    fun center(): Long = PackedOffset.pack((left + right) / 2f, (top + bottom) / 2f)

    fun intersect(other: GeometryRect) =
        GeometryRect(maxOf(left, other.left), maxOf(top, other.top), minOf(right, other.right), minOf(bottom, other.bottom))

    companion object {
        @JvmField val ZERO = GeometryRect(0f, 0f, 0f, 0f)
    }
}

/** An offset packed into a long (Offset): x in the high 32 bits, y in the low 32 bits, as float bits. */
class PackedOffset(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic
        fun pack(x: Float, y: Float): Long = x.toRawBits().toLong() shl 32 or (y.toRawBits().toLong() and 0xffffffffL)

        @JvmStatic
        fun plus(a: Long, b: Long): Long = pack(x(a) + x(b), y(a) + y(b))

        /** The offset [a] moved by the integer offset [b] (IntOffset). */
        @JvmStatic
        fun shift(a: Long, b: Long): Long = (a shr 32) + (b shr 32) shl 32 or ((a + b) and 0xffffffffL)

        private fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())

        private fun y(packed: Long) = Float.fromBits((packed and 0xffffffffL).toInt())
    }
}
