/*
 * Runs one of three click or error actions, chosen by the caseId fixed at construction. Each
 * branch casts both target and the argument to the types it expects, so a mismatched pairing
 * throws a ClassCastException. Unknown caseIds fall to the notice-switch branch.
 */
package app.settings

import android.view.View
import com.telrenia.android.localnews.NewsApplication
import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.detail.holder.ImageClickHolder
import app.detail.holder.PageSwitchViewHolder
import app.ui.base.ClickEvent

class ViewClickHandler(
    private val target: Any,
    private val caseId: Int
) : (Any?) -> Unit{

    override fun invoke(view: Any?) {
        when (caseId) {
            // Treats the argument as a failure and posts false to the view model's
            // reportSubmitted.
            0 ->  {
                val it = view as Throwable
                (target as LocationViewModel).reportSubmitted.postValue(false)
            }
            // Logs the see-full event, then forwards the view to ImageClickHolder with the
            // origin-link click event.
            1 ->  {
                val it = view as View

                // see_full点击统计
                Analytics.logEvent("NewsDetail_See_Full_Page")

                //原始指定链接打开
                (target as ImageClickHolder).onClick(
                    it,
                    "positionId",
                    ClickEvent.DETAIL_CLICK_ORIGIN_LINK
                )
            }
            else -> {
                val it = view as View
                // This cast smart-casts target, so the following lines can use
                // PageSwitchViewHolder members.
                target as PageSwitchViewHolder
                target.onClickLister(
                    it,
                    "noticeHide",
                    ClickEvent.CLICK_NOTICE_OPEN
                )
                // The switch is reset to unchecked after the click is forwarded.
                target.binding.noticeSwitch.isChecked = false
                if (NetworkUtils.isNotificationEnabled(NewsApplication.AppInstance.getContext())) {
                    NewsApplication.AppInstance.getContext()
                }
                //点击开启通知
                Analytics.logEvent(
                    "AllowNotice_Permission_Click",
                    "location",
                    target.from
                )
            }
        }
    }
}
