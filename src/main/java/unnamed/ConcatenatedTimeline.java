/*
 * Builds a media3 Timeline from a list of MediaItemData entries, with one window per entry and one
 * period per PeriodData, or a single synthetic period when an entry has none. The constructor
 * fills three lookup tables: periodOffsets gives each entry's first global period index,
 * windowIndexes gives each global period's entry index, and indexByUid maps period uids to global
 * indexes. getPeriod, getUidOfPeriod and getWindow use these tables to turn a global period index
 * into an entry and a local offset. getIndexOfPeriod and getPeriodByUid go the other way, through
 * the uid map.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;

public final class ConcatenatedTimeline extends Timeline {
    public final ImmutableList entries;
    /**
     * Example: entries with 2, 0 and 3 periods give offsets 0, 2 and 3 and a total of 6 periods,
     * because the empty entry still takes one slot.
     */
    public final int[] periodOffsets;
    /**
     * Keys come from getPeriodUid, the same function getUidOfPeriod uses. On a duplicate uid,
     * HashMap.put overwrites the entry, so the later index wins.
     */
    public final HashMap indexByUid;
    public final int[] windowIndexes;

    public ConcatenatedTimeline(List list) {
        int size = list.size();
        this.entries = ImmutableList.copyOf(list);
        this.periodOffsets = new int[size];
        int periodCount = 0;
        int index = 0;
        while (index < size) {
            MediaItemData timelineEntry = (MediaItemData) list.get(index);
            this.periodOffsets[index] = periodCount;
            if (!timelineEntry.periods.isEmpty()) {
                periodCount += timelineEntry.periods.size();
            } else {
                periodCount++;
            }
            index++;
        }
        // For the 2, 0, 3 example this holds entry indexes [0, 0, 1, 2, 2, 2]. Its length is the
        // period count that getPeriodCount returns.
        this.windowIndexes = new int[periodCount];
        this.indexByUid = new HashMap();
        int periodIndex = 0;
        for (int itemIndex = 0; itemIndex < size; itemIndex++) {
            MediaItemData timelineEntry = (MediaItemData) list.get(itemIndex);
            // This bound must match the first pass, where an empty entry counts as 1. Otherwise
            // periodIndex would not end at periodCount and the two tables would disagree.
            for (int j = 0; j < (timelineEntry.periods.isEmpty() ? 1 : timelineEntry.periods.size()); j++) {
                this.indexByUid.put(timelineEntry.getPeriodUid(j), Integer.valueOf(periodIndex));
                this.windowIndexes[periodIndex] = itemIndex;
                periodIndex++;
            }
        }
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        Integer index = (Integer) this.indexByUid.get(uid);
        if (index == null) {
            return -1;
        }
        return index.intValue();
    }

    @Override
    public final Timeline.Period getPeriod(final int periodIndex, final Timeline.Period period, boolean setIds) {
        int itemIndex = this.windowIndexes[periodIndex];
        // Local offset within the entry. In the 2, 0, 3 example, periodIndex 4 maps to item 2 and
        // offset 4 - 3 = 1.
        int offset = periodIndex - this.periodOffsets[itemIndex];
        MediaItemData timelineEntry = (MediaItemData) this.entries.get(itemIndex);
        ImmutableList entryPeriods = timelineEntry.periods;
        if (!entryPeriods.isEmpty()) {
            PeriodData periodEntry = (PeriodData) entryPeriods.get(offset);
            period.set(periodEntry.uid, Pair.create(timelineEntry.uid, periodEntry.uid), itemIndex, periodEntry.durationUs, timelineEntry.periodPositionInWindowUs[offset], periodEntry.adPlaybackState, periodEntry.isPlaceholder);
        } else {
            // An entry without periods yields one synthetic period identified by the entry's own
            // uid, with values derived from its positionInFirstPeriodUs, durationUs and
            // isPlaceholder.
            long positionInFirstPeriodUs = timelineEntry.positionInFirstPeriodUs;
            // Example: positionInFirstPeriodUs 5000 and durationUs 60000 give a period duration of
            // 65000 and a position in the window of -5000.
            period.set(timelineEntry.uid, timelineEntry.uid, itemIndex, timelineEntry.durationUs + positionInFirstPeriodUs, -positionInFirstPeriodUs, AdPlaybackState.NONE, timelineEntry.isPlaceholder);
        }
        return period;
    }

    @Override
    public final Timeline.Period getPeriodByUid(Object periodUid, Timeline.Period period) {
        Integer index = (Integer) this.indexByUid.get(periodUid);
        // Throws NullPointerException when the uid is unknown, unlike getIndexOfPeriod, which
        // returns -1.
        index.getClass();
        getPeriod(index.intValue(), period, true);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return this.windowIndexes.length;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        int itemIndex = this.windowIndexes[periodIndex];
        // The local offset is computed as in getPeriod. With distinct uids,
        // getIndexOfPeriod(getUidOfPeriod(i)) returns i.
        return ((MediaItemData) this.entries.get(itemIndex)).getPeriodUid(periodIndex - this.periodOffsets[itemIndex]);
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, final Timeline.Window window, long defaultPositionProjection) {
        MediaItemData timelineEntry = (MediaItemData) this.entries.get(windowIndex);
        int firstPeriod = this.periodOffsets[windowIndex];
        ImmutableList entryPeriods = timelineEntry.periods;
        int size = 1;
        if (!entryPeriods.isEmpty()) {
            size = timelineEntry.periods.size();
        }
        // The window's period range runs from firstPeriod to firstPeriod + size - 1. In the 2, 0,
        // 3 example, entry 1 covers only period 2 and entry 2 covers periods 3 to 5.
        window.set(timelineEntry.uid, timelineEntry.mediaItem, null, timelineEntry.presentationStartTimeMs, timelineEntry.windowStartTimeMs, timelineEntry.elapsedRealtimeEpochOffsetMs, timelineEntry.isSeekable, timelineEntry.isDynamic, timelineEntry.liveConfiguration, timelineEntry.defaultPositionUs, timelineEntry.durationUs, firstPeriod, firstPeriod + size - 1, timelineEntry.positionInFirstPeriodUs);
        window.isPlaceholder = timelineEntry.isPlaceholder;
        return window;
    }

    @Override
    public final int getWindowCount() {
        // Window index and entry index are the same, one window per entry.
        return this.entries.size();
    }
}
