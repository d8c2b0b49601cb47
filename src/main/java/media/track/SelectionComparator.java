/*
 * A comparator over several element types, with sortKey choosing both the cast and the ordering;
 * elements of any other type throw ClassCastException.
 */
package media.track;

import androidx.media3.ui.d_2;

import com.maticoo.sdk.video.exo.text.webvtt.f_2;
import com.maticoo.sdk.video.exo.trackselection.p_2;

import java.util.Comparator;

import ranking.RankedList;

public final class SelectionComparator implements Comparator {
    public final int sortKey;

    public SelectionComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        switch (this.sortKey) {
            case 0:
                return f_2.a((f_2) o1, (f_2) o2);
            case 1:
                return p_2.a((Integer) o1, (Integer) o2);
            case 2:
                // Orders -1 before every other value, and other values ascending by their
                // difference: (-1, 5) gives -1, (5, -1) gives 1, (-1, -1) gives 0 and (3, 7) gives
                // -4.
                Integer intLowerThanMax = (Integer) o1;
                Integer intLowerThanMax2 = (Integer) o2;
                if (intLowerThanMax == -1) {
                    return intLowerThanMax2.intValue() == -1 ? 0 : -1;
                } else if (intLowerThanMax2.intValue() == -1) {
                    return 1;
                } else {
                    return intLowerThanMax.intValue() - intLowerThanMax2.intValue();
                }
            case 3:
                // Orders entries ascending by the rank of each entry's item.
                RankedList.Entry entry = (RankedList.Entry) o1;
                RankedList.Entry otherEntry = (RankedList.Entry) o2;
                return Integer.compare(entry.item.rank, otherEntry.item.rank);
            default:
                // Orders items descending by field a, then c, then d, each compared from the
                // second item to the first; for a values of 2 and 5, the item with 5 sorts first.
                d_2.b_2 item = (d_2.b_2) o1;
                d_2.b_2 otherItem = (d_2.b_2) o2;
                int compare = Integer.compare(otherItem.a, item.a);
                if (compare == 0) {
                    compare = otherItem.c.compareTo(item.c);
                    if (compare == 0) {
                        compare = otherItem.d.compareTo(item.d);
                    }
                }
                return compare;
        }
    }
}
