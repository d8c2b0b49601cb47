/*
 * Runs one of many unrelated UI actions as a single `(Any?) -> Unit` callback: `kind` picks the
 * branch, and each branch casts `target` to the one screen, dialog or view model it works on. If
 * `target` is the wrong type for its `kind`, the cast throws ClassCastException. Only kinds 3, 10,
 * 14, 15 and 16 read `event`, and each casts it to the type that branch expects. Kinds 0 to 16
 * have their own branches, and any other value falls to the privacy-only branch at the end.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import databinding.ActivityLocationGuideBinding as LocationGuideBinding
import app.binding.PostActivityBinding
import app.settings.LocationDialogCallback as CitySelectedLambda
import app.dimen.Analytics
import app.dimen.CacheStore
import app.dimen.ViewUtils
import app.home.CommentNoticeViewModel
import app.home.MeViewModel
import app.location.CityLocator
import app.res2.StringRes
import app.settings.LocationDialogCallback
import app.share.ShareItemType
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.RewardBlockHintPopEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideBDialogFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.NewsFragment.ShowVipDialogCoroutine
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.PrivacySettingActivity
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionHandler(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * `event` is ignored by every branch except kinds 3, 10, 14, 15 and 16, so callers of other
     * kinds may pass anything, including null.
     */
    override fun invoke(event: Any?) {
        when (kind) {
            // Kind 0 acts as if the WhatsApp entry of the share dialog was tapped.
            0 -> (target as ShareDialog).onShareItemClicked(ShareItemType.ITEM_WHATSAPP)
            1 -> {
                val selectionDialog = target as TimeTrendsTypeSelectDialog
                // The SPORTS type is handed to the dialog's selection callback before the dismiss,
                // so the choice is delivered even though the dialog closes right after.
                selectionDialog.selectionHolder.invoke(RealtimeNewsType.SPORTS)
                selectionDialog.dismissAllowingStateLoss()
            }
            2 -> {
                val guideFragment = target as VideoSubscriptionGuideBDialogFragment
                // A guide fragment that is no longer attached returns here, before the analytics
                // event is logged or the subscription page is opened.
                val targetActivity = guideFragment.activity ?: return
                Analytics.logEvent("SubscribePageB_Short_SwipeButton_Click")
                ProductionActivity.start(
                    targetActivity,
                    "SubscribePageB_Short"
                )
                guideFragment.dismissAllowingStateLoss()
            }
            3 -> {
                val viewModel = target as ElectionViewModel
                Objects.toString(event as Throwable)
                // Kind 3 is an error path: `event` must be a Throwable or the cast above throws,
                // and the loading indicator is then switched off.
                viewModel.loadingLive.postValue(false)
            }
            4 -> {
                val activity = target as PostActivity
                val binding = activity.binding
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden from the content field's window before the subject picker
                // opens, so it does not stay over the next screen.
                imm.hideSoftInputFromWindow(binding.etContent.windowToken, 0)
                // `toList()` passes the launcher a snapshot of the current tags, not the adapter's
                // own list.
                val selectedTags = activity.selectTagAdapter.subjects.toList()
                activity.subjectLauncher.launch(selectedTags)
            }
            5 -> {
                val hostFragment = target as PostFeedFragment
                val hostActivity = hostFragment.activity
                if (hostActivity != null) {
                    // The post screen opens and the red dot is refreshed only while the host
                    // activity is still alive; the menu popup below is dismissed either way.
                    if (!hostActivity.isDestroyed && !hostActivity.isFinishing) {
                        Analytics.logEvent("Home_Post_Click", "From", "Posts")
                        PostActivity.start(hostActivity)
                        hostFragment.updateRedDot()
                    }
                    // The safe cast leaves `mainActivity` null for any other host, so the dismiss
                    // call is skipped there, and anything it throws is only printed.
                    val mainActivity = hostActivity as? MainActivity
                    kotlin.runCatching {
                        mainActivity?.menuPopup?.dismiss()
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            }
            6 -> {
                val starLang = StringRes.App_Location_Failed
                // The user sees the location-failed toast first, and then the current city from
                // CityLocator becomes the selected city and its display name is shown.
                ViewUtils.showToast(starLang)
                val locatedCity = CityLocator.CityLocatorHelper.getCurrentCity()
                val locationActivity = target as LocationGuideActivity
                locationActivity.selectedCity = locatedCity
                val binding = locationActivity.binding
                val locationText = CityLocator.CityLocatorHelper.getCurrentCity().displayName
                binding.tvCurCityName.text = locationText
            }
            7 -> {
                (target as MainLocalFragment).refreshData()
            }
            8 -> {
                val loginFragment = target as MeFragment
                loginFragment.launchLoginIfNeeded()
            }
            9 -> {
                val meViewModel = target as MeViewModel
                meViewModel.loggedOutForced.postValue(false)
            }
            10 -> {
                val rewardEvent = event as RewardBlockHintPopEvent
                // The VIP dialog coroutine is started only when the event asks to show at the main
                // screen, and it runs in the fragment's lifecycleScope.
                if (rewardEvent.showAtMain()) {
                    val newsFragment = target as NewsFragment
                    @Suppress("UNCHECKED_CAST")
                    newsFragment.lifecycleScope.launch(
                        block = { ShowVipDialogCoroutine(newsFragment).run() }
                    )
                }
            }
            11 -> {
                val viewModel = target as CommentNoticeViewModel
                // Clears the loading flag and posts a null news value; with `postValue`, observers
                // get both on the main thread later.
                viewModel.loadingLiveData.postValue(false)
                viewModel.newsLiveData.postValue(null)
            }
            12 -> {
                val followFragment = target as FollowFragment
                // A detached fragment returns here, before the rewards-center click is logged.
                val hostActivity = followFragment.activity ?: return
                Analytics.logEvent("RewardsCenter_Icon_Click", "From", "Follow")
                TaskActivity.Launcher.launch(
                    hostActivity,
                    "Home_PointsIcon"
                )
            }
            13 -> {
                val settingsActivity = target as AppSettingActivity
                Analytics.logEvent("Setup_Privacy_Click")
                // The click is logged before the privacy settings screen is started from the
                // settings activity.
                settingsActivity.startActivity(Intent(settingsActivity, PrivacySettingActivity::class.java).apply {
                    if (settingsActivity == null) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
            14 -> {
                val locationChanged = event as LocationChooseEvent
                val locationActivity = target as CitySearchActivity
                CacheStore.put(null, "key_gps_location_city")
                // Kind 14 builds a new choose dialog for every event, fills it with the two cities
                // from the event and shows it untagged.
                val dialog = LocationChooseDialog()
                dialog.setCities(locationChanged.city1, locationChanged.city2)
                dialog.onCitySelected = CitySelectedLambda(2)
                dialog.show(locationActivity.supportFragmentManager, null)
            }
            15 -> {
                val locationEvent = event as LocationChooseEvent
                val settingsActivity = target as LocationActivity
                // Kind 15 keeps a single dialog on the activity and creates it only on first use,
                // so later events reuse it.
                if (settingsActivity.chooseDialog == null) {
                    settingsActivity.chooseDialog = LocationChooseDialog()
                }
                CacheStore.put(null, "key_gps_location_city")
                val dialog = settingsActivity.chooseDialog!!
                dialog.setCities(locationEvent.city1, locationEvent.city2)
                dialog.onCitySelected =
                    LocationDialogCallback(12)
                // The `isAdded` check stops a second copy from being shown while the dialog is up;
                // an open dialog only gets its city pair replaced.
                if (!dialog.isAdded) {
                    dialog.show(settingsActivity.supportFragmentManager, "location")
                }
            }
            16 -> {
                // A null city is ignored. Otherwise the fragment's GPS city is reset before the
                // chosen city is stored through CityLocator, and then the fragment refreshes its
                // location display.
                val selectedCity = event as City?
                if (selectedCity != null) {
                    val locationFragment = target as LocationSettingFragment
                    LocationSettingFragment.resetGpsCity(locationFragment)
                    CityLocator.CityLocatorHelper.updateCity(selectedCity, true, false)
                    locationFragment.refreshLocation()
                }
            }
            else -> {
                // The click is logged before the user check, so it is counted even when
                // `currentUser` is null and the branch returns without changes.
                Analytics.logEvent("PrivacyOnly_Click")
                val setupActivity = target as PrivacySettingActivity
                val currentUser = setupActivity.currentUser ?: return
                // Sets `interactInfoForSelf` to 1, then passes the user to `updateCheckedState` so
                // the settings screen shows the new value.
                currentUser.interactInfoForSelf = 1
                setupActivity.updateCheckedState(currentUser)
            }
        }
    }
}
