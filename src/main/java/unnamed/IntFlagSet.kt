// Stands in for media3's FlagSet (private constructor), which JsonWriter.kt's second part
// (FlagSet.Builder) builds.
package unnamed

import android.util.SparseBooleanArray

class IntFlagSet(val flags: SparseBooleanArray) {
    fun get(index: Int): Int = flags.keyAt(index)
}
