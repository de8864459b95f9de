// Stand-ins for compose-runtime internals that MusicPlayerUi's library fragments (collectNodes,
// checkSlotValue, the invalidation search, canBeSaved, attachDiagnostics) read: the slot table's
// reader and writer, invalidation entries, the snapshot state implementation and its policies, and
// the diagnostic exception attached to composition errors. The fragments are compiled, not run;
// the types carry only the members they use.
package unnamed

import java.lang.reflect.Method

/** Reads the slot table: five ints per group in [groups]. */
class SlotReader(@JvmField val groups: IntArray, private val nodes: Array<Any?>) {
    fun isNode(group: Int): Boolean = groups[group * 5 + 1] and 0x40000000 != 0

    fun node(group: Int): Any? = nodes[group]
}

/** An invalidation recorded at a slot-table offset. */
class LineEntry(@JvmField val offset: Int)

/** A snapshot state object (SnapshotMutableStateImpl). */
interface MutableStateImpl {
    fun policy(): Any

    fun getValue(): Any?
}

/** The built-in equality policies of snapshot states. */
object StatePolicies {
    @JvmField val STRUCTURAL: Any = "StructuralEqualityPolicy"
    @JvmField val REFERENTIAL: Any = "ReferentialEqualityPolicy"
    @JvmField val NEVER_EQUAL: Any = "NeverEqualPolicy"
}

/** A compiled Kotlin lambda (kotlin.jvm.internal.Lambda). */
interface LambdaType

/** The platform's API level, where known. */
object Platform {
    @JvmField val apiVersion: Int? = android.os.Build.VERSION.SDK_INT
}

/** Throwable.getSuppressed, looked up where the platform lacks it. */
object Reflection {
    @JvmField val getSuppressed: Method? = runCatching { Throwable::class.java.getMethod("getSuppressed") }.getOrNull()
}

/** Where a composition error happened, as composition traces give it. */
class DiagnosticInfo(@JvmField val flag: Boolean, @JvmField val entries: List<DiagnosticEntry>)

class DiagnosticEntry(@JvmField val text: String)

/** The composition trace attached to an error as a suppressed exception. */
class DiagnosticException(@JvmField val info: DiagnosticInfo) : RuntimeException(info.entries.joinToString("\n") { it.text })
