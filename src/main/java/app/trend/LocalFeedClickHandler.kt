/*
 * Handles click events raised by a LocalFragment's local news feed, turning the clicked payload
 * into navigation, list edits, permission requests or analytics. A first when dispatches on the
 * event type and safely casts the payload. A second step after it handles area and category tags
 * for tag clicks, which the first when leaves untouched. Article opens go through the fragment's
 * permissionLauncher with a NewsNavigator.Builder rather than starting a screen directly. List
 * edits read the adapter's current list and hand a new one back. The fragment must be attached,
 * since requireActivity and requireContext throw otherwise.
 */
package app.trend

import android.Manifest
import android.view.View
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.Tag
import app.home.ClassificationFetchTask
import app.location.CityLocator
import app.newsdetail.NewsNavigator
import app.ui.base.ClickEvent
import app.util.CollectionUtils
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import app.callback.ClickCallback
import kotlinx.coroutines.launch
import permission.PermissionRequest

class LocalFeedClickHandler(
    private val fragment: LocalFragment
) : ClickCallback<View, Any, ClickEvent, Unit> {
    override fun invoke(
        view: View,
        any: Any,
        type: ClickEvent
    ) {
        // Both are declared up front; req is reassigned per branch, and tagItem is set on every
        // call by the second when below.
        var req: News?
        var tagItem: Tag?
        when (type) {
            ClickEvent.ITEM_VIEW_LAYOUT,
            ClickEvent.READ -> {
                req = any as? News
                // Opening is limited to a fragment hosted in MainActivity; elsewhere the click
                // does nothing, not even the recommend event.
                if (req != null &&
                    fragment.activity is MainActivity
                ) {
                    RecommendModuleActionEvent.onEvent(
                        "local",
                        "feed",
                        "click",
                        req
                    )
                    // This is a null-safe call: without a launcher, the click only records the
                    // recommend event.
                    fragment.permissionLauncher?.launch(
                        NewsNavigator.Builder().apply {
                            from = "Local"
                            id = req.id
                            newsId = req.newsId
                            this.type = 1
                        }
                    )
                }
            }
            ClickEvent.WEATHER_DETAIL -> {
                Analytics.logEvent("Home_Local_Weather_Click")
                // Weather detail opens for the city that CityLocator reports as current, with
                // "Local" as the source.
                WeatherDetailActivity.start(
                    fragment.requireActivity(),
                    CityLocator.CityLocatorHelper.getCurrentCity(),
                    "Local"
                )
            }
            ClickEvent.CHANGE_LOCATION -> {
                LocalSettingActivity.Launcher.start(
                    fragment.requireActivity(),
                    LocationSettingFragment.From.Follow_City
                )
            }
            ClickEvent.REFRESH -> {
                // Posts a SwitchNewTabEvent through the shared event view model, keyed by the
                // event's class name; nothing is posted if that view model is null.
                val event = SwitchNewTabEvent()
                val eventViewModel =
                    ViewModelStoreHolder.eventViewModel
                eventViewModel?.postEvent(
                    false,
                    SwitchNewTabEvent::class.java.name,
                    event
                )
                // Removes the leading hint header from the feed
                try {
                    val list = fragment.adapter?.currentList
                    if (list != null &&
                        fragment.isAdded
                    ) {
                        // currentList is copied into an ArrayList so the header can be removed and
                        // a new list submitted to the adapter.
                        val mutableList =
                            CollectionUtils.toArrayList(list)
                        // An empty list makes this index throw; the catch below swallows that, so
                        // refreshing an empty feed only posts the event.
                        if (mutableList[0] is NewsModel.HintHeadItem) {
                            mutableList.removeAt(0)
                            fragment.adapter?.submitList(
                                mutableList
                            )
                        }
                    }
                } catch (ignore: Exception) {
                    // Any failure here is only printed; the tab event above has already been
                    // posted either way.
                    ignore.printStackTrace()
                }
            }
            ClickEvent.LOCAL_TOP_NEWS -> {
                req = any as? News
                if (req != null &&
                    fragment.activity is MainActivity
                ) {
                    RecommendModuleActionEvent.onEvent(
                        "local",
                        "LocalTop",
                        "click",
                        req
                    )
                    // Unlike the feed click above, no type is set here.
                    fragment.permissionLauncher?.launch(
                        NewsNavigator.Builder().apply {
                            from = "LocalTop"
                            id = req.id
                            newsId = req.newsId
                        }
                    )
                }
            }
            ClickEvent.MEDIA -> {
                // Media and comment clicks need only a News payload and, unlike article opens,
                // have no MainActivity check.
                req = any as? News
                if (req != null) {
                    MediaHomeActivity.launch(
                        fragment.requireActivity(),
                        req.mediaId,
                        false
                    )
                }
            }
            ClickEvent.COMMENT -> {
                req = any as? News
                if (req != null) {
                    CommentListActivity.start(
                        fragment.requireActivity(),
                        req.objType,
                        req.newsId
                    )
                }
            }
            // The is check smart-casts any, so the LocalService object itself is handed to
            // NewsLinkActivity.
            ClickEvent.LOCAL_SERVICE -> if (any is LocalService) {
                NewsLinkActivity.openService(
                    fragment.requireContext(),
                    any
                )
            }
            ClickEvent.FORYOU_LOCATION_CLOSE -> {
                val item = any as? NewsModel.ForyouLocationItem
                // Closing passes the card and the current list to the fragment, which does the
                // removal; nothing happens without an adapter list.
                if (item != null) {
                    fragment.adapter
                        ?.currentList
                        ?.let {
                            fragment.removeItem(
                                item,
                                it
                            )
                        }
                }
            }
            ClickEvent.FORYOU_LOCATION_CLICK -> {
                if (any is NewsModel.ForyouLocationItem) {
                    fragment.adapter
                        ?.currentList
                        ?.let {
                            // Only coarse location is requested. The callback receives the card
                            // and this list so that a refusal can drop the card.
                            PermissionRequest(
                                fragment.activity
                            ).apply {
                                addPermission(
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                                request(
                                    LocationPermissionCallback2(
                                        fragment,
                                        any,
                                        it
                                    )
                                )
                            }
                        }
                }
            }
            ClickEvent.SUBJECT -> {
                val subjectResp = any as? SubjectResp
                if (subjectResp != null) {
                    SubjectNewsActivity.Launcher.start(
                        subjectResp.subjectId,
                        fragment.requireActivity(),
                        subjectResp.subjectName
                    )
                }
            }
            // Only plain keyword tags are handled here; area and category tags fall through to the
            // code after this when.
            ClickEvent.FORYOU_TAG_CLICK ->
                when (any) {
                    is Tag.NormalTag -> {
                        Analytics.logEvent(
                            "Tag_Module_Click",
                            "Type",
                            "KeyWord",
                            "From",
                            "Local"
                        )
                        SearchActivity.Launcher.startSearch(
                            fragment.requireActivity(),
                            3,
                            any.tag
                        )
                    }
                }
            else -> {}
        }
        // This runs for every event type, but tagItem only matters together with the
        // FORYOU_TAG_CLICK check below.
        when (any) {
            is Tag.AreaTag -> tagItem = any
            is Tag.CategoryTag -> tagItem = any
            else -> tagItem = null
        }
        if (tagItem != null &&
            type == ClickEvent.FORYOU_TAG_CLICK
        ) {
            var str: String?
            if (tagItem is Tag.CategoryTag) {
                Analytics.logEvent(
                    "Tag_Module_Click",
                    "Type",
                    "Classification",
                    "From",
                    "Local"
                )
                val activity = fragment.requireActivity()
                val categoryId = tagItem.categoryId
                // Category tags start a ClassificationFetchTask coroutine for the tag's categoryId
                // instead of opening search.
                AppDispatchers.appScope.launch(
                    block = ClassificationFetchTask(
                        categoryId,
                        activity,
                        null
                    )
                )
            } else {
                Analytics.logEvent(
                    "Tag_Module_Click",
                    "Type",
                    "CityTag",
                    "From",
                    "Local"
                )
                // Area tags search by the keyword's showName; the cast holds because tagItem can
                // only be an AreaTag or a CategoryTag here.
                str = (tagItem as Tag.AreaTag).keyWord.showName
                SearchActivity.Launcher.startSearch(
                    fragment.requireActivity(),
                    3,
                    str
                )
            }
        }
    }
}
