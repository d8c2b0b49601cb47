/*
 * Runs one of nine unrelated UI callbacks, chosen by the integer kind given at construction,
 * against the target object held alongside it. Each branch casts target, and sometimes the
 * argument, to the type that branch expects, so pairing a kind with the wrong target throws
 * ClassCastException. Only the preference-result branch and the location-event branch read the
 * argument.
 */
package app.home

import app.dimen.CoroutineErrorHandler
import androidx.lifecycle.lifecycleScope
import app.binding.LocalFollowCityBinding
import app.binding.NewsFragmentBinding
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.widget.NoticePermissionFloatingView
import app.detail.holder.NewsHtmlHolder
import feed.holder.HotKeyGroupHolder
import feed.holder.toggleFollow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.data.NewsTagRepository
import app.res2.StringRes
import app.dimen.ViewUtils

public class MultiActionHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Unit> {

    // kind selects which of the bundled callbacks runs against target
    override fun invoke(p1: Any?) {
        when(kind) {
            0->{
                (target as NewsFragment).run {
                    val binding = this.binding
                    if (binding != null) {
                        // Wraps to the first tab after the last one: with 3 tabs and current index
                        // 2, (2 + 1) % 3 = 0. A tab count of zero makes the modulo throw
                        // ArithmeticException.
                        val switchNextIndex = (currentTabIndex + 1) % binding.tabLayout.tabCount
                        val tabAt = binding.tabLayout.getTabAt(switchNextIndex)
                        binding.tabLayout.selectTab(tabAt, true)
                    }
                }
            }
            1->{
                // A null result does nothing and leaves the confirm button as it was.
                val isSuccess = p1 as Boolean?
                if (isSuccess != null) {
                    (target as PreferenceActivity).run {
                        // The button is re-enabled before branching, so confirm can be pressed
                        // again whether the save succeeded or failed.
                        preferenceBinding().confirmButton.isEnabled = true
                        if (isSuccess) {
                            // On success, two coroutines start in the activity's lifecycle scope
                            // and a sticky PreferenceEvent is posted between them. The post is
                            // skipped when no event view model is held.
                            lifecycleScope.launch(block = PreferenceActivityCoroutine(this, null))
                            val event = PreferenceEvent()
                            val bus = app.event.ViewModelStoreHolder.eventViewModel
                            if (bus != null) {
                                bus.postStickyEvent(true, PreferenceEvent::class.java.name, event)
                            }
                            lifecycleScope.launch(block = PreferenceActivity.SavePreferenceCoroutine(this, null))
                        } else {
                            ViewUtils.showToast(getString(StringRes.App_Preference_Failed_Content))
                        }
                    }
                }
            }
            2->{
                (target as MorningNightPaperActivity).run {
                    reportAction("Close")
                    closePage()
                }
            }
            3->{
                (target as Function0<*>).invoke()
            }
            4->{
                (target as NoticePermissionFloatingView).visibility = android.view.View.GONE
            }
            5->{
                (target as HotKeyGroupHolder.HotKeyHolder).run {
                    val trendingInfo: DailyTrendingNewsInfo? = info
                    if (trendingInfo != null) {
                        // A null keywords value is looked up as the empty string. The followed
                        // state read here is passed to toggleFollow together with the info.
                        val isFollowed = NewsTagRepository.isTagFollowed(trendingInfo.keywords ?: "")
                        // This new scope is not tied to any lifecycle, so the toggle keeps running
                        // after the holder's view goes away. CoroutineErrorHandler is part of its
                        // context.
                        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler)
                            .launch { toggleFollow(trendingInfo, isFollowed, this@run) }
                    }
                }
            }
            6->{
                (target as CitySearchActivity).run {
                    permissionLauncher?.launch("android.permission.ACCESS_COARSE_LOCATION")
                }
            }
            7->{
                (target as LocalFollowCitySettingsActivity).run {
                    // p1 must be a LocationEvent. Only code 0 refreshes the shown city name, so an
                    // event with code -1 leaves it unchanged.
                    if ((p1 as LocationEvent).code == 0) {
                        (getBinding() as LocalFollowCityBinding).tvCity.text = CityLocator.CityLocatorHelper.getCurrentCityDisplayName()
                    }
                }
            }
            else->{
                (target as NewsHtmlHolder).run {
                    // Every kind outside 0 to 7 lands here. Ads load only while the host is not
                    // finishing and adsRequested is already set.
                    if (!context.isFinishing && adsRequested.get()) {
                        loadAds()
                    } else {
                        context.isFinishing
                        adsRequested.get()
                    }
                }
            }
        }
    }
}
