/*
 * Routes list click callbacks for several screens through one class: kind picks the screen, target
 * is cast to it, and the three arguments are cast to that screen's view, item and click type. Kind
 * 0 serves the For You feed. It matches the ClickEvent ordinal to open media, subject, comment,
 * news-detail or search screens, to log analytics, to post a navigation event, or to remove an
 * item or request location for it. Kind 1 loads a cached image, and kind 2 opens items or replies
 * from the user's content list. Every other kind passes three strings to CitySearchActivity, and
 * each call returns Unit.
 */
package app.trend

import android.Manifest
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.base.ClickEvent
import app.callback.ClickCallback
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import coroutines.CoroutineLauncher
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.Tag
import feed.LikeNorAdapter as UserContentActions
import app.home.ClassificationFetchTask
import kotlin.NoWhenBranchMatchedException
import app.newsdetail.NewsNavigator
import permission.PermissionRequest
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.ViewUtils

class ListItemClickHandler(
    private val target: Any,
    private val kind: Int,
) : ClickCallback<Any, Any, Any, Any> {

    /**
     * Kinds 0 and 2 ignore first. Kind 1 uses it as the clicked view, and the fallback branch uses
     * it as a string.
     */
    override fun invoke(first: Any, second: Any, third: Any): Any {
        when (kind) {
            0 -> {
                val data = second
                // For kind 0, third must be a ClickEvent; any other type throws before a branch is
                // chosen.
                val clickEvent = third as ClickEvent
                clickEvent.toString()
                val fragment = target as ForyouFragment
                // Branches follow the click type's declaration order
                when (clickEvent.ordinal) {
                    5 -> {
                        // The type check turns a mismatched item into a no-op. The branches below
                        // that use a plain cast throw instead.
                        if (data is NewsMedia) {
                            MediaHomeActivity.MediaStarter.launch(
                                fragment.requireActivity(),
                                data.mediaId,
                                false
                            )
                        }
                    }

                    7 -> {
                        // Ask the main screen to switch its bottom navigation
                        val event = SwitchNavBottomEvent(1)
                        // The event is posted under the event class's name through the shared
                        // event view model. When no view model is held, the null-safe call drops
                        // the event.
                        val eventViewModel = ViewModelStoreHolder.eventViewModel
                        eventViewModel?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                    }

                    9 -> {
                        // This branch opens the same media screen as the earlier branch, but takes
                        // its media id from a News item rather than a NewsMedia.
                        if (data is News) {
                            MediaHomeActivity.MediaStarter.launch(
                                fragment.requireActivity(),
                                data.mediaId,
                                false
                            )
                        }
                    }

                    // Branch order in this when has no effect, because each branch matches a
                    // distinct constant.
                    46 -> {
                        if (data is SubjectResp) {
                            SubjectNewsActivity.Launcher.start(
                                data.subjectId,
                                fragment.requireActivity(),
                                data.subjectName
                            )
                        }
                    }

                    21 -> {
                        if (data is News) {
                            CommentListActivity.start(
                                fragment.requireActivity(),
                                data.objType,
                                data.newsId
                            )
                        }
                    }

                    1, 38, 56 -> {
                        val news = data as News
                        // Three click types share this path. Only the editor-choice type is logged
                        // as feed_edited, and the other two are logged as feed.
                        if (clickEvent == ClickEvent.CLICK_EDITOR_CHOICE_RECOMMEND_NEWS) {
                            RecommendModuleActionEvent.onEvent("foryou", "feed_edited", "click", news)
                        } else {
                            RecommendModuleActionEvent.onEvent("foryou", "feed", "click", news)
                        }
                        // An item whose newsId is 0 opens the hot news list instead of a detail
                        // page, and it is not marked read.
                        if (news.newsId == 0L) {
                            HotNewsActivity.start(fragment.requireActivity(), "ForYou")
                        } else {
                            // The item is marked read before the host check, so it becomes read
                            // even when the detail page is not opened.
                            news.isRead = 1
                            // A detail page opens only when the fragment is hosted by
                            // MainActivity; under any other host the click only logs analytics and
                            // marks the item.
                            if (fragment.activity is MainActivity) {
                                // Items with pushGroup 4 open without the "Foryou" source
                                // argument, and all others pass it.
                                if (news.pushGroup == 4) {
                                    NewsNavigator.openNewsDetail(fragment.requireActivity(), news)
                                } else {
                                    NewsNavigator.openNewsDetail(
                                        fragment.requireActivity(),
                                        news,
                                        "Foryou"
                                    )
                                }
                            }
                        }
                    }

                    23 -> {
                        // Unlike the branch above, a hot-comment click always opens the detail
                        // page without a source argument, and it has no newsId 0 case.
                        val news = data as News
                        RecommendModuleActionEvent.onEvent("foryou", "hot_comment", "click", news)
                        news.isRead = 1
                        if (fragment.activity is MainActivity) {
                            NewsNavigator.openNewsDetail(fragment.requireActivity(), news)
                        }
                    }

                    24 -> {
                        if (data is NewsModel.ForyouLocationItem) {
                            // The location item is removed only when the adapter and its current
                            // list both exist. The item and that list are passed together so the
                            // fragment can work out what to remove.
                            fragment.adapter?.currentList?.let { list ->
                                fragment.removeItem(data, list)
                            }
                        }
                    }

                    25 -> {
                        if (data is NewsModel.ForyouLocationItem) {
                            fragment.adapter?.currentList?.let { list ->
                                val request = PermissionRequest(fragment.activity)
                                // Only coarse location is requested. The callback receives the
                                // same item and list: on grant it starts city location, and on
                                // denial without the settings flag it removes the item.
                                request.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                request.request(LocationPermissionCallback(fragment, data, list))
                            }
                        }
                    }

                    26 -> {
                        // This when has no else branch, so an item that is not one of these three
                        // tag types is ignored.
                        when (data) {
                            is Tag.NormalTag -> {
                                Analytics.logEvent("Tag_Module_Click", "Type", "KeyWord", "From", "ForYou")
                                // Keyword and city tags both open search with the same origin
                                // value. They differ only in the analytics type and the search
                                // text they pass.
                                SearchActivity.Launcher.startSearch(
                                    fragment.requireActivity(),
                                    3,
                                    data.tag
                                )
                            }

                            is Tag.AreaTag -> {
                                Analytics.logEvent("Tag_Module_Click", "Type", "CityTag", "From", "ForYou")
                                SearchActivity.Launcher.startSearch(
                                    fragment.requireActivity(),
                                    3,
                                    data.keyWord.showName
                                )
                            }

                            is Tag.CategoryTag -> {
                                Analytics.logEvent("Tag_Module_Click", "Type", "Classification", "From", "ForYou")
                                val activity = fragment.requireActivity()
                                val categoryId = data.categoryId
                                // A category tag does not open search directly. Instead it runs
                                // ClassificationFetchTask with the category id and the activity
                                // through CoroutineLauncher on the shared app scope.
                                CoroutineLauncher.launch(
                                    AppDispatchers.appScope,
                                    null,
                                    null,
                                    ClassificationFetchTask(categoryId, activity, null),
                                    3
                                )
                            }
                        }
                    }

                    27 -> {
                        if (data is DailyTrendingNewsInfo) {
                            Analytics.logEvent("HotKeyWords_Click", "From", "Foryou")
                            // A trending click seeds the search screen with the item's keywords.
                            SearchActivity.Launcher.startSearch(
                                fragment.requireActivity(),
                                from = 5,
                                defaultSearchKey = data.keywords
                            )
                        }
                    }
                }
            }

            1 -> {
                val view = first as View
                val clickEvent = third as ClickEvent
                // All three conditions must hold. The target is cast to ReadNewsFragment only
                // after that, so a different target type fails only on a matching click.
                if (clickEvent == ClickEvent.LOAD_CACHE_IMAGE && second is News && view is ShapeableImageView) {
                    ViewUtils.loadCacheImage(view, (target as ReadNewsFragment).lifecycleScope, second)
                }
            }

            2 -> {
                val userContent = second as UserContent
                val clickType = third as UserContentActions.ContentClickType
                val fragment = target as MyContentLikeNorFragment
                // Ordinal 1 always opens the item. Ordinal 0 opens it only for news reactions, and
                // any other ordinal throws NoWhenBranchMatchedException.
                when (clickType.ordinal) {
                    0 -> {
                        if (userContent.isNewsReaction) {
                            fragment.openItem(userContent.newsId, userContent.objType)
                        } else {
                            val context = fragment.requireActivity()
                            // For a non-reaction entry, the replies screen is started with the
                            // item's object type, news id and comment id.
                            context.startActivity(
                                RepliesListActivity.Launcher.createIntent(
                                    context,
                                    userContent.objType, userContent.newsId, userContent.commentId, 0
                                )
                            )
                        }
                    }

                    1 -> {
                        fragment.openItem(userContent.newsId, userContent.objType)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // The fallback branch expects exactly three strings in the order admin, city and
                // code; a non-string argument throws a ClassCastException.
                val admin = first as String
                val city = second as String
                val code = third as String
                (target as CitySearchActivity).onCityCodeSelected(admin, city, code)
            }
        }
        // Every branch returns Unit, so callers cannot use the result to tell whether a click was
        // handled.
        return Unit
    }

}
