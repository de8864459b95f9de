package unnamed

class GuardedFlowCollector<T>(
    private val target: Any?,
    private val delegate: Any?,
    private val kind: Byte,
) : or0<T> {

    constructor(owner: ef0, target: f71, delegate: or0<T>) : this(target, delegate, 0)

    constructor(predicate: suspend (T) -> Boolean, target: f71) : this(target, predicate, 2)

    @Suppress("UNCHECKED_CAST")
    override suspend fun k(value: T) {
        when (kind) {
            0 -> {
                val ref = target as f71
                val previous = ref.o
                // Only values that differ from the last forwarded one pass; bv1.m means nothing
                // was seen yet, so the first value always passes.
                if (previous === bv1.m || previous != value) {
                    ref.o = value
                    (delegate as or0<T>).k(value)
                }
            }

            1 -> {
                val skipped = target as fn2
                // The first value is dropped and counted; every later value is forwarded.
                if (skipped.n >= 1) {
                    (delegate as or0<T>).k(value)
                } else {
                    skipped.n = skipped.n + 1
                }
            }

            2 -> {
                val predicate = delegate as suspend (T) -> Boolean
                if (predicate(value)) {
                    (target as f71).o = value
                    // The first matching value is stored, then collection is aborted by throwing.
                    throw e(this)
                }
            }

            else -> {
                val carousel = value as y62
                val carouselXPos = carousel.a
                val animation = target as hb
                // Launch only when both offsets are specified and their second component differs.
                if (((animation.d() as y62).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (carouselXPos and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animation.d() as y62).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((carouselXPos and 0xffffffffL).toInt())
                ) {
                    jj3.Q(delegate as v50, null, hu3(animation, carouselXPos, null, 2), 3)
                    return
                }

                // Reached when the launch condition fails; gb runs through c32.a on animation.f.
                val continuation = gb(animation, carousel, null)
                c32.a(animation.f, continuation)
            }
        }
    }
}
