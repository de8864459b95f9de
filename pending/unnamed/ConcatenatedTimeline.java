package unnamed;

import android.util.Pair;

import java.util.HashMap;
import java.util.List;

/**
 * Flattens a list of entries into one period sequence. Each entry is one window, and an entry
 * without periods counts as exactly one period.
 */
public final class ConcatenatedTimeline extends nf3 {
    public final p51 periods;
    public final int[] periodOffsets;
    public final HashMap indexByUid;
    public final int[] windowIndexes;

    public ConcatenatedTimeline(List list) {
        int size = list.size();
        this.periods = p51.j(list);
        this.periodOffsets = new int[size];
        int periodCount = 0;
        int index = 0;
        while (index < size) {
            i13 timelineEntry = (i13) list.get(index);
            // Offset of the entry's first flattened period. For entries with 2, 0 and 3 periods
            // the offsets are 0, 2, 3, for 6 periods in total.
            this.periodOffsets[index] = periodCount;
            if (!timelineEntry.o.isEmpty()) {
                periodCount += timelineEntry.o.size();
            } else {
                periodCount++;
            }
            index++;
        }
        // Maps each flattened period back to its entry. The 2, 0, 3 example gives [0, 0, 1, 2, 2,
        // 2].
        this.windowIndexes = new int[periodCount];
        this.indexByUid = new HashMap();
        int periodIndex = 0;
        for (int itemIndex = 0; itemIndex < size; itemIndex++) {
            i13 timelineEntry2 = (i13) list.get(itemIndex);
            for (int j = 0; j < (timelineEntry2.o.isEmpty() ? 1 : timelineEntry2.o.size()); j++) {
                // A repeated uid overwrites the earlier mapping, so lookups return the last period
                // with that uid.
                this.indexByUid.put(timelineEntry2.a(j), Integer.valueOf(periodIndex));
                this.windowIndexes[periodIndex] = itemIndex;
                periodIndex++;
            }
        }
    }

    @Override
    public final int b(Object uid) {
        Integer num = (Integer) this.indexByUid.get(uid);
        if (num == null) {
            return -1;
        }
        return num.intValue();
    }

    @Override
    public final kf3 f(final int periodIndex, final kf3 period, boolean setIds) {
        int itemIndex = this.windowIndexes[periodIndex];
        // Position within the entry. In the 2, 0, 3 example, period 4 is offset 1 of entry 2.
        int offset = periodIndex - this.periodOffsets[itemIndex];
        i13 timelineEntry = (i13) this.periods.get(itemIndex);
        p51 immutableList = timelineEntry.o;
        if (!immutableList.isEmpty()) {
            k13 periodEntry = (k13) immutableList.get(offset);
            period.i(periodEntry.a, Pair.create(timelineEntry.a, periodEntry.a), itemIndex, periodEntry.b, timelineEntry.p[offset], periodEntry.c, periodEntry.d);
        } else {
            // An entry without periods yields one synthetic period identified by the entry's own
            // uid, with values derived from m, l and n.
            long j = timelineEntry.m;
            period.i(timelineEntry.a, timelineEntry.a, itemIndex, timelineEntry.l + j, -j, u3.f, timelineEntry.n);
        }
        return period;
    }

    @Override
    public final kf3 g(Object periodUid, kf3 period) {
        Integer num = (Integer) this.indexByUid.get(periodUid);
        // Throws NullPointerException when the uid is unknown, unlike b, which returns -1.
        num.getClass();
        f(num.intValue(), period, true);
        return period;
    }

    @Override
    public final int h() {
        return this.windowIndexes.length;
    }

    @Override
    public final Object l(int i) {
        int itemIndex = this.windowIndexes[i];
        return ((i13) this.periods.get(itemIndex)).a(i - this.periodOffsets[itemIndex]);
    }

    @Override
    public final mf3 m(int windowIndex, final mf3 window, long defaultPositionProjection) {
        i13 timelineEntry = (i13) this.periods.get(windowIndex);
        int firstPeriod = this.periodOffsets[windowIndex];
        p51 immutableList = timelineEntry.o;
        int size = 1;
        if (!immutableList.isEmpty()) {
            size = timelineEntry.o.size();
        }
        // The window covers firstPeriod through firstPeriod + size - 1; entry 2 in the 2, 0, 3
        // example spans periods 3 to 5.
        window.b(timelineEntry.a, timelineEntry.c, timelineEntry.f, timelineEntry.g, timelineEntry.h, timelineEntry.i, timelineEntry.j, timelineEntry.e, timelineEntry.k, timelineEntry.l, firstPeriod, firstPeriod + size + -1, timelineEntry.m);
        window.j = timelineEntry.n;
        return window;
    }

    @Override
    public final int o() {
        // One window per entry.
        return this.periods.size();
    }
}
