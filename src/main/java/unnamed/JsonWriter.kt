/*
 * Backs three roles with one untyped buffer whose type the constructor fixes. It can collect int
 * flags in a SparseBooleanArray that is sealed into an IntFlagSet. It can write numbers, chars and
 * quoted, escaped strings to a TextBuffer. It can also answer nested-scroll callbacks through a
 * ScrollLogic. The shared open flag means sealed for the flag builder, so add and build need it
 * false until reset, while the scroll callbacks act only when it is true.
 */
package unnamed

import android.util.SparseBooleanArray
import androidx.media3.common.util.Assertions
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

open class JsonWriter : ScrollConnection {
    var buffer: Any? = null
    var open = false
    /**
     * Kind 2 holds a one-element list of null and starts open; any other kind starts an empty
     * SparseBooleanArray ready for add.
     */
    constructor(kind: Byte) {
        buffer = when(kind) {
            2.toByte() -> {
            open = true
            Collections.singletonList<Any?>(null)
        } else -> {
            SparseBooleanArray()
        }
        }
    }

    constructor(buffer: TextBuffer) {
        this.buffer = buffer
        open = true
    }

    constructor(logic: SharedState, enabled: Int) {
        this.buffer = logic
        // Any nonzero enabled value counts as open.
        this.open = enabled != 0
    }

    constructor() {}
    override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
        // Acts only while open and no scroll is in progress: available becomes a float, is
        // reversed if needed, dispatched raw, reversed back and returned as an offset; otherwise 0
        // is returned.
        if (open && !(buffer as ScrollLogic).state.isScrollInProgress()) {
            return (buffer as ScrollLogic).toOffset((buffer as ScrollLogic).reverseIfNeeded((buffer as ScrollLogic).state.dispatchRawDelta((buffer as ScrollLogic).reverseIfNeeded((buffer as ScrollLogic).toFloat(available)))))
        }
        return 0L
    }

    /**
     * Returns zero velocity at once, never suspending.
     */
    override fun onPreFling(available: Long, continuation: Continuation<*>): Any {
        return PackedVelocity(0L)
    }

    fun add(flag: Int) {
        // Throws IllegalStateException after build; a repeated flag keeps one true entry for that
        // key.
        Assertions.checkState(!open)
        (buffer as SparseBooleanArray).append(flag, true)
    }

    fun addAll(flagSet: IntFlagSet) {
        for (i in 0 until flagSet.flags.size()) {
            add(flagSet.get(i))
        }
    }

    fun addAllInts(vararg flags: Int) {
        for (i in flags) {
            add(i)
        }
    }

    fun build(): IntFlagSet {
        // A second build without a reset in between fails this check.
        Assertions.checkState(!open)
        open = true
        return IntFlagSet(buffer as SparseBooleanArray)
    }

    override fun onPreScroll(source: Int, available: Long): Long {
        return 0
    }

    fun reset() {
        // Reopens the builder; on a scroll instance it turns post-scroll and post-fling handling
        // off instead.
        open = false
    }

    fun beginObject() {}
    fun writeByte(b: Byte) { (buffer as TextBuffer).append(
        b.toString()
    )
    }
    fun writeChar(c: Char) {
        val out = buffer as TextBuffer
        out.ensureCapacity(out.size, 1)
        out.array[out.size++] = c
    }
    fun writeInt(i: Int) {
        val out = buffer as TextBuffer
        out.append(i.toString())
    }
    fun writeLong(l: Long) {
        val out = buffer as TextBuffer
        out.append(l.toString())
    }
    fun writeShort(s: Short) {
        val out = buffer as TextBuffer
        out.append(s.toString())
    }
    fun writeString(s: String) {
        val out = buffer as TextBuffer
        val length = s.length
        // Reserves room for the copy plus both quotes. Writing "ab" at size 5 puts quotes at 5 and
        // 8 and the text at 6 and 7, and leaves size 9 when nothing is escaped.
        out.ensureCapacity(out.size, length + 2)
        val chars = out.array
        val quoteAt = out.size
        val textStart = quoteAt + 1
        chars[quoteAt] = '\"'
        s.toCharArray(chars, textStart, 0, length)
        val textEnd = length + textStart
        var index = textStart
        while (index < textEnd) {
            val c = chars[index]
            // Codes past the end of the markers table are never escaped; the first nonzero marker
            // hands the rest of s to the loop below, which overwrites the raw copy from this slot.
            if (c.code < EscapeTables.markers.size && EscapeTables.markers[c.code] != 0.toByte()) {
                // escape the rest of the string, starting at the first character that needs it
                val stringLength = s.length
                var outIndex = index
                // charIndex is the position in s of the first flagged character and outIndex is its
                // output slot. From there the escaped form overwrites the raw copy.
                var charIndex = index - textStart
                while (charIndex < stringLength) {
                    out.ensureCapacity(outIndex, 2)
                    val ch = s[charIndex]
                    if (ch.code < EscapeTables.markers.size && EscapeTables.markers[ch.code] != 0.toByte()) {
                        // Marker 1 takes the whole escaped text from the replacement table; any
                        // other nonzero marker is itself the character written after a backslash.
                        if (EscapeTables.markers[ch.code] == 1.toByte()) {
                            val replacement = EscapeTables.replacements[ch.code]
                            val replacementLength = replacement.length
                            out.ensureCapacity(outIndex, replacementLength)
                            val array = out.array
                            replacement.toCharArray(array, outIndex, 0, replacementLength)
                            outIndex = replacement.length + outIndex
                            out.size = outIndex
                        } else {
                            val array = out.array
                            val escapeAt = outIndex + 1
                            array[outIndex] = '\\'
                            outIndex = escapeAt + 1
                            array[escapeAt] = EscapeTables.markers[ch.code].toInt().toChar()
                            out.size = outIndex
                        }
                    } else {
                        val array = out.array
                        // Plain characters do not update out.size. The size is set after the closing
                        // quote.
                        array[outIndex] = ch
                        outIndex++
                    }
                    charIndex++
                }
                out.ensureCapacity(outIndex, 1)
                val array = out.array
                array[outIndex] = '\"'
                out.size = outIndex + 1
                return
            }
            index++
        }
        // Nothing was escaped, so the raw copy stands and the closing quote fills the slot
        // reserved above.
        chars[textEnd] = '\"'
        out.size = textEnd + 1
    }

    fun endObject() {
    }

    override fun onPostFling(consumed: Long, available: Long, continuation: Continuation<*>): Any? {
        // A frame whose label has the sign bit set is being resumed, so the bit is cleared and the
        // frame reused; otherwise a new frame wraps continuation.
        val frame = if (continuation is PostFlingContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            PostFlingContinuation(this, continuation)
        }
        val result = frame.result
        val label = frame.label
        val remaining = if (label != 0) {
            // Label 1 is the only resume point: the result is the velocity performFling used,
            // subtracted from the available value saved in the frame.
            if (label != 1) {
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            val saved = frame.available
            ResultUtils.throwOnFailure(result)
            val used = (result as PackedVelocity).packed
            PackedVelocity.subtract(saved, used)
        } else {
            ResultUtils.throwOnFailure(result)
            // When not open the result is zero velocity and performFling is never called.
            if (open) {
                // When a fling is skipped, all of available is returned.
                if ((buffer as ScrollLogic).skipFling) {
                    PackedVelocity.subtract(available, 0L)
                } else {
                    // Saved before the call so a resume reaches label 1 with the same available; a
                    // result returned without suspending is handled on the next line.
                    frame.available = available
                    frame.label = 1
                    val flingResult = (buffer as ScrollLogic).performFling(available, frame)
                    if (flingResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    PackedVelocity.subtract(available, (flingResult as PackedVelocity).packed)
                }
            } else {
                0L
            }
        }
        return PackedVelocity(remaining)
    }



}
