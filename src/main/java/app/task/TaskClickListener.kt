/*
 * One click listener serves three unrelated views, chosen by id, with task and activity typed Any
 * and cast in each branch. Id 0 is the no-network retry, id 1 selects a city, and any other id
 * opens a news detail. A value of the wrong type for the given id throws ClassCastException only
 * when the click happens.
 */
package app.task

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.telrenia.android.localnews.widget.ItemVideoTopNewsView
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.feed.CityListAdapter
import app.newsdetail.NewsNavigator
import app.font.NoNetworkView
import app.util.ActivityUtils

class TaskClickListener(@JvmField val id: Int, @JvmField val task: Any, @JvmField val activity: Any) :
  View.OnClickListener {
  override fun onClick(it: View) {
    when (id) {
      0 -> {
        // The view tag must hold a Boolean; true hides the NoNetworkView and reloads, false flags
        // needReload and opens wireless settings if some activity resolves it.
        val reload = it.tag as Boolean
        (activity as TaskActivity).run {
          if (reload) {
            (task as NoNetworkView).visibility = View.GONE
            loadData()
          } else {
            needReload = true
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            if (intent.resolveActivity(packageManager) != null) {
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              startActivity(intent)
            }
          }
        }
      }
      1 -> {
        val adapter = task as CityListAdapter
        val listener = adapter.cityListener
        // Fast repeated clicks are dropped; the City travels in the activity field.
        if (!ViewUtils.isFastClick()) {
          listener.onCitySelected(false, activity as City)
        }
      }
      else -> {
        val news = task as News
        // The item is marked read before the activity lookup, so it stays marked even if no
        // FragmentActivity is found.
        news.isRead = 1
        val view = activity as ItemVideoTopNewsView
        val mActivity = ActivityUtils.findActivity(view.context)
        if (mActivity != null && mActivity is FragmentActivity) {
            Analytics.logEvent("Video_Topnew_Click")
            NewsNavigator.openNewsDetail(mActivity, news)
        }
      }
    }
  }
}
