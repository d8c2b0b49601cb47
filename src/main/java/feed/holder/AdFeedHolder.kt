/*
 * Shows a small native ad row in a feed list and resizes it according to ad callbacks.
 * AdStateListener is tied to one holder and a slot name. A load makes the row visible at
 * wrap-content height, and a completion reported with false collapses it to zero height and hides
 * it. A show styles the divider line for that slot. The holder also owns a main-thread Handler
 * that passes every message it receives to its PollTask.
 */
package feed.holder

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads4.NativeAdHandle
import app.binding.ItemAdStyleSmallBinding
import task.PollTask
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import ads.AdCallback
import app.dimen.ViewUtils
import app.dimen.dp

class AdFeedHolder(val binding: ItemAdStyleSmallBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var adView: NativeAdHandle? = null
    val pollTask = PollTask(this)
    /**
     * Returning false from the callback lets the Handler's own handleMessage run after PollTask,
     * and that method is not overridden here.
     */
    val handler = Handler(Looper.getMainLooper()) {
        pollTask.onTaskExecute(it)
        false
    }

    class AdStateListener(private val holder: AdFeedHolder, private val slotName: String) :
        AdCallback {
        override fun onAdLoaded() {
            holder.binding.root.apply {
                visibility = View.VISIBLE
                val lp = layoutParams
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = lp
            }
        }

        override fun onAdComplete(b: Boolean) {
            // A true result leaves the row as it is; only false collapses it.
            if (!b) {
                holder.binding.root.apply {
                    val lp = layoutParams
                    lp.height = 0
                    layoutParams = lp
                    visibility = View.GONE
                }
            }
        }

        override fun onAdClick(d: Double, i: Int) {

        }

        override fun onAdReward(optAdInfo: OptAdInfo?, i: Int) {

        }

        override fun onAdShow(adInfo: OptAdInfo?) {
            // The suffix check ignores case, so a slot such as "Feed_first" gets the 6dp divider
            // with no margins. Every other slot gets a 1dp line inset 16dp on the left and right.
            if (slotName.endsWith("_First", true)) {
                holder.binding.line.apply {
                    visibility = View.VISIBLE
                    val lp = layoutParams
                    lp.height = 6.dp.toInt()
                    if (lp is ConstraintLayout.LayoutParams) {
                        lp.setMargins(0, 0, 0, 0)
                    }
                }

            } else {
                holder.binding.line.apply {
                    visibility = View.VISIBLE
                    val lp = layoutParams
                    lp.height = 1.dp.toInt()
                    if (lp is ConstraintLayout.LayoutParams) {
                        lp.setMargins(16.dp.toInt(), 0, 16.dp.toInt(), 0)
                    }
                }
            }
        }
    }
}
