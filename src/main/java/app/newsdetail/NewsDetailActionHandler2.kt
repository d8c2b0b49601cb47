/*
 * Acts as a one-argument callback for NewsDetailActivity, and the type fixed at construction
 * decides what it does. Type 0 expects a RewardBlockHintPopEvent and may start the reward hint
 * task. Every other type ignores the data and opens the safety map from the current content
 * fragment. For type 0, the cast throws if data is of any other class.
 */
package app.newsdetail

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dimen.Analytics
import com.telrenia.android.localnews.core.eventbus.RewardBlockHintPopEvent
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.launch

class NewsDetailActionHandler2(private val activity: NewsDetailActivity, private val type: Int): Function1<Any, Unit> {
    override fun invoke(data: Any) {
        val activity = this.activity
        when (type){
            0-> {
                val it = data as RewardBlockHintPopEvent
                // Events from any other source are ignored. The task runs in the activity's
                // lifecycleScope, so it is cancelled when the activity is destroyed.
                if (it.from == "NewsDetail" || it.from == "OpenApp") {
                    activity.lifecycleScope.launch(block = NewsDetailActivity.RewardHintTask(activity))
                }
            }
            else->
            {
                // Nothing happens while contentFragment is null. Both branches start the same map
                // intent with "from" set to "icon". They differ only in the logged "From" value:
                // "WebDetail" for the web fragment and "NewsDetail" for any other fragment.
                activity.contentFragment?.let {
                    if (it is NewsContentWebFragment){
                        Analytics.logEvent("CrimeMap_Click", "From", "WebDetail")
                        val mapIntent = Intent(activity, SafetyMapActivity::class.java)
                        mapIntent.putExtra("from","icon")
                        activity.startActivity(mapIntent)
                    }else{
                        Analytics.logEvent("CrimeMap_Click", "From", "NewsDetail")
                        val mapIntent = Intent(activity, SafetyMapActivity::class.java)
                        mapIntent.putExtra("from","icon")
                        activity.startActivity(mapIntent)
                    }
                }
            }
        }
    }
}
