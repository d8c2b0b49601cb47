package app.history

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.dimen.NetworkUtils
import app.font.NoNetworkView
import com.telrenia.android.localnews.ui.task.reading.HistoryTaskRankingListActivity

/**
 * The retry of the past rankings' no-network view: with the network back it hides the view and
 * loads the page again; without it, it opens the network settings and the page loads on return.
 */
class HistoryRetry(
    private val view: NoNetworkView,
    private val activity: HistoryTaskRankingListActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (NetworkUtils.isNetworkAvailable(view.context)) {
            view.visibility = View.GONE
            activity.loadActivities()
        } else {
            activity.needReload = true
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }
}
