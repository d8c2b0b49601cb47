/*
 * Runs one of many UI reactions through a single Function1, where the integer kind picks a branch
 * and captured holds the object that branch acts on. Kinds 0 through 28 each have their own
 * branch, and every other value falls to the last branch, which presses back on an election home
 * fragment. Each branch casts captured and the invoke argument to the classes it expects, so
 * pairing a kind with objects of the wrong class throws ClassCastException at call time. Branch 17
 * runs a push_config query and returns its rows, and every other branch returns Unit.
 */
package app.dispatch4

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.network.event.SearchEvent
import com.telrenia.android.localnews.ui.DayNightChangeCoroutine
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment.AddReplyCoroutine
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity.HiddenCommentCoroutine
import com.telrenia.android.localnews.ui.dialog.AddTopNewsWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.CalendarPermissionDialog
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.MainPostGuideDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReadMediaImagesPermissionDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.dialog.UpgradedDialogFragment
import kotlinx.coroutines.Dispatchers
import com.telrenia.android.localnews.ui.election.ElectionHomeFragment
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import app.binding.ActionItemBinding
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.BlockUserHelper
import app.dimen.ViewUtils
import app.callbacks.ItemListPopup
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.location.CityLocator
import app.newsdetail.NewsDetailViewModel
import app.newsui.addSearchHistory
import app.newsui.requestSearchHistory
import app.res2.StringRes
import share.image.TelegramShareLambda
import app.share.ShareItemType
import app.ui.base.BaseDialogActivity
import app.util.ActivityUtils
import app.video.PlayerType
import app.video.VideoItem
import ui.holders.BoundViewHolder
import app.weather.RefreshWhenUnitChangeCoroutine
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.launch

/**
 * Shared callback that runs one of several UI reactions, chosen by [kind],
 * against the object held in [captured].
 */
class UiEventHandler2(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /** Creates the handler for kind 8; [ignored] is not used. */
    constructor(ignored: Long, viewModel: NewsDetailViewModel) : this(viewModel, 8)

    /**
     * Both fields are final, so one instance always takes the same branch. The argument is
     * reinterpreted per branch as an event, View, Bitmap, String, Boolean, Throwable or
     * SQLiteConnection.
     */
    override fun invoke(arg: Any?): Any? {
        val capturedThis = captured
        when (kind) {
            0 -> {
                val event = arg as CandidateFollowUpdateEvent
                // The stored copy is the source of the follow state. If the event's id is not
                // stored, the holder's list is not searched and nothing changes.
                val localCandidate = ElectionViewModel.CandidateStorage.find(event.id)
                if (localCandidate != null) {
                    val controller = capturedThis as ElectionH2hViewHolder
                    // Every list element is cast while searching, so an element that is not an
                    // ElectionCandidateH2h throws before a match is found.
                    val candidate = controller.candidateList.firstOrNull {
                        (it as ElectionCandidateH2h).id == event.id
                    } as ElectionCandidateH2h?
                    if (candidate != null) {
                        // The list item is updated first, so the view bound below reads the new
                        // follow state.
                        candidate.setFollow(localCandidate.isFollow())

                        // Only the first matching party check redraws a view. A candidate matching
                        // none of the three still has its flag updated but no view refreshed.
                        when {
                            candidate.isMorena() -> {
                                controller.binding.viewMorena.setFollow(candidate)
                            }

                            candidate.isPan() -> {
                                controller.binding.viewPan.setFollow(candidate)
                            }

                            candidate.isMc() -> {
                                controller.binding.viewMc.setFollow(candidate)
                            }
                        }
                    }
                }
            }

            1 -> {
                val event = arg as NetworkChangeEvent
                val fragment = capturedThis as PreferenceFragment
                // The flag is cleared before availability is checked. The first network event
                // after a wait ends that wait even when it reports no network, and later events do
                // nothing until the flag is set again.
                if (fragment.waitingForNetwork) {
                    fragment.waitingForNetwork = false
                    if (event.isAvailable) {
                        fragment.refresh()
                    }
                }
            }

            2 -> {
                val view = arg as View
                // The event is logged before the activity lookup, so it is recorded even when no
                // activity is found and nothing opens.
                Analytics.logEvent("Local_NoNews_ManageCities")
                val context = (capturedThis as BoundViewHolder).binding.root.context
                ActivityUtils.findActivity(context)?.let {
                    LocalSettingActivity.Launcher.start(
                        it, LocationSettingFragment.From.Located_City
                    )
                }
            }

            3 -> {
                val event = arg as LocationEvent
                val fragment = capturedThis as NewGuideLocationActivity
                // A click counted as too fast drops the whole event, including the animation
                // below.
                if (!ViewUtils.isFastClick()) {
                    // Code 0 fills both texts from the located city. Any other code only shows the
                    // failure toast and leaves the texts as they were.
                    if (event.code == 0) {
                        val binding = fragment.binding
                        binding.tvCity.text = CityLocator.helper.getCurrentCityDisplayName()
                        binding.tvCityConfirm.text = fragment.getString(
                            StringRes.App_NewGuide_City_Confirm, CityLocator.helper.getCurrentCityDisplayName()
                        )
                    } else {
                        val reTip = fragment.getString(StringRes.App_Location_Failed)
                        ViewUtils.showToast(reTip)
                    }
                    // Runs on success and failure alike, as long as the fast-click guard passed.
                    fragment.showGeoAnimation()
                }
            }

            4 -> {
                val fragment = capturedThis as WeatherDetailActivity
                val b = fragment.binding
                // The unit label changes at once, before the reloaded weather arrives.
                b.tvCurTempUnit.text = WeatherConst.unit
                // Launched in the application-wide scope rather than the activity's, so the
                // refresh is not cancelled if this activity is destroyed.
                AppDispatchers.appScope.launch(block = RefreshWhenUnitChangeCoroutine())
                // Weather is reloaded only when the page has its city.
                fragment.cityId?.let {
                    fragment.viewModel.loadWeather(
                        it, fragment.cityNameAscii, fragment.lat, fragment.lng
                    )
                }
                // Other screens are told about the unit change through the event view model, keyed
                // by the event class name. If no event view model is held, the post is skipped.
                val event = RefreshWeatherUnitEvent()
                ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, RefreshWeatherUnitEvent::class.java.name, event)
            }

            5 -> {
                val view = arg as View
                // Logged before the photo picker is launched, so every tap is counted even if the
                // picker is cancelled.
                Analytics.logEvent("EditPhoto_Click")
                (capturedThis as ModifyNickNameActivity).pickPhotoLauncher.launch(false)
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val capturedList = capturedThis as ArrayList<VideoItem>
                (arg as News?)?.let {
                    if (it.videoId.contains("www.youtube")) {
                        capturedList.add(
                            0, VideoItem(
                                it, PlayerType.WEBVIEW
                            )
                        )
                    } else {
                        capturedList.add(
                            0, VideoItem(
                                it, PlayerType.EXOPLAYER
                            )
                        )
                    }
                }
            }

            7 -> {
                val event = arg as DayNightEvent
                val activity = capturedThis as MainActivity
                // Launched in the activity's lifecycle scope, so the day/night change is cancelled
                // if the activity is destroyed first.
                activity.lifecycleScope.launch(block = DayNightChangeCoroutine(event, null))
            }

            8 -> {
                val viewModel = capturedThis as NewsDetailViewModel
                val e = arg as Throwable
                e.message
                // Any error replaces the more-news list with an empty list. postValue lets this
                // run off the main thread.
                viewModel.moreNews.postValue(ArrayList())
            }

            9 -> {
                val view = arg as View
                val activity = capturedThis as NewsLinkActivity
                // The crime map is opened with "from" set to "icon" even though the logged source
                // is WebLink.
                Analytics.logEvent("CrimeMap_Click", "From", "WebLink")
                activity.startActivity(Intent(activity, SafetyMapActivity::class.java).apply {
                    putExtra("from", "icon")
                })
            }

            10 -> {
                val bitmap = arg as Bitmap
                (capturedThis as TelegramShareLambda)(bitmap)
            }

            11 -> {
                val event = arg as AddReplyEvent
                val fragment = capturedThis as NewsListFragment
                // Uses the view's lifecycle scope, so the coroutine is cancelled when the
                // fragment's view is destroyed. Reading viewLifecycleOwner while the fragment has
                // no view throws IllegalStateException.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = AddReplyCoroutine(fragment, event, null))
            }

            12 -> {
                val event = arg as BlockUserEvent
                val activity = capturedThis as HotNewsActivity
                val newList = ArrayList<TopNewsModel>()
                // The event's content is not read. The whole current list is re-checked against
                // BlockUserHelper, and mapIndexed is used only for its side effect of filling
                // newList. A null adapter skips both the filter and the submit.
                activity.adapter?.currentList?.mapIndexed { _, model ->
                    when (model) {
                        is TopNewsModel.TopNews -> {
                            // Blocked top news is dropped, and the else Unit only completes the if
                            // expression.
                            if (!BlockUserHelper.isNewsBlocked(model.news)) newList.add(model) else Unit
                        }

                        is TopNewsModel.SearchTopNews -> {
                            if (!BlockUserHelper.isNewsBlocked(model.news)) newList.add(model) else Unit
                        }

                        else -> {
                            // Entries of any other model type are kept as they are. The !! throws
                            // on a null entry.
                            newList.add(model!!)
                        }
                    }
                }
                // A new list instance is submitted, so the adapter sees the removed rows as a
                // change.
                activity.adapter?.submitList(newList)
            }

            13 -> {
                val event = arg as HiddenCommentEvent
                val activity = capturedThis as RepliesListActivity
                // Tied to the activity's lifecycle scope, so hiding the comment stops if the
                // activity is destroyed.
                activity.lifecycleScope.launch(block = HiddenCommentCoroutine(event, activity, null))
            }

            14 -> {
                val text = arg as String
                val activity = capturedThis as SearchActivity
                // Empty text reloads the stored search history. Non-empty text is saved to history
                // and then searched as both news and channels, so one query fires two search
                // events.
                if (text.isEmpty()) {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch { requestSearchHistory(viewModel) }
                } else {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch { addSearchHistory(viewModel, text) }
                    SearchEvent.Companion.onSearchEvent("news", text)
                    SearchEvent.Companion.onSearchEvent("channel", text)
                }
            }

            15 -> {
                val event = arg as AddCommentEvent
                val fragment = capturedThis as SearchContentFragment
                // The comment count is updated inside the view's lifecycle scope, so the work
                // stops once the view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.updateCommentCount(event) }
            }

            16 -> {
                val isSuccess = arg as Boolean?
                val fragment = capturedThis as SearchNewsFragment
                // A null result does nothing, with no toast and no change to the input.
                if (isSuccess != null) {
                    if (isSuccess) {
                        val reTip = fragment.getString(StringRes.App_Common_Action_Success)
                        ViewUtils.showToast(reTip)
                        // The input is cleared only on success, so after a failure the typed text
                        // stays for a retry.
                        fragment.inputView?.setDefaultInput("")
                    } else {
                        val reTip = fragment.getString(StringRes.App_Common_Action_Fail)
                        ViewUtils.showToast(reTip)
                    }
                }
            }

            17 -> {
                // Loads every push_config row stored for the captured push type.
                val type = capturedThis as String
                // The push type from captured is bound as the only query parameter, and the
                // connection comes in as the argument.
                val connection = arg as SQLiteConnection
                val sql = "SELECT * from push_config where push_type = ?"
                // The statement is closed in the finally block even when a column lookup or a row
                // read throws.
                val _stmt = connection.prepare(sql)
                try {
                    // Bind indexes start at 1, matching the single placeholder.
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, type)
                    // Column positions are resolved once by name before any row is read. A name
                    // missing from the result throws, and the statement is then still closed.
                    val _columnIndexOfPushType = getColumnIndexOrThrow(_stmt, "push_type")
                    val _columnIndexOfPullFreq = getColumnIndexOrThrow(_stmt, "pull_freq")
                    val _columnIndexOfStartTime = getColumnIndexOrThrow(_stmt, "start_time")
                    val _columnIndexOfEndTime = getColumnIndexOrThrow(_stmt, "end_time")
                    val _columnIndexOfPreLoadAd = getColumnIndexOrThrow(_stmt, "pre_load_ad")
                    val _columnIndexOfIsHang = getColumnIndexOrThrow(_stmt, "is_hang")
                    val _columnIndexOfScreenStatus = getColumnIndexOrThrow(_stmt, "screen_status")
                    val _columnIndexOfLightScreen = getColumnIndexOrThrow(_stmt, "light_screen")
                    val _columnIndexOfNeedSound = getColumnIndexOrThrow(_stmt, "need_sound")
                    val _columnIndexOfNeedVibrate = getColumnIndexOrThrow(_stmt, "need_vibrate")
                    val _columnIndexOfMaskReturnKey = getColumnIndexOrThrow(_stmt, "mask_return_key")
                    val _columnIndexOfClosePopWindow = getColumnIndexOrThrow(_stmt, "close_pop_window")
                    val _columnIndexOfUseAc = getColumnIndexOrThrow(_stmt, "use_ac")
                    val _columnIndexOfFirstDayEffect = getColumnIndexOrThrow(_stmt, "first_day_effect")
                    val _columnIndexOfShowDetail = getColumnIndexOrThrow(_stmt, "show_detail")
                    val _columnIndexOfShowExpire = getColumnIndexOrThrow(_stmt, "show_expire")
                    val _columnIndexOfUpdateTime = getColumnIndexOrThrow(_stmt, "update_time")
                    val _columnIndexOfLangscapeDisplay = getColumnIndexOrThrow(_stmt, "langscape_display")
                    val _columnIndexOfReceptionDisplay = getColumnIndexOrThrow(_stmt, "reception_display")
                    val _columnIndexOfMaxFlag = getColumnIndexOrThrow(_stmt, "max_flag")
                    val _columnIndexOfAllowClean = getColumnIndexOrThrow(_stmt, "allow_clean")
                    val _columnIndexOfClosePopWindowByUnlock =
                        getColumnIndexOrThrow(_stmt, "close_pop_window_by_unlock")
                    val _columnIndexOfIsMute = getColumnIndexOrThrow(_stmt, "is_mute")
                    val _columnIndexOfNoticeCount = getColumnIndexOrThrow(_stmt, "notice_count")
                    val _columnIndexOfNoticeExpire = getColumnIndexOrThrow(_stmt, "notice_expire")
                    val _columnIndexOfSysFlag = getColumnIndexOrThrow(_stmt, "sys_flag")
                    val _columnIndexOfMemType = getColumnIndexOrThrow(_stmt, "mem_type")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    // With no matching rows the loop never runs, and an empty list is returned.
                    val _result = ArrayList<PushConfig>()
                    // step advances one row and returns false after the last one, which ends the
                    // loop.
                    while (_stmt.step()) {
                        val _tmpPushType: String
                        _tmpPushType = _stmt.getText(_columnIndexOfPushType)
                        val _tmpPullFreq: Int
                        // Integer columns are read as Long and narrowed with toInt, so values past
                        // the Int range wrap. For example, 4294967297 becomes 1.
                        _tmpPullFreq = _stmt.getLong(_columnIndexOfPullFreq).toInt()
                        val _tmpStartTime: Long
                        // Start and end times stay Long, unlike update_time, which is narrowed to
                        // Int below.
                        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
                        val _tmpEndTime: Long
                        _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
                        val _tmpPreLoadAd: Int
                        _tmpPreLoadAd = _stmt.getLong(_columnIndexOfPreLoadAd).toInt()
                        val _tmpIsHang: Int
                        _tmpIsHang = _stmt.getLong(_columnIndexOfIsHang).toInt()
                        val _tmpScreenStatus: Int
                        _tmpScreenStatus = _stmt.getLong(_columnIndexOfScreenStatus).toInt()
                        val _tmpLightScreen: Int
                        _tmpLightScreen = _stmt.getLong(_columnIndexOfLightScreen).toInt()
                        val _tmpNeedSound: Int
                        _tmpNeedSound = _stmt.getLong(_columnIndexOfNeedSound).toInt()
                        val _tmpNeedVibrate: Int
                        _tmpNeedVibrate = _stmt.getLong(_columnIndexOfNeedVibrate).toInt()
                        val _tmpMaskReturnKey: Int
                        _tmpMaskReturnKey = _stmt.getLong(_columnIndexOfMaskReturnKey).toInt()
                        val _tmpClosePopWindow: Int
                        _tmpClosePopWindow = _stmt.getLong(_columnIndexOfClosePopWindow).toInt()
                        val _tmpUseAc: Int
                        _tmpUseAc = _stmt.getLong(_columnIndexOfUseAc).toInt()
                        val _tmpFirstDayEffect: Int
                        _tmpFirstDayEffect = _stmt.getLong(_columnIndexOfFirstDayEffect).toInt()
                        val _tmpShowDetail: Int
                        _tmpShowDetail = _stmt.getLong(_columnIndexOfShowDetail).toInt()
                        val _tmpShowExpire: Int
                        _tmpShowExpire = _stmt.getLong(_columnIndexOfShowExpire).toInt()
                        val _tmpUpdateTime: Int
                        _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime).toInt()
                        val _tmpLangscapeDisplay: Int
                        _tmpLangscapeDisplay = _stmt.getLong(_columnIndexOfLangscapeDisplay).toInt()
                        val _tmpReceptionDisplay: Int
                        _tmpReceptionDisplay = _stmt.getLong(_columnIndexOfReceptionDisplay).toInt()
                        val _tmpMaxFlag: Int
                        _tmpMaxFlag = _stmt.getLong(_columnIndexOfMaxFlag).toInt()
                        val _tmpAllowClean: Int
                        _tmpAllowClean = _stmt.getLong(_columnIndexOfAllowClean).toInt()
                        val _tmpClosePopWindowByUnlock: Int
                        _tmpClosePopWindowByUnlock =
                            _stmt.getLong(_columnIndexOfClosePopWindowByUnlock).toInt()
                        val _tmpIsMute: Int
                        _tmpIsMute = _stmt.getLong(_columnIndexOfIsMute).toInt()
                        val _tmpNoticeCount: Int
                        _tmpNoticeCount = _stmt.getLong(_columnIndexOfNoticeCount).toInt()
                        val _tmpNoticeExpire: Int
                        _tmpNoticeExpire = _stmt.getLong(_columnIndexOfNoticeExpire).toInt()
                        val _tmpSysFlag: Int
                        _tmpSysFlag = _stmt.getLong(_columnIndexOfSysFlag).toInt()
                        val _tmpMemType: Int
                        _tmpMemType = _stmt.getLong(_columnIndexOfMemType).toInt()
                        // Arguments are passed by position, so their order must match the
                        // PushConfig constructor.
                        val _item =
                            PushConfig(_tmpPushType,_tmpPullFreq,_tmpStartTime,_tmpEndTime,_tmpPreLoadAd,_tmpIsHang,
                                _tmpScreenStatus,_tmpLightScreen,_tmpNeedSound,_tmpNeedVibrate,_tmpMaskReturnKey,
                                _tmpClosePopWindow,_tmpUseAc,_tmpFirstDayEffect,_tmpShowDetail,_tmpShowExpire,
                                _tmpUpdateTime,_tmpLangscapeDisplay,_tmpReceptionDisplay,_tmpMaxFlag,_tmpAllowClean,
                                _tmpClosePopWindowByUnlock,_tmpIsMute,_tmpNoticeCount,_tmpNoticeExpire, _tmpSysFlag,
                                _tmpMemType
                            )
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        // The id is not a constructor argument and is set on the item after it is
                        // built.
                        _item.id = _tmpId
                        _result.add(_item)
                    }
                    // This is the only branch that returns something other than Unit.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            18 -> {
                val view = arg as View
                val dialog = capturedThis as AddTopNewsWidgetTipDialog
                // requireActivity throws if the dialog is no longer attached, so the widget
                // request must run while it is shown.
                DeskWidgetHelper.addWidget(
                    dialog.requireActivity(), DeskWidgetHelper.WidgetType.TopNews
                )
                // Dismissing with state loss allowed avoids an exception if the host state was
                // already saved.
                dialog.dismissAllowingStateLoss()
            }

            19 -> {
                val view = arg as View
                (capturedThis as CalendarPermissionDialog).openAppSettings()
            }

            20 -> {
                val view = arg as View
                val dialog = capturedThis as CommentMenuDialog
                // The report action is sent before the dialog is dismissed.
                dialog.sendAction("report")
                dialog.dismissAllowingStateLoss()
            }

            21 -> {
                // The clicked view is not used, and the popup simply closes.
                val view = arg as View
                (capturedThis as ItemListPopup).dismiss()
            }

            22 -> {
                val view = arg as View
                (capturedThis as MainPostGuideDialog).dismissAllowingStateLoss()
            }

            23 -> {
                val view = arg as View
                (capturedThis as RateDialogFragment).selectRating(4)
            }

            24 -> {
                val view = arg as View
                (capturedThis as ReadMediaImagesPermissionDialog).openAppSettings()
            }

            25 -> {
                // If no share callback is set, the click does nothing.
                val view = arg as View
                (capturedThis as ShareImageToDialog).shareCallback?.invoke(ShareItemType.ITEM_IMAGE_MESSAGE)
            }

            26 -> {
                val e = arg as Throwable
                // The flags are set and the next dialog is requested inside the Main coroutine,
                // not on the thread that delivered the error.
                val fragment = capturedThis as UpgradedDialogFragment
                // The error itself is ignored: on Main the dialog is hidden and the dialog queue moves on.
                fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.hideDialog = true; fragment.isShownOnce = false; fragment.dialogManager?.showNext() }
            }

            27 -> {
                // Closes the whole host activity, not just a dialog inside it.
                val view = arg as View
                (capturedThis as BaseDialogActivity<*>).finish()
            }

            28 -> {
                val view = arg as View
                val binding = capturedThis as ActionItemBinding
                // The click is forwarded only while tvView is visible, so a hidden or gone tvView
                // never gets the click.
                if (binding.tvView.visibility == View.VISIBLE) {
                    binding.tvView.performClick()
                }
            }

            else -> {
                // Any kind not listed above lands here, including negative values and values above
                // 28. The back press goes through the dispatcher, so registered back callbacks
                // handle it before the default behaviour.
                val view = arg as View
                (capturedThis as ElectionHomeFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // Every branch except 17 ends here and returns Unit.
        return Unit
    }
}
