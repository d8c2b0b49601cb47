/*
 * Turns a span into a link: tapping it logs a banner click and opens the task ranking list for the
 * bound reading activity's id.
 */
package app.feed

import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.ActivityBannerBinding
import app.dimen.Analytics
import app.util.ActivityUtils
import com.telrenia.android.localnews.model.reading.ReadingActivityBean
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity

class ActivityBannerSpan(
    private val binding: ActivityBannerBinding,
    private val activityBean: ReadingActivityBean
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Taps do nothing unless the banner's context resolves to a FragmentActivity.
        ActivityUtils.findActivity(binding.banner.context)?.let {
            if (it is FragmentActivity) {
                Analytics.logEvent("EventBanner_Living_Click")
                CurrentTaskRankingListActivity.Starter.start(it, activityBean.activityId)
            }
        }
    }
}
