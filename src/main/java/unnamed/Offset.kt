// Stands in for compose-ui's Offset: x and y floats packed in a long (x in the high half), boxed.
package unnamed

class Offset(@JvmField val packedValue: Long) {
    companion object {
        /** The difference of two packed offsets. */
        @JvmStatic fun subtract(a: Long, b: Long): Long {
            val x = Float.fromBits((a shr 32).toInt()) - Float.fromBits((b shr 32).toInt())
            val y = Float.fromBits(a.toInt()) - Float.fromBits(b.toInt())
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }
    }
}
