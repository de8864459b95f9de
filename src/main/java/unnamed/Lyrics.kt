package unnamed

enum class LyricsSource { Lrclib }

/** One line of lyrics; timeMs is null for plain (unsynced) lyrics. */
data class LyricsLine(@JvmField val timeMs: Long?, @JvmField val text: String)

data class Lyrics(
    @JvmField val lines: List<LyricsLine>,
    @JvmField val isSynced: Boolean,
    @JvmField val credits: List<String>,
    @JvmField val source: LyricsSource,
) {
    val synced: Boolean get() = isSynced

    /** The index of the line sung at the position: the last line starting at or before it; null before the first line or for plain lyrics. */
    fun lineIndexAt(positionMs: Long): Int? {
        if (!isSynced) return null
        val index = lines.indexOfLast { (it.timeMs ?: Long.MAX_VALUE) <= positionMs }
        return if (index < 0) null else index
    }
}

typealias LyricsState = Lyrics

object LyricsParser {
    private val stamp = Regex("""\[(\d+):(\d{1,2}(?:[.:]\d{1,3})?)]""")
    private val stamped = Regex("""^((?:\[\d+:\d{1,2}(?:[.:]\d{1,3})?])+)(.*)$""")

    /** LRC text: the "[mm:ss.xx]" stamps that start a line each give it a time (a line may carry several); tags such as "[ar:...]" and unstamped lines are skipped. */
    fun parseSynced(lrc: String, credits: List<String>, source: LyricsSource): Lyrics {
        val lines = ArrayList<LyricsLine>()
        for (raw in lrc.lines()) {
            val match = stamped.find(raw.trim()) ?: continue
            val text = match.groupValues[2].trim()
            for (time in stamp.findAll(match.groupValues[1])) {
                val seconds = time.groupValues[2].replace(':', '.').toDouble()
                lines += LyricsLine(time.groupValues[1].toLong() * 60_000L + Math.round(seconds * 1000), text)
            }
        }
        return Lyrics(lines.sortedBy { it.timeMs }, true, credits, source)
    }

    fun parsePlain(text: String, credits: List<String>, source: LyricsSource): Lyrics =
        Lyrics(text.lines().map { LyricsLine(null, it.trim()) }, false, credits, source)
}
