/*
 * Packs many unrelated click and callback actions into one function object. The type chosen at
 * construction selects a branch. That branch casts target to the class it expects and uses value
 * as the argument passed at call time. Most branches return Unit, but type 1 returns the result of
 * followMedia and type 9 returns a Boolean. A target or value of the wrong type throws
 * ClassCastException only when the function is invoked, not when it is built.
 */
package app.post

import android.content.Intent
import android.view.View
import binding.StartTipBinding
import app.dimen.Analytics
import app.ui.base.ClickEvent
import app.user.NewsApiService
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.push.WeatherPushActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.widget.interaction.InteractionView
import feed.holder.EarthquakeHeaderViewHolder
import java.util.Objects

internal class ViewActionListener(private val target: Any, private val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (type) {
        0 -> {
            (target as StartTipBinding).run {
                // value must be a non-null Boolean: true shows the red dot and false hides it.
                if (value as Boolean) {
                    vRedDot.visibility = View.VISIBLE
                } else {
                    vRedDot.visibility = View.GONE
                }
            }
        }
        // value is the API service to call, and the media id comes from the target.
        1 -> {
            (value as NewsApiService).followMedia(FollowMediaReq((target as NewsMediaV2).mediaId))
        }
        2 -> {
            (target as MainLocalFragment).run {
                LocalSettingActivity.Launcher.start(
                    requireActivity(),
                    LocationSettingFragment.From.Located_City
                )
            }
        }
        3 -> {
            (target as MeFragment).launchLoginIfNeeded()
        }
        4 -> {
            (target as WeatherPushActivity).run {
                trackCloseClick("Close")
                closeNotification()
            }
        }
        // Nothing happens until earthquakeDetail is set. value must be the clicked View.
        5 -> {
            (target as EarthquakeHeaderViewHolder).run {
                earthquakeDetail?.let {
                    onClickLister(value as View, it, ClickEvent.CLICK_EARTHQUAKE_INFO)
                }
            }
        }
        6 -> {
            (target as InteractionView).handleClick()
        }
        7 -> {
            (target as FollowFragment).run {
                Objects.toString(this)
                Objects.toString(value)
                refresh()
            }
        }
        // The click is logged before the notification settings screen opens, with "Me" recorded as
        // the source.
        8 -> {
            Analytics.logEvent("Me_NotificaionSetting_Click")
            (target as AppSettingActivity).run {
                startActivity(Intent(this, NewsNotificationSettingsActivity::class.java).apply {
                    putExtra("from", "Me")
                })
            }
        }
        // For example, value 3 with a category id of 3 gives true, and a null value never equals a
        // non-null id.
        9 -> {
            (value as Int?) == (target as NewsCategory).id
        }
        else -> {
            (target as EarthquakeFragment).refresh()
        }
    }
}
