/*
 * Dispatches view clicks to one screen, picked by an integer type, casting target to the class
 * that type expects. Types 0 to 2 share a retry-or-settings flow on an empty view: the clicked
 * view's Boolean tag decides between hiding the empty view and reloading, or flagging
 * openedNetworkSettings and opening the wireless settings screen. Type 3 cancels the target, type
 * 4 shows weather tips, and any other type, negatives included, reloads the current item of a
 * detail activity.
 */
package app.cardnews

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.facebook.internal.p0_2
import com.telrenia.android.localnews.ui.home.en.ChildDetailActivity
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.weather.widget.WeatherItem

class ClickHandler(val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {


        when(type){
            0 ->{
                // The tag must be a non-null Boolean set on the view beforehand; any other tag
                // throws at this cast. Example: true hides the empty view and calls loadData,
                // false opens settings.
                val show = v.tag as Boolean
                (target as CardNewsFragment).run {
                    if (show) {
                        this.emptyView?.setVisibility(View.GONE)
                        loadData()
                    } else {
                        // Set before the resolve check, so the flag is raised even when no
                        // settings screen can be launched.
                        openedNetworkSettings = true
                        val context = requireContext()
                        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                        // Skips the launch when no activity handles the wireless settings action,
                        // avoiding ActivityNotFoundException.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    }
                }
            }
            // Same retry-or-settings flow as case 0, reloading through refresh.
            1 ->{
                val show = v.tag as Boolean
                val fragment = target as ForyouFragment
                if (show) {
                    fragment.emptyView?.setVisibility(View.GONE)
                    fragment.refresh()
                } else {
                    fragment.openedNetworkSettings = true
                    val context = fragment.requireContext()
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
            // Same retry-or-settings flow as case 0, reloading through refresh.
            2 ->{
                var show = v.tag as Boolean
                val fragment = target as PreferenceFragment
                if (show) {
                    fragment.emptyView?.setVisibility(View.GONE)
                    fragment.refresh()
                } else {
                    fragment.openedNetworkSettings = true
                    val context = fragment.requireContext()
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
            3 ->{
                (target as p0_2).cancel()
            }
            4 ->{
                (target as WeatherItem).showQaTips(target.context, target.binding.qaIcon)
            }
            else ->{
                (target as ChildDetailActivity).loadContent(target.currentItem)
            }
        }

    }
}
