/*
 * Runs one of seventeen branches, picked by the type code given at construction, and casts target
 * to the class that code expects. As a Function1 it can serve both as a click action and as a data
 * observer. Codes 9, 11, 13 and 14 read the argument p1, and the rest ignore it. If a target does
 * not match its code, the cast throws.
 */
package app.callbacks

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import databinding.ActivityAppSettingBinding as AppSettingBinding
import app.binding.NewsFragmentBinding
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.ViewUtils
import ui.FactionType
import app.font.CommentView
import app.location.CityLocator
import app.popup.PostSuccessTipPop
import app.popup.WidgetPopup
import app.res2.StringRes
import app.share.ShareItemType
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.dialog.MainPostGuideDialog
import com.telrenia.android.localnews.ui.dialog.ReadMediaImagesPermissionDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsFragment
import com.telrenia.android.localnews.ui.push.HistoryTodayNewsPushActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ViewClickHandler(
    private val target: Any,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                Analytics.logEvent("Me_Collection_Share_Click")
                val dialog = target as FavorNewsDialogFragment
                // Tracking runs only for a non-null news, but shareNews below still receives
                // dialog.news even when it is null.
                dialog.news?.let { news ->
                    Analytics.logEvent(
                        "Share_Click", "Loction", "Me_Collection", "NewsID", news.newsId.toString(),
                        "KeyWord", news.reportKeyword
                    )
                    NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionShare)
                }
                ViewUtils.shareNews(dialog.requireContext(), dialog.news)
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                // Taps are ignored until delayMillis has passed since showTime. For example, with
                // showTime 10000 and delayMillis 1500, a tap at 11000 keeps the dialog open and a
                // tap at 11600 closes it.
                if ((System.currentTimeMillis() - (target as MainPostGuideDialog).showTime) >= target.delayMillis) {
                    target.dismissAllowingStateLoss()
                }
            }
            2 -> (target as ReadMediaImagesPermissionDialog).openAppSettings()
            3 -> (target as ShareDialog).dismissAllowingStateLoss()
            4 -> (target as ShareImageToDialog).shareCallback?.invoke(ShareItemType.ITEM_IMAGE_FACEBOOK)
            5 -> {
                // Records that the widget tip was acted on; an MMKV failure is caught, so logging
                // and adding the widget still happen.
                try {
                    MMKV.defaultMMKV()
                        .encode("key_has_do_action_news_widget_tip", true)
                } catch (e: Exception) {
                    e.toString()
                }
                Analytics.logEvent("WidgetPop_Add_Click", "From", "NewsDetail")
                (target as WidgetPopup).apply {
                    // The widget is added only while the activity is at least STARTED; the tip is
                    // refreshed in either case.
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        DeskWidgetHelper.addWidget(
                            activity,
                            LongNewsDeskWidget::class.java,
                            DeskWidgetHelper.WidgetType.WidgetPopNews,
                        )
                    }
                    refreshWidgetTip()
                }

            }
            6 -> {
                PostSuccessTipPop.hasShownTip = true
                (target as PostSuccessTipPop).apply {
                    // showPostSuccessTip runs in a new MainScope and finishAndSwitchNav runs in
                    // the app scope, so the two are not ordered against each other.
                    MainScope().launch {
                        showPostSuccessTip()
                    }
                    AppDispatchers.appScope.launch {
                        finishAndSwitchNav()
                    }
                }
            }
            7 -> {
                (target as PostActivity).apply {
                    // Toggles the camp: MX_MORENA becomes NULL and any other value becomes
                    // MX_MORENA.
                    electionCamp = if (electionCamp == FactionType.MX_MORENA) FactionType.NULL else FactionType.MX_MORENA
                    updateElectionChecks()
                }
            }
            8 -> {
                (target as PostQuoteActivity).apply {
                    binding.etInput.setText("")
                }
            }
            9 -> {
                // p1 is the loaded list; a null or empty list shows the empty state instead of
                // being submitted.
                val data = p1 as List<NewsModel>?
                val subjectNewsFragment = target as SubjectNewsFragment
                // The refresh state is read before the indicator is turned off, then passed to the
                // submit callback; a missing binding reads as false.
                val isLoadingMore = subjectNewsFragment.binding?.swipeRefresh?.isRefreshing ?: false
                subjectNewsFragment.binding?.swipeRefresh?.setRefreshing(false)
                if (data == null || data.isEmpty()) {
                    subjectNewsFragment.updateEmptyState()
                } else {
                    subjectNewsFragment.adapter?.submitList(data,
                        com.google.firebase.installations.b_2(isLoadingMore, subjectNewsFragment))
                }
            }
            10 -> {
                (target as LocationGuideActivity).showBottomPanel()
            }
            11 -> {
                // p1 must be a non-null Boolean and directly sets the start tip icon's visibility.
                val target2 = (target as NewsFragmentBinding).layoutStartTip
                if (p1 as Boolean) target2.ivStartTip.isVisible = true
                else target2.ivStartTip.isVisible = false
            }
            12 -> HistoryTodayNewsPushActivity.onTipClicked(target as HistoryTodayNewsPushActivity)
            // p1 is the clicked View, passed to onActionMenu when one is set.
            13 -> (target as CommentView).onActionMenu?.invoke(p1 as View)
            14 -> {
                // True hides tvDelAccount and shows the confirmation toast, false shows the
                // failure toast, and null does nothing, which leaves the loading dialog up.
                val data = p1 as Boolean?
                if (data != null) {
                    if (data) {
                        ViewUtils.showToast(StringRes.App_Delete_Account4)
                        (target as AboutActivity).run {
                            binding.tvDelAccount.isGone = true
                            loadingDialog?.dismissAllowingStateLoss()
                        }
                    } else {
                        (target as AboutActivity).run {
                            loadingDialog?.dismissAllowingStateLoss()
                            ViewUtils.showToast(getString(StringRes.App_Login_Sign_Out_Fail))
                        }
                    }
                }
            }

            15 -> {
                // The bare cast smart-casts target to AppSettingActivity for the lines below.
                target as AppSettingActivity
                val viewBinding = target.binding
                CityLocator.helper.getCurrentCityDisplayName().let {
                    viewBinding.menuLocation.setRightText(it)
                }
            }

            else -> {
                // Every unlisted type code, not only 16, logs the search event and launches the
                // city picker with input 6.
                Analytics.logEvent("ManageCities_Search")
                (target as LocalFollowCitySettingsActivity).cityPickerLauncher.launch(6)
            }
        }
    }
}
