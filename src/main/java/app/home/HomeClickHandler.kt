/*
 * Runs one of several screen callbacks chosen by caseIndex. Each case casts owner to the screen or
 * view model it belongs to, so the index and owner given to the constructor must match, or the
 * cast throws ClassCastException. Indexes 0 to 7 have their own branches. Any other value,
 * negatives included, falls through to the language branch, which is the only one that reads
 * value, as a String.
 */
package app.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.user.UserCenter
import ads.AdManager
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.res2.StringRes
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.push.WeatherWarningPushActivity
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Callbacks of several screens; [caseIndex] selects which one runs. */
class HomeClickHandler(
    private val owner: Any,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The notice remind request failed: refresh the notice count anyway
                val meVm = owner as MeViewModel
                AppDispatchers.appScope.launch { meVm.refreshNoticeBadge() }
            }
            1 -> {
                val activity = (owner as NewsFragment).activity
                // Does nothing when the fragment has no activity or its activity is finishing or
                // destroyed, so no screen or dialog opens on a dead activity.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    Analytics.logEvent("NoAD_Icon_Click", "From", "Foryou")
                    // After the click is logged there are three outcomes: VIP users open the
                    // product page, other users see the block-ads guide when
                    // AdManager.isNoAdTimeOver() is true, and everyone else gets the
                    // App_NoADpop_Working toast.
                    if (UserCenter.isVip()) {
                        ProductionActivity.start(activity, "Foryou_VIPIcon")
                    } else if (AdManager.isNoAdTimeOver()) {
                        val supportFragmentManager = activity.supportFragmentManager
                        BlockAdsDialogFragment.showGuide(supportFragmentManager, "Foryou_NoADIcon")
                    } else {
                        val string = activity.getString(StringRes.App_NoADpop_Working)
                        ViewUtils.showToast(string)
                    }
                }
            }
            2 -> {
                val noticeVm = owner as CommentNoticeViewModel
                // The loading flag is cleared before a null news value is posted.
                noticeVm.loadingLiveData.postValue(false)
                noticeVm.newsLiveData.postValue(null)
            }
            3 -> (owner as WeatherWarningPushActivity).openMainPage()
            4 -> (owner as SelectPicActivity).finish()
            5 -> {
                val fragment = owner as FollowFragment
                val binding = fragment.emptyStateBinding
                // Without an empty-state binding nothing happens. Otherwise the empty view hides,
                // the feed refreshes, the list jumps to the top and scrollDistance goes back to 0
                // to match that position.
                if (binding != null) {
                    val root = binding.root
                    root.setVisibility(View.GONE)
                    fragment.refresh()
                    val list = fragment.binding
                    if (list != null) {
                        list.list.scrollToPosition(0)
                    }
                    val scrollListener = fragment.scrollListener
                    if (scrollListener != null) {
                        scrollListener.scrollDistance = 0
                    }
                }
            }
            6 -> {
                val activity = owner as AppSettingActivity
                Analytics.logEvent("Me_Update_Click")
                activity.activityResultHandler.checkUpdate()
            }
            7 -> {
                val activity = owner as BrowserModeActivity
                Analytics.logEvent("Sum_NoPicture_Click")
                // Mode 2 goes to the selection, the label, MMKV under browser_mode_key and the
                // browserMode field.
                activity.updateModeSelection(2)
                val binding = activity.binding
                val string = activity.getString(StringRes.App_WatchingNonePicture)
                binding.tvMode.setText(string)
                try {
                    MMKV.defaultMMKV().encode("browser_mode_key", 2)
                } catch (e: Exception) {
                    e.toString()
                }
                // This check must run before browserMode is overwritten below. Picking mode 2 when
                // it is already active posts no event.
                if (activity.browserMode != 2) {
                    val event = BrowserModeChangeEvent(2)
                    val eventCore = ViewModelStoreHolder.eventViewModel
                    if (eventCore != null) {
                        val name = BrowserModeChangeEvent::class.java.name
                        // The event is keyed by its class name and is sent only when an event view
                        // model exists.
                        eventCore.postEvent(false, name, event)
                    }
                }
                activity.browserMode = 2
            }
            else -> {
                val code = value as String?
                val targetActivity = owner as SelectLanguageActivity
                // Dismissing with state loss allowed keeps the call from failing after the
                // activity has saved its state.
                val dialog = targetActivity.loadingDialog
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss()
                }
                // An empty code keeps the current language selected. A non-empty code first
                // records the user's change in MMKV, then is applied by ApplyLanguageJob on the IO
                // dispatcher in the activity's lifecycle scope.
                if (code!!.length == 0) {
                    targetActivity.selectCurrentLanguage()
                } else {
                    try {
                        MMKV.defaultMMKV().encode("mmkv_user_change_language", true)
                    } catch (e2: Exception) {
                        e2.toString()
                    }
                    targetActivity.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = SelectLanguageActivity.ApplyLanguageJob(targetActivity, code)
                    )
                }
            }
        }
    }
}
