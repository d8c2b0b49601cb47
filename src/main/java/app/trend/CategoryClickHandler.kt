/*
 * Turns clicks on feed items into navigation and analytics, in one of two modes chosen by kind.
 * When kind is 0, target is used as a PreferenceFragment: after a fast-click check, item, subject
 * and comment clicks open the matching screens. For any other kind, target is used as a
 * TopicsManagerActivity and only tag clicks are handled, by opening search. The any argument
 * carries the clicked model and is cast according to the event type.
 */
package app.trend

import android.app.Activity
import android.content.Intent
import android.view.View
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.newsdetail.NewsNavigator
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.TopicsManagerActivity
import app.callback.ClickCallback

/**
 * target and kind must agree: kind 0 needs a PreferenceFragment, and a tag click in any other kind
 * needs a TopicsManagerActivity. The casts below are unchecked and throw ClassCastException
 * otherwise.
 */
class CategoryClickHandler(
    private val target: Any,
    private val kind: Int
) : ClickCallback<View, Any, ClickEvent, Unit> {
    override fun invoke(
        view: View,
        any: Any,
        type: ClickEvent
    ) {
        if (kind == 0) {
            // A click that ViewUtils reports as too fast is dropped entirely; the tag-click mode
            // has no such check.
            if (!ViewUtils.isFastClick()) {
                val fragment = target as PreferenceFragment
                when (type) {
                    ClickEvent.ITEM_VIEW_LAYOUT,
                    ClickEvent.READ -> {
                        val news = any as News
                        // The item is marked read before the attachment and category checks, so it
                        // stays marked even when no screen opens.
                        news.isRead = 1
                        if (fragment.activity != null) {
                            val category = fragment.category
                            // Navigation and both events need a category; without one, the click
                            // only marks the item read.
                            if (category != null) {
                                RecommendModuleActionEvent.onEvent(
                                    "Category_tab",
                                    "feed",
                                    "click",
                                    news
                                )
                                Analytics.logEvent(
                                    "NewsClassification_Click",
                                    "Topic_ID",
                                    fragment.category?.id.toString()
                                )
                                NewsNavigator.start(
                                    fragment.requireActivity(),
                                    NewsNavigator.Builder().apply {
                                        id = news.id
                                        newsId = news.newsId
                                        categoryId = category.id
                                        // from carries the category id as text. For example,
                                        // category id 12 gives "12", the same value logged as
                                        // Topic_ID above.
                                        from = fragment.category?.id.toString()
                                        tag = if (news.isHistoryNews) {
                                            "historyToday"
                                        } else {
                                            "foryou"
                                        }
                                        // This handler passes type 4 to the navigator, while
                                        // LocalFeedClickHandler passes 1 for its feed clicks.
                                        this.type = 4
                                    }
                                )
                            }
                        }
                    }
                    // The safe casts make subject and comment clicks do nothing when the payload
                    // has another type.
                    ClickEvent.SUBJECT -> (any as? SubjectResp)?.let {
                        SubjectNewsActivity.Launcher.start(
                            it.subjectId,
                            fragment.requireActivity(),
                            it.subjectName
                        )
                    }
                    ClickEvent.COMMENT -> (any as? News)?.let {
                        CommentListActivity.start(
                            fragment.requireActivity(),
                            it.objType,
                            it.newsId
                        )
                    }
                    else -> {}
                }
            }
        } else when (type) {
            ClickEvent.FORYOU_TAG_CLICK -> (any as? String)?.let {
                val activity: Activity = target as TopicsManagerActivity
                val intent = Intent(activity, SearchActivity::class.java)
                // Source value 3 is the same one LocalFeedClickHandler passes to
                // SearchActivity.Launcher.startSearch for tag searches.
                intent.putExtra("INTENT_KEY_FROM", 3)
                intent.putExtra("INTENT_KEY_DEFAULT_SEARCH_KEY", it)
                activity.startActivity(intent)
            }
            else -> {}
        }
    }
}
