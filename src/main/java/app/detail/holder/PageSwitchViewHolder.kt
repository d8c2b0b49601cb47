/*
 * Shows a notice row with a switch and sends taps on that switch to the given callback, tagged
 * with from and NOTICE_SWITCH.
 */
package app.detail.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ClickEvent
import app.binding.ItemNoticeBinding
import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import com.telrenia.android.localnews.NewsApplication

class PageSwitchViewHolder(
    val binding: ItemNoticeBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val from: String = "PageSwitch"
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The availability check runs here but its result is not used
        NetworkUtils.isNetworkAvailable(NewsApplication.getContext())
        // This is logged on construction, so a recycled holder that is bound again logs nothing
        // more.
        Analytics.logEvent(
            "AllowNotice_Permission_Show",
            "location",
            from
        )
    }

    fun bindListeners() {
        ViewUtils.setOnClick(binding.switchNotification) {
            onClickLister(it, from, ClickEvent.NOTICE_SWITCH)
        }
        // A tap anywhere on the row replays a click on the switch, so both reach the callback the
        // same way.
        ViewUtils.setOnClick(binding.root) {
            binding.switchNotification.performClick()
        }
    }
}
