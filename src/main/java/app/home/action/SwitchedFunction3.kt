/*
 * A three-argument click callback shared by several fragments, where `kind` picks the fragment
 * class and how the item `p1` and third argument `p2` are read. Kind 0 turns local-news
 * ClickEvents into navigation, analytics or a list edit. Kind 1 loads cached images for search
 * results. Any other kind asks the media view model to change a follow status. The first argument
 * is cast to View before the branch is chosen, so a non-View throws for every kind, and the result
 * is Unit.
 */
package app.home.action

import discovery.MediaViewModel
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.discovery.MediaFragment
import app.ui.base.ClickEvent
import app.location.CityLocator
import app.newsdetail.NewsNavigator
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.callback.ClickCallback

class SwitchedFunction3(
    val fragment: BaseBindingFragment<*>,
    val kind: Int,
) : ClickCallback<Any?, Any?, Any?, Any> {
    override fun invoke(a: Any?, p1: Any?, p2: Any?): Any {
        val view = a as View
        when (kind) {
            0 -> {
                val event = p2 as ClickEvent
                val localFragment = fragment as NorLocalFragment
                // Each event below checks `pos` for the type it needs before using it, so an item
                // of the wrong type makes the click do nothing.
                val pos = p1
                when (event) {
                    // Opens the news detail only when the item is News and the host activity is
                    // MainActivity; a null launcher also skips the launch.
                    ClickEvent.ITEM_CLICK, ClickEvent.LOCAL_SEE_ALL_NEWS -> if (pos is News && localFragment.activity is MainActivity) {
                        LoadParamBean(localFragment.getCityName(), 0, 0L).setCityId(localFragment.getCityId())
                        localFragment.activityResultLauncher?.launch(
                            NewsNavigator.Builder().also {
                                it.objType = pos.objType
                                it.id = pos.id
                                it.newsId = pos.newsId
                                it.actionSource = 1
                            },
                        )
                    }
                    ClickEvent.TO_LOCAL_SETTING -> {
                        // The setting screen is opened from the follow-city entry point.
                        LocalSettingActivity.Launcher.start(localFragment.requireActivity(), LocationSettingFragment.From.Follow_City)
                    }
                    ClickEvent.CLICK_ALL_OBJ -> if (pos is LocalService) {
                        localFragment.context?.let {
                            NewsLinkActivity.openService(it, pos)
                        }
                    }
                    ClickEvent.CLICK_ALL_UP_NEWS -> if (pos is News) {
                        CommentListActivity.start(localFragment.requireActivity(), pos.objType, pos.newsId)
                    }
                    ClickEvent.CLICK_ALL_OBJ_MEDIA -> if (pos is News) {
                        MediaHomeActivity.launch(localFragment.requireActivity(), pos.mediaId, false)
                    }
                    ClickEvent.CLICK_ALL_SUBJECT -> if (pos is SubjectResp) {
                        SubjectNewsActivity.Launcher.start(pos.subjectId, localFragment.requireActivity(), pos.subjectName)
                    }
                    ClickEvent.LOCAL_CLICK_WEATHER -> {
                        Analytics.logEvent("Home_Local_Weather_Click")
                        // Opens the weather detail for the city returned by the locator, tagged
                        // with "Local" as its source.
                        WeatherDetailActivity.start(localFragment.requireActivity(), CityLocator.CityLocatorHelper.getCurrentCity(), "Local")
                    }
                    ClickEvent.LOCAL_REFRESH_TO_NEW -> {
                        // Posted under the event class name as key.
                        val tabEvent = SwitchNewTabEvent()
                        // The tab switch event is posted before the attachment check, so it is
                        // sent even when the fragment is detached; the check only guards the list
                        // edit.
                        ViewModelStoreHolder.eventViewModel?.postEvent(false, SwitchNewTabEvent::class.java.name, tabEvent)
                        if (!localFragment.isAdded) {
                            return Unit
                        }
                        // Drops a leading hint header by submitting a copy of the list without it.
                        // On an empty list, `list[0]` throws IndexOutOfBoundsException, which the
                        // catch prints instead of crashing.
                        try {
                            localFragment.adapter?.let {
                                val list = it.currentList.toMutableList()
                                if (list[0] is NewsModel.HintHeadItem) {
                                    list.removeAt(0)
                                    it.submitList(list)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {}
                }
            }
            1 -> {
                val event = p2 as ClickEvent
                val data = p1
                // Only LOAD_CACHE_IMAGE events that carry a News item on a ShapeableImageView load
                // anything; all other combinations are ignored.
                if (event == ClickEvent.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
                    ViewUtils.loadCacheImage(view, (fragment as SearchNewsFragment).lifecycleScope, data)
                }
            }
            else -> {
                // `p1` must be a NewsMediaV2, or the cast throws. The item is passed together with
                // its current follow status to the view model.
                val media = p1 as NewsMediaV2
                p2 as Boolean
                ((fragment as MediaFragment).viewModel as MediaViewModel).changeFollowStatus(media, media.followStatus, 3)
            }
        }
        // Every kind ends here, including the branches that did nothing.
        return Unit
    }
}
