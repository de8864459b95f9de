/*
 * Handles each emitted value according to kind, and reads target and delegate as different types
 * for each kind. Kind 0 forwards a value only when it differs from the last one kept in a shared
 * ObjectRef. Kind 1 drops values until a shared IntRef counter reaches 1. Kind 2 stores the first
 * value that matches a predicate and then aborts. Any other kind moves an OffsetAnimatable toward
 * the emitted Offset.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GuardedFlowCollector<T>(
    private val target: Any?,
    private val delegate: Any?,
    private val kind: Byte,
) : FlowCollector<T> {

    /**
     * The owner flow is not kept. Target holds the last forwarded value and should start as
     * FlowMarkers.NULL.
     */
    constructor(owner: Flow<T>, target: Ref.ObjectRef<Any?>, delegate: FlowCollector<T>) : this(target, delegate, 0)

    /**
     * The predicate is held in delegate, and target receives the matching value just before the
     * abort.
     */
    constructor(predicate: suspend (T) -> Boolean, target: Ref.ObjectRef<Any?>) : this(target, predicate, 2)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        when (kind) {
            0.toByte() -> {
                val ref = target as Ref.ObjectRef<Any?>
                val previous = ref.element
                // Only values that differ from the last forwarded one pass; FlowMarkers.NULL means nothing
                // was seen yet, so the first value always passes.
                if (previous === FlowMarkers.NULL || previous != value) {
                    ref.element = value
                    (delegate as FlowCollector<T>).emit(value)
                }
            }

            1.toByte() -> {
                val skipped = target as Ref.IntRef
                // If the counter starts at 0, the emissions a, b, c forward only b and c.
                if (skipped.element >= 1) {
                    (delegate as FlowCollector<T>).emit(value)
                } else {
                    skipped.element = skipped.element + 1
                }
            }

            2.toByte() -> {
                val predicate = delegate as suspend (T) -> Boolean
                if (predicate(value)) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    // The exception ends collection at the first match and carries this collector.
                    throw AbortFlowException(this)
                }
            }

            else -> {
                val offset = value as Offset
                val packed = offset.packedValue
                val animatable = target as OffsetAnimatable
                // Launch only when both offsets are specified and their second component differs.
                if ((animatable.value.packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits((animatable.value.packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((packed and 0xffffffffL).toInt())
                ) {
                    (delegate as CoroutineScope).launch(block = AnimateToBlock(animatable, packed))
                    return
                }

                // Reached when the launch condition fails; the snap runs through the animatable's mutex.
                val snap = SnapToBlock(animatable, offset)
                animatable.mutex.mutate(snap)
            }
        }
    }
}
