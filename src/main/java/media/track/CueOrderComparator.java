/*
 * A comparator whose sortKey chooses the ordering: kind 0 compares e_2 values through m_2.a, and
 * any other value compares Integers through p_2.b.
 */
package media.track;

import com.maticoo.sdk.video.exo.text.webvtt.e_2;
import com.maticoo.sdk.video.exo.text.webvtt.m_2;
import com.maticoo.sdk.video.exo.trackselection.p_2;

import java.util.Comparator;

public final class CueOrderComparator implements Comparator {
    public final int sortKey;

    public CueOrderComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        switch (this.sortKey) {
            case 0:
                return m_2.a((e_2) o1, (e_2) o2);
            default:
                return p_2.b((Integer) o1, (Integer) o2);
        }
    }
}
