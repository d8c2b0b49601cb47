package app.sort

import com.maticoo.sdk.video.exo.trackselection.o_2
import com.maticoo.sdk.video.exo.upstream.T
import com.maticoo.sdk.video.exo.upstream.U
import h9.SortableItem

class SortingComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {

        0 -> o_2.b(first as o_2, second as o_2)
        1 -> U.a(first as T, second as T)
        else -> {
            val item = first as SortableItem
            val other = second as SortableItem
            val key = item.sortKey
            // A null key sorts first and two null keys compare equal; otherwise keys sort
            // descending, so keys 3 and 5 order 5 before 3.
            if (key == null) (if (other.sortKey == null) 0 else -1)
            else other.sortKey?.compareTo(key) ?: 1
        }
    }
}
