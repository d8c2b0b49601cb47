/*
 * Handles row clicks for three screens, chosen by kind, with the target cast to the screen it
 * serves. Kind 0 loads cached images for a PreferenceFragment. Kind 1 routes media, comment and
 * detail clicks from WeatherDetailActivity. Every other kind handles the FollowFragment feed:
 * reading news, opening comments or media pages, discovery, location settings and tab switching.
 * Each branch ignores events it does not list.
 */
package app.trend

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import ads.AdManager
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.newsdetail.NewsNavigator
import app.ui.base.ClickEvent
import app.weather.WeatherAdRewardListener
import kotlin.jvm.internal.Ref.BooleanRef

class ItemClickHandler(
    val target: Any,
    val kind: Int,
) : (View, Any, ClickEvent) -> Unit {

    override operator fun invoke(view: View, item: Any, state: ClickEvent) {
        when (kind) {
            // All three checks must pass; other events, items or views do nothing. The fragment's
            // lifecycleScope ties the load to that fragment's lifecycle.
            0 -> if (state == ClickEvent.LOAD_CACHE_IMAGE && item is News && view is ShapeableImageView) {
                ViewUtils.loadCacheImage(
                    view,
                    (target as PreferenceFragment).lifecycleScope,
                    item
                )
            }
            1 -> {
                val weatherDetailActivity = target as WeatherDetailActivity
                when (state) {
                    ClickEvent.MEDIA_CLICK -> if (item is News) {
                        val mediaId = item.mediaId
                        Intent(weatherDetailActivity, MediaHomeActivity::class.java).apply {
                            // The media id goes in as intent_media, and intent_open_video is
                            // passed as false.
                            putExtra("intent_media", mediaId)
                            putExtra("intent_open_video", false)
                            weatherDetailActivity.startActivity(this)
                        }
                    }
                    ClickEvent.MEDIA_COMMENT_CLICK -> if (item is News) {
                        CommentListActivity.start(
                            weatherDetailActivity,
                            item.objType,
                            item.newsId
                        )
                    }
                    ClickEvent.NEWS_DETAIL_CLICK -> if (item is News) {
                        // The click is logged before the ad is requested.
                        RecommendModuleActionEvent.onEvent("Weather", "feed", "click", item)
                        // A fresh BooleanRef, starting false, is shared with the listener, which
                        // also receives the activity and the clicked item.
                        val ref = BooleanRef()
                        AdManager.showAd(
                            weatherDetailActivity,
                            "Weather_RecommendedNews",
                            WeatherAdRewardListener(ref, weatherDetailActivity, item)
                        )
                    }
                    else -> {}
                }
            }
            else -> {
                // Only this branch is throttled: a click for which isFastClick returns true is
                // dropped before any event is handled.
                if (ViewUtils.isFastClick()) {
                    return
                }
                val followFragment = target as FollowFragment
                when (state) {
                    ClickEvent.NEWS_READ, ClickEvent.NEWS_DETAIL_CLICK -> {
                        // Unlike the branches below, this one casts without checking, so a
                        // non-News item throws ClassCastException.
                        val news = item as News
                        // Marking the item read first means a row later bound through
                        // updateReadState shows the read color t3.
                        news.isRead = 1

                        Analytics.logEvent("Me_Following_News_Click")
                        val activityLauncher = followFragment.activityLauncher
                        // With no launcher the item is still marked read and the event still
                        // logged, but nothing opens.
                        if (activityLauncher != null) {
                            val navigator = NewsNavigator.Builder()
                            navigator.from = "Follow"
                            navigator.id = news.id
                            navigator.newsId = news.newsId
                            navigator.actionSource = 6
                            activityLauncher.launch(navigator)
                        }
                    }
                    ClickEvent.MEDIA_COMMENT_CLICK -> {
                        if (item is News) {
                            Analytics.logEvent("Me_Following_Comments_Click")
                            CommentListActivity.start(
                                followFragment.requireActivity(),
                                item.objType,
                                item.newsId
                            )
                        }
                    }
                    ClickEvent.MEDIA_CLICK -> if (item is News) {
                        MediaHomeActivity.launch(
                            followFragment.requireActivity(),
                            item.mediaId,
                            false
                        )
                    }
                    // Opens the same media page as MEDIA_CLICK, but expects a NewsMediaV2 item and
                    // also logs an event.
                    ClickEvent.MEDIA_REWARD_DETAIL_CLICK -> if (item is NewsMediaV2) {
                        Analytics.logEvent("Me_Following_Media_Click")
                        MediaHomeActivity.launch(
                            followFragment.requireActivity(),
                            item.mediaId,
                            false
                        )
                    }
                    ClickEvent.FIND_FOLLOW -> {
                        Analytics.logEvent("Me_Following_AddMedia_Click")
                        // FIND_FOLLOW and FIND_MORE open the same discovery screen; only
                        // FIND_FOLLOW logs an event.
                        DiscoveryMediaActivity.start(followFragment.activity)
                    }
                    ClickEvent.FIND_MORE -> {
                        DiscoveryMediaActivity.start(followFragment.activity)
                    }
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // to an activity.
                    ClickEvent.CHANGE_LOCATION -> LocalSettingActivity.Launcher.start(
                        followFragment.requireActivity(),
                        LocationSettingFragment.From.Follow_City
                    )
                    ClickEvent.MEDIA_VIDEO -> {
                        DiscoveryMediaActivity.start(followFragment.requireActivity())
                    }
                    ClickEvent.CHANGE_TAG -> {
                        // The tab-switch event is posted whether or not the fragment is added;
                        // only the list edit below needs it to be added.
                        val event = SwitchNewTabEvent()
                        val eventViewModel = ViewModelStoreHolder.eventViewModel
                        if (eventViewModel != null) {
                            val name = SwitchNewTabEvent::class.java.name
                            eventViewModel.postEvent(false, name, event)
                        }
                        if (followFragment.isAdded) {
                            try {
                                val adapter = followFragment.adapter
                                if (adapter != null) {
                                    val currentList = adapter.currentList
                                    // A mutable copy is edited and submitted in place of the
                                    // adapter's current list.
                                    val arrayList = currentList.toMutableList()
                                    // An empty list makes this throw; the catch below prints the
                                    // trace and the list stays as it was.
                                    val obj = arrayList[0]
                                    // Drop the hint header once the user switches tabs
                                    if (obj is NewsModel.HintHeadItem) {
                                        arrayList.removeAt(0)
                                        val currentAdapter = followFragment.adapter
                                        if (currentAdapter != null) {
                                            currentAdapter.submitList(arrayList)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
