/*
 * A Comparator whose mode chooses the ordering. Modes 0 and 1 delegate to static helpers of d_2
 * and BaseTrackSelection. Any other mode orders TimedDataItem entries by timestamp. Elements must
 * match the mode's type, or the cast throws.
 */
package app.media2

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.trackselection.BaseTrackSelection
import com.maticoo.sdk.video.exo.text.cea.d_2
import reporting.TimedDataItem
import java.util.Comparator

class SwitchComparator(val mode: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        when (mode) {
            0 -> {
                return d_2.a(o1 as d_2, o2 as d_2)
            }

            1 -> {
                return BaseTrackSelection.a(o1 as Format, o2 as Format)
            }

            else -> {
                // Newest first; items without a timestamp come before the rest
                val log1 = o1 as TimedDataItem
                val log2 = o2 as TimedDataItem
                log1.javaClass
                var compare = 1
                val ts1 = log1.timestamp
                // A null first timestamp returns -1, or 0 when the second is also null.
                val ts2 = if (ts1 == null) {
                    if (log2.timestamp == null) 0 else -1
                } else {
                    val ts22 = log2.timestamp
                    if (ts22 == null) {
                        // A present first timestamp against a missing second returns 1, so the
                        // item without a timestamp sorts ahead.
                        compare = 1
                    } else {
                        // Example: timestamps 100 and 200 give 200.compareTo(100) > 0, so the item
                        // at 200 sorts first.
                        compare = ts22.compareTo(ts1)
                    }
                    compare
                }
                return ts2
            }
        }
    }
}
