// Stand-ins for media3's SimpleBasePlayer.MediaItemData and PeriodData, the entries of
// ConcatenatedTimeline.java: the real PeriodData is protected, and the real MediaItemData keeps its
// period positions and period uids private.
package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.common.AdPlaybackState
import com.google.common.collect.ImmutableList

class MediaItemData(
    @JvmField val uid: Any,
    @JvmField val mediaItem: MediaItem,
    @JvmField val liveConfiguration: MediaItem.LiveConfiguration?,
    @JvmField val presentationStartTimeMs: Long,
    @JvmField val windowStartTimeMs: Long,
    @JvmField val elapsedRealtimeEpochOffsetMs: Long,
    @JvmField val isSeekable: Boolean,
    @JvmField val isDynamic: Boolean,
    @JvmField val defaultPositionUs: Long,
    @JvmField val durationUs: Long,
    @JvmField val positionInFirstPeriodUs: Long,
    @JvmField val isPlaceholder: Boolean,
    @JvmField val periods: ImmutableList<PeriodData>,
    @JvmField val periodPositionInWindowUs: LongArray,
) {
    /** An entry without periods is its own single period. */
    fun getPeriodUid(periodIndex: Int): Any = if (periods.isEmpty()) uid else periods[periodIndex].uid
}

class PeriodData(
    @JvmField val uid: Any,
    @JvmField val durationUs: Long,
    @JvmField val adPlaybackState: AdPlaybackState,
    @JvmField val isPlaceholder: Boolean,
)
