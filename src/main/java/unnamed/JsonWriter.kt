package unnamed

import android.util.SparseBooleanArray
import androidx.media3.common.util.Assertions
import java.util.Collections

open class JsonWriter : ScrollConnection {
    var buffer: Any? = null
    var open = false
    /**
     * Byte 2 starts already open. Any other byte starts an empty builder that is not yet open.
     */
    constructor(b: Byte) {
        buffer = when(b) {
            2.toByte() -> {
            open = true
            Collections.singletonList<Any?>(null)
        } else -> {
            SparseBooleanArray()
        }
        }
    }

    constructor(o: TextBuffer) {
        this.buffer = o
        open = true
    }

    constructor(o: SharedState, n: Int) {
        this.buffer = o
        // Any nonzero n counts as open.
        this.open = n != 0
    }

    constructor() {}
    override fun readLong(i: Int, l: Long, l1: Long): Long {
        // Delta is consumed only when open and while no scroll is in progress. It is reversed both
        // before and after dispatch.
        if (open && !(buffer as ScrollLogic).state.isScrollInProgress()) {
            return (buffer as ScrollLogic).toOffset((buffer as ScrollLogic).reverseIfNeeded((buffer as ScrollLogic).state.dispatchRawDelta((buffer as ScrollLogic).reverseIfNeeded((buffer as ScrollLogic).toFloat(l1)))))
        }
        return 0L
    }

    override fun delay(l: Long, v: TaskContinuation<*>): Any {
        return PackedVelocity(0L)
    }

    fun add(i: Int) {
        // Adding is allowed only until build sets open. reset allows it again on the same array.
        Assertions.checkState(!open)
        (buffer as SparseBooleanArray).append(i, true)
    }

    fun addAll(yq: IntFlagSet) {
        for (i in 0 until yq.flags.size()) {
            add(yq.get(i))
        }
    }

    fun addAllInts(vararg `is`: Int) {
        for (i in `is`) {
            add(i)
        }
    }

    fun build(): IntFlagSet {
        Assertions.checkState(!open)
        open = true
        return IntFlagSet(buffer as SparseBooleanArray)
    }

    override fun getLongAt(i: Int, l: Long): Long {
        return 0
    }

    fun reset() {
        open = false
    }

    fun beginObject() {}
    fun writeByte(b: Byte) { (buffer as TextBuffer).append(
        b.toString()
    )
    }
    fun writeChar(c: Char) {
        val o = buffer as TextBuffer
        o.ensureCapacity(o.size, 1)
        (o.array as CharArray)[o.size++] = c
    }
    fun writeInt(i: Int) {
        val o = buffer as TextBuffer
        o.append(i.toString())
    }
    fun writeLong(l: Long) {
        val o = buffer as TextBuffer
        o.append(l.toString())
    }
    fun writeShort(s: Short) {
        val o = buffer as TextBuffer
        o.append(s.toString())
    }
    fun writeString(s: String) {
        val o = buffer as TextBuffer
        val i = s.length
        // Room is reserved for the string plus two quotes. For "ab" at size 10, the quotes land at
        // 10 and 13 and the size becomes 14.
        o.ensureCapacity(o.size, i + 2)
        val cArr2 = o.array as CharArray
        val i2 = o.size
        val i3 = i2 + 1
        cArr2[i2] = '\"'
        s.toCharArray(cArr2, i3, 0, i)
        val i4 = i + i3
        var i5 = i3
        while (i5 < i4) {
            val c = cArr2[i5]
            if (c.code < EscapeTables.markers.size && EscapeTables.markers[c.code] != 0.toByte()) {
                // escape the rest of the string, starting at the first character that needs it
                val l = s.length
                var i6 = i5
                // i7 is the position in s of the first flagged character and i6 is its output
                // slot. From there the escaped form overwrites the raw copy.
                var i7 = i5 - i3
                while (i7 < l) {
                    // Two slots are reserved per character for the backslash form.
                    o.ensureCapacity(i6, 2)
                    val charAt = s[i7]
                    if (charAt.code < EscapeTables.markers.size && EscapeTables.markers[charAt.code] != 0.toByte()) {
                        // Marker 1 takes a whole replacement string. Any other nonzero marker is
                        // the character written after a backslash.
                        if (EscapeTables.markers[charAt.code] == 1.toByte()) {
                            val str = EscapeTables.replacements[charAt.code]
                            val length = str.length
                            o.ensureCapacity(i6, length)
                            val cArr3 = o.array as CharArray
                            str.toCharArray(cArr3, i6, 0, length)
                            i6 = str.length + i6
                            o.size = i6
                        } else {
                            val cArr4 = o.array as CharArray
                            val i8 = i6 + 1
                            cArr4[i6] = '\\'
                            i6 = i8 + 1
                            cArr4[i8] = EscapeTables.markers[charAt.code].toInt().toChar()
                            o.size = i6
                        }
                    } else {
                        val cArr5 = o.array as CharArray
                        // Plain characters do not update o.size. The size is set after the closing
                        // quote.
                        cArr5[i6] = charAt
                        i6++
                    }
                    i7++
                }
                o.ensureCapacity(i6, 1)
                val cArr6 = o.array as CharArray
                cArr6[i6] = '\"'
                o.size = i6 + 1
                return
            }
            i5++
        }
        // This is the fast path: no character was flagged, so only the closing quote is added.
        cArr2[i4] = '\"'
        o.size = i4 + 1
    }

    fun endObject() {
    }

    override fun awaitTimeout(l: Long, q: Long, w: SuspendContinuation<*>): Any? {
        // When the sign bit is set, the caller's continuation is reused with the bit cleared.
        // Otherwise a new one is created.
        val vt = if (w is PostFlingContinuation && w.label and Int.MIN_VALUE != 0) {
            w.label -= Int.MIN_VALUE
            w
        } else {
            PostFlingContinuation(this, w)
        }
        val r = vt.result
        val t = vt.label
        val l3 = if (t != 0) {
            if (t != 1) {
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            val j = vt.available
            ResultUtils.throwOnFailure(r)
            val a = (r as PackedVelocity).packed
            PackedVelocity.subtract(j, a)
        } else {
            ResultUtils.throwOnFailure(r)
            if (open) {
                // When a fling is skipped, all of q is returned.
                if ((buffer as ScrollLogic).skipFling) {
                    PackedVelocity.subtract(q, 0L)
                } else {
                    // The available value is saved so the resumed path can return it minus what
                    // the fling used.
                    vt.available = q
                    vt.label = 1
                    val r2 = (buffer as ScrollLogic).performFling(q, vt)
                    if (r2 === SuspendMarker.COROUTINE_SUSPENDED) return SuspendMarker.COROUTINE_SUSPENDED
                    PackedVelocity.subtract(q, (r2 as PackedVelocity).packed)
                }
            } else {
                0L
            }
        }
        return PackedVelocity(l3)
    }



}
