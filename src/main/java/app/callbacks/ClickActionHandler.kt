/*
 * Routes one-argument clicks and results from many screens to a screen-specific action chosen by
 * the integer kind. Each branch casts target to the type it expects, and casts arg where it uses
 * one, so a kind paired with the wrong target or argument throws ClassCastException. Most branches
 * log an analytics event, then start an activity or dismiss a dialog. Others consume a list, pair,
 * location event, Boolean or View from arg, and a few launch work in the target's lifecycleScope.
 * Any kind above 20 falls to the final branch, which needs an AddWidgetTipHolder target and a View
 * argument.
 */
package app.callbacks

import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.NewsModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.ElectionBinding
import app.detail.holder.AddWidgetTipHolder
import app.dimen.Analytics
import app.dimen.CacheStore
import app.dimen.ViewUtils
import app.location.CityLocator
import app.dimen.NetworkUtils
import app.res2.StringRes
import app.settings.CityListLoader
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.PreferenceFollowDialog
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideBDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionFragment
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.en.ChildDetailActivity
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.PostResultCoroutine
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import com.telrenia.android.localnews.ui.push.CrimeReportPushActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.settings.PrivacySettingActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import feed.holder.MediaFollowHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.share.ShareItemType
import ui.ElectionListCommitCallback as ElectionDiscussAdapterCallback

// Single-argument callback shared by several screens; [kind] selects the action run on [target].
@Suppress("UNCHECKED_CAST")
class ClickActionHandler(val target: Any, val kind: Int) : (Any?) -> Unit
{
	override fun invoke(arg: Any?) {
		when (kind) {
			0 -> (target as PreferenceFollowDialog)
				.dismissAllowingStateLoss()
			1 -> {
				val d = target as ReportCommentDialog
				// Logs the dialog's current report reason as the ObjType parameter, then submits
				// the report.
				Analytics.logEvent("Comment_Report_AbuseVulgarities_Click", "ObjType", d.getReportReason())
				d.report(2)
			}
			2 -> {
				val item = ShareItemType.ITEM_TEXT_MESSAGE
				(target as ShareDialog).onShareItemClicked(item)
			}
			3 -> {
				val d = target as TimeTrendsTypeSelectDialog
				// The BUSINESS choice reaches the dialog's holder before the dialog is dismissed.
				d.selectionHolder.invoke(RealtimeNewsType.BUSINESS)
				d.dismissAllowingStateLoss()
			}
			4 -> {
				val f = target as VideoSubscriptionGuideBDialogFragment
				// A detached fragment has no activity, so the branch returns without logging,
				// opening the subscription screen or dismissing.
				val a = f.activity ?: return
				Analytics.logEvent("SubscribePageB_Short_SwipeButton_Click")
				ProductionActivity.start(a, "SubscribePageB_Short")
				f.dismissAllowingStateLoss()
			}
			5 -> {
				// arg is treated as a nullable list, and null and empty are handled alike below.
				val data = arg as List<Any?>?
				val f = target as ElectionDiscussFactionFragment
				val b = f.binding
				// The refresh state is read before it is cleared, so its earlier value can be
				// handed to ElectionDiscussAdapterCallback together with the fragment.
				val refreshing = b?.swipeRefresh?.isRefreshing == true
				b?.swipeRefresh?.isRefreshing = false
				// With no items, network availability decides which view shows: for example, null
				// data while offline shows the network error view, and an empty list while online
				// shows the empty view.
				if (data.isNullOrEmpty()) {
					if (!NetworkUtils.isNetworkAvailable(f.requireContext())) {
						f.showNetworkError()
					} else {
						f.showEmptyView()
					}
				} else {
					f.showContentView()
					// The unchecked cast relies on arg holding NewsModel elements.
					f.adapter?.submitList(data as List<NewsModel>, ElectionDiscussAdapterCallback(refreshing, f))
				}
			}
			6 -> {
				// arg must be a Pair. Its parts are cast unchecked to Boolean and
				// UgcDetailInfoRsp? when the coroutine is built.
				val pair = arg as Pair<*, *>
				val a = target as PostActivity
				// Running in the activity's lifecycleScope cancels the coroutine when the activity
				// is destroyed.
				a.lifecycleScope.launch { PostResultCoroutine(a, pair as Pair<Boolean, UgcDetailInfoRsp?>).run() }
			}
			7 -> {
				SearchActivity.Launcher.startSearch((target as PostFeedFragment).getActivity(), 1, null)
			}
			8 -> {
				val event = arg as LocationEvent
				val f = target as CitySearchFragment
				// notifyChange ends false after a failed fix or an unchanged country, so popular
				// cities are requested only when a successful fix changes the cached country.
				var notifyChange = true
				if (event.code == 0) {
					CacheStore.getString("key_location_country")
					// On code 0 the fragment takes the cached country only when it differs from
					// its own.
					if (f.countryCode != CacheStore.getString("key_location_country")) {
						f.countryCode = CacheStore.getString("key_location_country")
					} else {
						notifyChange = false
					}
					val city = CityLocator.helper.getCurrentCity()
					// Publishes the current city's coordinates and names whether or not the
					// country changed.
					CityLocationEvent.onEvent(city.lng, city.lat, city.cityName, city.adminCode, city.stateName)
				} else {
					ViewUtils.showToast(f.getString(StringRes.App_Location_Failed))
					notifyChange = false
				}
				// Row 0 is refreshed with the "location" payload on both success and failure.
				f.cityAdapter.notifyItemChanged(0, "location")
				if (notifyChange) {
					f.locationViewModel.requestPopularCityList()
				}
			}
			9 -> {
				val f = target as MainLocalFragment
				val activity: Activity? = f.activity
				if (activity != null) {
					// Posting starts only for a live activity, but the menu popup below is
					// dismissed whenever the activity exists.
					if (!activity.isDestroyed && !activity.isFinishing) {
						Analytics.logEvent("Home_Post_Click", "From", "Foryou")
						PostActivity.start(activity)
						f.onPostClick()
					}
					val main = activity as? MainActivity
					if (main != null) {
						// Any error from dismissing is printed and swallowed, so it cannot escape
						// the click.
						try {
							main.menuPopup?.dismiss()
						} catch (e: Throwable) {
							e.printStackTrace()
						}
					}
				}
			}
			10 -> {
				val f = target as MeFragment
				Analytics.logEvent("Me_EditNickname")
				// requireActivity throws IllegalStateException when the fragment is detached.
				val context: Context = f.requireActivity()
				val intent = Intent(context, ModifyNickNameActivity::class.java)
				if (context == null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				}
				context.startActivity(intent)
			}
			11 -> {
				val f = target as NewsFragment
				// The fragment's lifecycleScope cancels this update with the fragment's lifecycle.
				f.lifecycleScope.launch { f.updateNoAdCard() }
			}
			12 -> {
				Analytics.logEvent("Sum_CrimeMap_ActivityClick")
				(target as CrimeReportPushActivity).showCrimeMap()
			}
			13 -> {
				val h = target as MediaFollowHolder
				val media = h.media
				// Without media the click is ignored. Otherwise arg must be the clicked View.
				if (media != null) {
					h.onClickListener(arg as View, media, 1)
				}
			}
			14 -> {
				val a = target as ChildDetailActivity
				val detail = a.childDetail
				// A click before childDetail is set does nothing.
				if (detail != null) {
					val linkUrl = detail.linkUrl
					val intent = Intent(a, NewsLinkActivity::class.java)
					// Browser mode 7, the detail's link URL and a false INTENT_KEY_SHOW_BEFORE_AD
					// are passed to NewsLinkActivity.
					intent.putExtra("INTENT_KEY_BROWSER_MODE", 7)
					intent.putExtra("INTENT_KEY_BROWSER_URL", linkUrl)
					intent.putExtra("INTENT_KEY_SHOW_BEFORE_AD", false)
					a.startActivity(intent)
				}
			}
			15 -> {
				// This needs an attached fragment, because requireActivity throws otherwise.
				val activity = (target as FollowFragment).requireActivity()
				Analytics.logEvent("CrimeMap_Click", "From", "Follow")
				val intent = Intent(activity, SafetyMapActivity::class.java)
				intent.putExtra("from", "icon")
				activity.startActivity(intent)
			}
			16 -> {
				Analytics.logEvent("Me_ReadMode_Click")
				val context = target as AppSettingActivity
				context.startActivity(Intent(context, BrowserModeActivity::class.java))
			}
			17 -> {
				// A true flag lets the loading dialog finish through cleanDone with
				// notifyDelFollow. A false flag dismisses it and shows the failure toast.
				val suc = arg as Boolean
				val a = target as CitySearchActivity
				if (suc) {
					a.loadingDialog.cleanDone(a::notifyDelFollow)
				} else {
					a.loadingDialog.dismissAllowingStateLoss()
					ViewUtils.showToast(StringRes.App_Report_Submit_Fail)
				}
			}
			18 -> {
				// The list is cast unchecked to ArrayList<City> and loaded in the activity's
				// lifecycleScope.
				val list = arg as ArrayList<*>
				val a = target as LocationActivity
				@Suppress("UNCHECKED_CAST")
				a.lifecycleScope.launch { CityListLoader(a, list as ArrayList<City>).load() }
			}
			19 -> (target as NewsNotificationSettingsActivity).onPermissionClick()
			20 -> {
				val a = target as PrivacySettingActivity
				// With no current user nothing changes. Otherwise interactInfoForSelf is reset to
				// 0 and the checked state is redrawn from that user.
				a.currentUser?.let {
					it.interactInfoForSelf = 0
					a.updateCheckedState(it)
				}
			}
			else -> (target as AddWidgetTipHolder).onClickListener(arg as View, "", ClickEvent.CLICK_NEWS_DESK_WIDGET_TIP_MORE)
		}
	}
}
