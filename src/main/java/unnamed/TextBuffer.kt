// Stand-ins for kotlinx.serialization's internal JSON string writer (JsonToStringWriter) and its
// escape tables, which JsonWriter.kt's first part writes into.
package unnamed

class TextBuffer {
    var array = CharArray(128)
    var size = 0

    /** Makes room for `additional` characters after `oldSize`; returns oldSize. */
    fun ensureCapacity(oldSize: Int, additional: Int): Int {
        val newSize = oldSize + additional
        if (array.size <= newSize) {
            array = array.copyOf(maxOf(newSize, oldSize * 2))
        }
        return oldSize
    }

    fun append(value: String) {
        ensureCapacity(size, value.length)
        value.toCharArray(array, size, 0, value.length)
        size += value.length
    }
}

/** For each character below 128: 0 when it is written as is, 1 when it is replaced by its string, else the character after a backslash. */
object EscapeTables {
    val markers = ByteArray(128)
    val replacements = Array(128) { "" }

    init {
        for (c in 0 until 0x20) {
            markers[c] = 1
            replacements[c] = "\\u" + c.toString(16).padStart(4, '0')
        }
        for ((c, escaped) in listOf('"' to '"', '\\' to '\\', '\t' to 't', '\b' to 'b', '\n' to 'n', '\r' to 'r', '\u000c' to 'f')) {
            markers[c.code] = escaped.code.toByte()
            replacements[c.code] = "\\" + escaped
        }
    }
}
