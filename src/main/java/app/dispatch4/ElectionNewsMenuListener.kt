/*
 * Dispatches an election-list news menu choice to a report or a block action. It logs an analytics
 * event first, with the source always given as ElectionList.
 */
package app.dispatch4

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import com.telrenia.android.localnews.model.News

class ElectionNewsMenuListener :
    Function3<Int, FragmentActivity, News, Unit> {

    override fun invoke(
        menuId: Int,
        activity: FragmentActivity,
        news: News
    ) {
        // Menu id 2 opens the report dialog and 1 starts the block change; any other id does
        // nothing and logs no event.
        when (menuId) {
            2 -> {
                Analytics.logEvent(
                    "NewsList_Menu_Report_Click",
                    "From", "ElectionList"
                )
                BlockUserHelper.showReportNewsUserDialog(
                    activity.supportFragmentManager,
                    activity.lifecycleScope, news, "ElectionList")
            }
            1 -> {
                Analytics.logEvent(
                    "NewsList_Menu_Block_Click",
                    "From", "ElectionList"
                )
                BlockUserHelper.blockNewsChange(
                    activity.supportFragmentManager,
                    activity, news, "ElectionList")
            }
        }
    }

}
