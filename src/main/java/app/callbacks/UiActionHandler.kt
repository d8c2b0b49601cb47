/*
 * Routes one callback entry point to one of twenty-one numbered actions, or a default action,
 * chosen by a fixed integer index. The target, and often the parameter, are cast to the concrete
 * type that branch expects. Because the class is itself a function from Any to Any?, one instance
 * can be passed wherever a one-argument lambda is needed, and its index fixes the behaviour when
 * it is built. Most branches act on dialogs, popups, view holders, bindings or screens and return
 * Unit. A target or parameter of the wrong type for the chosen branch throws ClassCastException
 * when the callback is invoked.
 */
package app.callbacks

import com.telrenia.android.localnews.model.City
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.NewsFragmentBinding
import binding.StartTipBinding
import app.dimen.Analytics
import app.dimen.CacheStore
import app.detail.holder.AddWidgetTipHolder
import feed.holder.EarthquakeSummaryViewHolder
import feed.holder.MediaFollowHolder
import app.home.CommentNoticeViewModel
import app.home.MeLoadAction
import app.popup.BlackContentTipPop
import app.popup.closePop
import app.popup.DeepLinkNewsPop
import app.settings.CitySearchListTask
import app.share.ShareItemType
import app.ui.base.ClickEvent
import app.user.NewsApiService
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideBDialogFragment
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.push.CrimeReportPushActivity
import com.telrenia.android.localnews.ui.push.WeatherPushActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.widget.interaction.InteractionView
import kotlinx.coroutines.MainScope
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.ui.post.PostResultCoroutine
import kotlinx.coroutines.launch

/**
 * Shared callback that runs one of several click and event actions on [target], picked by [index].
 */
class UiActionHandler(private val target: Any, private val index: Int) : (Any) -> Any? {
    /**
     * Covers the unchecked generic casts on the function target and on the Pair and ArrayList
     * parameters.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any): Any? {
        // The index never changes after construction, so a given instance always runs the same
        // branch; any index outside 0 to 20 falls through to the AddWidgetTipHolder branch.
        when (index) {
            0 -> (target as ReportCommentDialog).apply {
                // The report reason is read for the analytics event before report(1) runs.
                Analytics.logEvent("Comment_Report_ViolenceCrime_Click", "ObjType", getReportReason())
                report(1)
            }
            1 -> (target as ShareDialog).onShareItemClicked(ShareItemType.ITEM_EMAIL)
            2 -> (target as TimeTrendsTypeSelectDialog).apply {
                // Passes the chosen type to the dialog's selection callback, then closes the
                // dialog even if its state was already saved.
                selectionHolder.invoke(RealtimeNewsType.SCI)
                dismissAllowingStateLoss()
            }
            3 -> (target as VideoSubscriptionGuideBDialogFragment).apply {
                // When the fragment has no activity, nothing happens: no event is logged, no
                // screen opens and the dialog stays open.
                this.activity?.let {
                    Analytics.logEvent("SubscribePageB_Short_Blank_Click")
                    ProductionActivity.start(it, "SubscribePageB_Short")
                    dismissAllowingStateLoss()
                }
            }
            4 -> (target as DeepLinkNewsPop).apply {
                Analytics.logEvent("DeepLink_Dialog_Close")
                closePop(this)
            }
            5 -> (target as BlackContentTipPop).apply {
                // The optional click action may be null, but the popup is dismissed either way.
                this.clickAction?.invoke()
                dismiss()
            }
            // Here the target is itself a no-argument function, and the parameter is ignored.
            6 -> (target as () -> Unit)()
            7 -> (target as PostActivity).let {
                // The parameter must be a Pair of Boolean and nullable UgcDetailInfoRsp; the work
                // runs in the activity's lifecycle scope, so it is cancelled when that scope ends.
                it.lifecycleScope.launch { PostResultCoroutine(it, param as Pair<Boolean, UgcDetailInfoRsp?>).run() }
            }
            8 -> (target as StartTipBinding).apply {
                // GONE rather than INVISIBLE, so the hidden tip also gives up its layout space.
                if (param as Boolean) {
                    ivStartTip.visibility = View.VISIBLE
                } else {
                    ivStartTip.visibility = View.GONE
                }
            }
            9 -> (target as CitySearchFragment).apply {
                // Clears the cached GPS city before the user picks a location from the event's two
                // cities.
                CacheStore.put(null, "key_gps_location_city")
                val locationChooseDialog = LocationChooseDialog().apply {
                    val event = param as LocationChooseEvent
                    setCities(event.city1, event.city2)
                    // The selected city is passed on with false as the first argument.
                    onCitySelected = { city -> target.onCitySelected(false, city) }
                }
                locationChooseDialog.show(childFragmentManager, null)
            }
            // The roles are reversed here: the target is the media and the parameter is the
            // service. This is the only branch that returns a value of its own, the result of the
            // unfollow call.
            10 -> return (param as NewsApiService).unfollowMedia(FollowMediaReq((target as NewsMediaV2).mediaId))
            11 -> (target as MeFragment).let {
                // MeLoadAction is used directly as the coroutine body, with null as its second
                // argument.
                it.lifecycleScope.launch(block = MeLoadAction(it, null))
            }
            12 -> (target as NewsFragment).let {
                // If the fragment's binding is null, the tab switch is skipped.
                it.binding?.let { binding ->
                    binding.tabLayout.selectTab(
                        binding.tabLayout.getTabAt(
                            0
                        ),
                        true
                    )
                }
            }
            13 -> (target as CommentNoticeViewModel).apply {
                // postValue delivers both updates on the main thread, so this branch can be called
                // from a background thread.
                loadingLiveData.postValue(false)
                newsLiveData.postValue(null)
            }
            14 -> (target as CrimeReportPushActivity).apply {
                trackClose("Close")
                closeNotification()
            }
            15 -> (target as WeatherPushActivity).openMainPage()
            16 -> (target as EarthquakeSummaryViewHolder).apply {
                // With no earthquake detail loaded, the click is ignored.
                earthquakeDetail?.also {
                    onClickLister.invoke(
                        param as View,
                        it,
                        ClickEvent.CLICK_EARTHQUAKE_INFO
                    )
                }
            }
            17 -> (target as MediaFollowHolder).apply {
                // The listener receives the clicked view, the media and event code 0, and only
                // when media is set.
                media?.also {
                    onClickListener.invoke(
                        param as View,
                        it,
                        0
                    )
                }
            }

            18 -> (target as InteractionView).refresh()

            // The parameter must be an ArrayList of City; the list task runs in the activity's
            // lifecycle scope.
            19 -> (target as CitySearchActivity).let {
                @Suppress("UNCHECKED_CAST")
                it.lifecycleScope.launch { CitySearchListTask(it, param as ArrayList<City>)() }
            }
            20 -> {
                // The event is logged before the category settings screen is started.
                Analytics.logEvent("NotificaionSetting_Interest_Click")
                (target as NewsNotificationSettingsActivity).apply {
                    startActivity(Intent(this, NewsNotificationCategorySettingsActivity::class.java).also {
                        if (this !is Activity) {
                            it.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                        }
                    })
                }
            }
            else -> (target as AddWidgetTipHolder).apply {
                Analytics.logEvent(
                    "WidgetPop_Add_Click", "From",
                    "NewsDetail"
                )
                // The parameter must be the clicked View.
                onClickListener.invoke(param as View, "", ClickEvent.CLICK_ADD_NEWS_DESK_WIDGET_TIP)
            }
        }
        // Every branch except the unfollow call ends here and returns Unit.
        return Unit
    }
}
