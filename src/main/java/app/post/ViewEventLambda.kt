/*
 * Runs one of several UI callbacks, chosen by the integer type given at construction. Each case
 * casts the held ref and the invoked value to the types it needs. Types 0 through 10 handle
 * clicks, visibility toggles, an error fallback and boolean results across the posting, location,
 * weather, comment, settings and about screens. Any other type treats the value as a list of top
 * categories for the discovery screen. A ref or value of the wrong type for the chosen case throws
 * ClassCastException at the cast.
 */
package app.post

import android.app.Activity
import android.content.Intent
import android.text.format.Formatter
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NewsFragmentBinding
import app.callbacks.MultiActionFunction
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.feed.TopCategoryOrderComparator as SortComparator
import app.feed.TopCategoryAdapter
import app.font.CommentView
import app.home.CommentNoticeViewModel
import app.language.LanguageUtil
import app.location.CityLocator
import app.res2.StringRes
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.CategoryName
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.push.HistoryTodayNewsPushActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryFragment
import com.telrenia.android.localnews.widget.LikeShareView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.FactionType

class ViewEventLambda(val ref: Any?, val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val v = value as View
                val postActivity = ref as PostActivity
                // Toggles the third-party camp: THIRD_PARTY becomes NULL and any other camp
                // becomes THIRD_PARTY; then the check views are refreshed.
                postActivity.electionCamp =
                    if (postActivity.electionCamp == FactionType.THIRD_PARTY) FactionType.NULL else FactionType.THIRD_PARTY
                postActivity.updateElectionChecks()
            }
            1 -> {
                val v = value as View
                val locationGuideActivity = ref as LocationGuideActivity
                Analytics.logEvent("First_CityChoose_SelectOther_Click")
                locationGuideActivity.showSearchPanel()
            }
            2 -> {
                val p = value as View
                val mainLocalFragment = ref as MainLocalFragment
                // A missing binding or view pager counts as page 0, which opens the weather for
                // the current located city.
                val position: Int = mainLocalFragment.binding?.viewPager?.currentItem ?: 0
                if (position > 0) {
                    // Page 0 is the current location, followed cities start at page 1
                    val mCityTabItem: FollowCityListItem = MainLocalFragment.followCityList[position - 1]
                    val activity: Activity = mainLocalFragment.requireActivity()
                    val id = mCityTabItem.id
                    val showName = mCityTabItem.showName
                    val intent = Intent(activity, WeatherDetailActivity::class.java)
                    // Passes the followed city's id and display name with the "Local" source. The
                    // else branch instead hands the current city object to
                    // WeatherDetailActivity.start.
                    intent.putExtra("from", "Local")
                    intent.putExtra("city_id", id)
                    intent.putExtra("city_name", showName)
                    activity.startActivity(intent)
                } else {
                    val mCurrentCity = CityLocator.CityLocatorHelper.getCurrentCity()
                    WeatherDetailActivity.start(mainLocalFragment.requireActivity(), mCurrentCity, "Local")
                }
            }
            3 -> {
                val show = value as Boolean
                val binding = ref as NewsFragmentBinding
                val vRedDot = binding.countdown.vRedDot
                // The boolean value shows the red dot or sets it to GONE, which also frees its
                // layout space.
                if (show) {
                    vRedDot.setVisibility(View.VISIBLE)
                } else {
                    vRedDot.setVisibility(View.GONE)
                }
            }
            4 -> {
                val it = value as Throwable
                val viewModel = ref as CommentNoticeViewModel
                // Any error replaces the notices with an empty list. postValue allows this call
                // from a background thread.
                viewModel.notices.postValue(ArrayList())
            }
            5 -> {
                val v = value as View
                val historyTodayNewsPushActivity = ref as HistoryTodayNewsPushActivity
                // The close is reported before the page finishes.
                historyTodayNewsPushActivity.reportEvent("Close")
                historyTodayNewsPushActivity.finishPage()
            }
            6 -> {
                // Forwards the clicked view to the CommentView's onActionComment callback, and
                // does nothing when that callback is unset.
                val p = value as View
                (ref as CommentView).onActionComment?.invoke(p)
            }
            7 -> {
                val v = value as View
                val likeShareView = ref as LikeShareView
                val news = likeShareView.news
                // Reporting needs both the bound news and a context; if either is null, the click
                // is ignored.
                if (news != null) {
                    val context = likeShareView.context
                    if (context != null) {
                        LikeShareView.LikeShareHelper.showReportDialog(context, news, "NewsList")
                    }
                }
            }
            8 -> {
                val v = value as View
                val aboutActivity = ref as AboutActivity
                Analytics.logEvent("ContactUs_Click", "From", "Me_About")
                // The dialog may not be created yet
                val contactDialog = try {
                    aboutActivity.contactDialog
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // A dialog is created only when none is held, so later clicks reuse the same
                // ContactDialogFragment.
                if (contactDialog == null) {
                    aboutActivity.contactDialog = ContactDialogFragment()
                }
                val fragment = aboutActivity.contactDialog
                fragment?.showDialog(aboutActivity.supportFragmentManager)
            }
            9 -> {
                // A null result is ignored. True and false both show the done state, reset the
                // size text and refresh the user.
                val result = value as Boolean?
                if (result != null) {
                    val appSettingActivity = ref as AppSettingActivity
                    val dialog = appSettingActivity.cleanCacheDialog
                    // Updates the clean-cache dialog: it hides the loading view, sets the done
                    // text, and shows and plays the Lottie animation. Each step is skipped if the
                    // binding is null.
                    if (dialog != null) {
                        (dialog.binding as app.binding.CleanCacheBinding?)?.loading?.setVisibility(View.GONE)
                        (dialog.binding as app.binding.CleanCacheBinding?)?.tip?.setText(
                            dialog.getString(
                                StringRes.App_Clean_Cache_Done
                            )
                        )
                        (dialog.binding as app.binding.CleanCacheBinding?)?.lottieView?.setVisibility(View.VISIBLE)
                        (dialog.binding as app.binding.CleanCacheBinding?)?.lottieView?.playAnimation()
                    }
                    // The size label is formatted from 0 bytes rather than from a new measurement
                    // of the cache.
                    val appCacheSize: String = Formatter.formatFileSize(NewsApplication.getContext(), 0L)
                    appSettingActivity.getBinding().menuClearCache.setRightText(appCacheSize)
                    // RefreshUserCoroutine runs on the IO dispatcher in the activity's
                    // lifecycleScope, so it is cancelled when the activity is destroyed.
                    appSettingActivity.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = AppSettingActivity.RefreshUserCoroutine(appSettingActivity)
                    )
                }
            }
            10 -> {
                val params = value as Boolean?
                if (params != null) {
                    val isFinished = params
                    val activity = ref as LocalFollowCitySettingsActivity
                    // True closes the settings screen; false keeps it open and shows a failure
                    // toast.
                    if (isFinished) {
                        activity.finish()
                    } else {
                        ViewUtils.showToast(activity.getString(StringRes.App_Preference_Failed_Content))
                    }
                }
            }
            else -> {
                val it = value as List<NewsTopCategory>?
                if (it != null && !it.isEmpty()) {
                    // A null or empty list skips everything below and leaves the recycler view
                    // unset. Entries whose categoryTopId is 0 are then collected as top categories
                    // from the sorted list.
                    val sortedList = it.sortedWith(SortComparator())
                    val topCategories = ArrayList<NewsTopCategory>()

                    for (element in sortedList) {
                        if (element.categoryTopId == 0) {
                            topCategories.add(element)
                        }
                    }

                    val fragment = ref as DiscoveryFragment
                    // Every top category gets a "recommend" entry in the user's language
                    val addResults = ArrayList<Boolean>(topCategories.size)
                    // The user language and the recommend string are read again on each iteration.
                    for (category in topCategories) {
                        val names = category.names
                        val currentLanguage = LanguageUtil.getUserLanguage()
                        val displayName = fragment.getString(StringRes.App_Recommend)
                        // The entry is appended to the category's own names list, so the same
                        // objects in sortedList carry it when the adapter shows them.
                        addResults.add(names.add(CategoryName(currentLanguage, displayName)))
                    }

                    val binding = fragment.binding
                    // With a null binding nothing is displayed, although the names have already
                    // been extended.
                    if (binding != null) {
                        val manager = LinearLayoutManager(fragment.requireContext())
                        val recyclerView = binding.recyclerView
                        recyclerView.layoutManager = manager
                        val adapter =
                            TopCategoryAdapter(fragment.requireContext(), sortedList,
                                MultiActionFunction(2, binding, fragment))
                        recyclerView.adapter = adapter
                        // The first sorted entry becomes the selected category and its fragment is
                        // shown. sortedList has the same size as the non-empty input, so this
                        // check passes here.
                        if (!sortedList.isEmpty()) {
                            fragment.category = sortedList[0]
                            fragment.showCategoryFragment()
                        }
                    }
                }
            }
        }
    }
}
