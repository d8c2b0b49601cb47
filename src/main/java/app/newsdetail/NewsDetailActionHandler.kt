/*
 * Routes click events from news detail and follow screens to their actions. The kind given at
 * construction picks the branch: 0 treats the fragment as a BaseNewsContentFragment and handles
 * widget tips, follow, author pages, recommended news, images, search tags, loading state,
 * comments and subjects. Any other kind only loads cached images for a FollowFragment. Each event
 * type expects a particular payload class in the any argument and does nothing when the payload is
 * of another type. Opening recommended news and the original link goes through AdManager, with a
 * reward handler that gets the fragment and a fresh flag for that click.
 */
package app.newsdetail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.action.ActionFunction
import ads.AdManager
import app.splash.ChannelSetup
import app.ui.base.ClickEvent
import filter.ItemFilterPredicate
import app.notice.PredicateAdapter
import app.ads.NewsRewardHandler
import app.dimen.Analytics
import app.dimen.ViewUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref

/**
 * kind must match the fragment type: 0 needs a BaseNewsContentFragment, and any other value needs
 * a FollowFragment once LOAD_CACHE_IMAGE arrives, or the casts below throw.
 */
class NewsDetailActionHandler(
    private val fragment: BaseBindingFragment<*>,
    private val kind: Int,
) : (View, Any, ClickEvent) -> Unit {

    /**
     * type is the event, any is its payload (News, Int, String or SubjectResp, depending on the
     * event), and view is the clicked view.
     */
    override fun invoke(view: View, any: Any, type: ClickEvent) {
        when (kind) {
            0 -> {
                val newsFragment = fragment as BaseNewsContentFragment<*>
                // Captured before dispatch; only the recommended-news branch uses it, passing it
                // to RecommendedNewsRewardHandler.
                val ordinal = type.ordinal
                when (type) {
                    ClickEvent.CLICK_ADD_NEWS_DESK_WIDGET_TIP -> {
                        // Handle widget tip notification
                        try {
                            // Failures to write this key are swallowed, so analytics and widget
                            // adding still happen.
                            MMKV.defaultMMKV().encode("key_has_do_action_news_widget_tip", true)
                        } catch (e: Exception) { e.toString() }

                        Analytics.logEvent("WidgetList_Add_Click", "From", "NewsDetail")

                        DeskWidgetHelper.addWidget(
                            newsFragment.requireActivity(), LongNewsDeskWidget::class.java,
                            DeskWidgetHelper.WidgetType.NewsDetail
                        )
                        // Set here but not in the "more" branch below, which otherwise runs
                        // similar steps.
                        newsFragment.widgetTipShown = true

                        val adapter = newsFragment.adapter
                        if (adapter != null) {
                            // A null adapter or list skips the list update, but the widget has
                            // already been requested.
                            val items = adapter.currentList
                            if (items != null) {
                                // removeIf runs on a copy, so the adapter's current list is never
                                // changed in place, and submitList receives the filtered list as a
                                // new instance.
                                val tmp = ArrayList(items)
                                tmp.removeIf(
                                    ItemFilterPredicate(
                                        1,
                                        ActionFunction(2)
                                    )
                                )
                                newsFragment.adapter?.submitList(tmp)
                            }
                        }
                    }
                    // Same flow as the tip above without the analytics event, with addWidget
                    // called without a widget class, a different removal predicate, and
                    // widgetTipShown left unchanged.
                    ClickEvent.CLICK_NEWS_DESK_WIDGET_TIP_MORE -> {
                        try {
                            MMKV.defaultMMKV()
                                .encode("key_has_do_action_news_widget_tip", true)
                        } catch (e: Exception) { e.toString() }
                        DeskWidgetHelper.addWidget(
                            newsFragment.requireActivity(),
                            DeskWidgetHelper.WidgetType.NewsDetail
                        )
                        val adapter = newsFragment.adapter
                        if (adapter != null) {
                            val items = adapter.currentList
                            if (items != null) {
                                val tmp = ArrayList(items)
                                tmp.removeIf(
                                    PredicateAdapter(
                                        1,
                                        ChannelSetup<Boolean>(4)
                                    )
                                )
                                newsFragment.adapter?.submitList(tmp)
                            }
                        }
                    }
                    // The payload must be a News; any other type makes the click a no-op.
                    ClickEvent.DETAIL_CLICK_FOLLOW -> {
                        if (any is News) {
                            val news = any
                            newsFragment.viewModel.updateFollow(
                                news.newsMedia,
                                news.followed,
                                2
                            )
                            // followed is read again after updateFollow; the notice permission
                            // dialog appears only when it is 0 at that point.
                            if (news.followed == 0) {
                                val tipDialog = NoticePermissionTipDialogFragment()
                                val bundle = Bundle()
                                bundle.putInt("arg_type", 7)
                                tipDialog.arguments = bundle
                                tipDialog.showDialog(newsFragment.parentFragmentManager)
                            }
                        }
                    }
                    ClickEvent.DETAIL_CLICK_MEDIA_SOURCE, ClickEvent.CLICK_MEDIA_SOURCE -> {
                        newsFragment.openAuthorPage()
                    }
                    ClickEvent.DETAIL_CLICK_USER -> {
                        if (any is News) {
                            val news = any
                            // Only Discuss and Post objects open a user page, each with its own
                            // content bean and source tag. A null bean opens the page with an
                            // empty author and user id 0, and other object types are ignored.
                            if (news.objType == ObjTypeEnum.Discuss.type) {
                                val contentBean = news.realElectionContent
                                UserHomePageActivity.Navigator.start(
                                    newsFragment.requireActivity(),
                                    contentBean?.author ?: "",
                                    contentBean?.userId ?: 0L,
                                    "Election_Post"
                                )
                            } else if (news.objType == ObjTypeEnum.Post.type) {
                                val postContent = news.realPostContent
                                UserHomePageActivity.Navigator.start(
                                    newsFragment.requireActivity(),
                                    postContent?.author ?: "",
                                    postContent?.userId ?: 0L,
                                    "Post"
                                )
                            }
                        }
                    }
                    ClickEvent.DETAIL_CLICK_ORIGIN_LINK -> {
                        // The flag and read completion are recorded before the ad, so they hold
                        // even when the ad is not shown because the fragment is detached.
                        newsFragment.readOriginalClicked = true
                        newsFragment.news?.let {
                            Analytics.logEvent(
                                "Sum_NewsDetail_ReadTheOriginal_Click",
                                "From", newsFragment.newsFrom, "NewsName", it.mediaName
                            )
                        }
                        newsFragment.markReadNewsCompleted()
                        // requireActivity throws on a detached fragment, so the ad is only
                        // requested while the fragment is added and has an activity.
                        if (newsFragment.isAdded && newsFragment.activity != null) {
                            val rewardFlag = Ref.BooleanRef()
                            AdManager.showAd(
                                newsFragment.requireActivity(),
                                "NewsDetails_ReadOriginal",
                                NewsRewardHandler(rewardFlag, newsFragment)
                            )
                        }
                    }
                    ClickEvent.CLICK_NEW_LIST_COMMENT, ClickEvent.CLICK_NEW, ClickEvent.CLICK_ITEM, ClickEvent.DETAIL_CLICK_NEWS,
                    ClickEvent.CLICK_RELATE_AI_NEWS, ClickEvent.CLICK_EDITOR_CHOICE_RECOMMEND_NEWS -> {
                        // Payloads other than News are ignored. For a News payload the module name
                        // depends on the event: hot_comment, relate_news, AI_relate_news or
                        // feed_edited, and CLICK_NEW and CLICK_ITEM fall through to feed.
                        if (any is News) {
                            when (type) {
                                ClickEvent.CLICK_NEW_LIST_COMMENT -> {
                                    RecommendModuleActionEvent.onEvent(
                                        "Detail",
                                        "hot_comment",
                                        "click",
                                        any
                                    )
                                }
                                ClickEvent.DETAIL_CLICK_NEWS -> {
                                    RecommendModuleActionEvent.onEvent(
                                        "Detail",
                                        "relate_news",
                                        "click",
                                        any
                                    )
                                }
                                ClickEvent.CLICK_RELATE_AI_NEWS -> {
                                    RecommendModuleActionEvent.onEvent(
                                        "Detail",
                                        "AI_relate_news",
                                        "click",
                                        any
                                    )
                                }
                                ClickEvent.CLICK_EDITOR_CHOICE_RECOMMEND_NEWS -> {
                                    RecommendModuleActionEvent.onEvent(
                                        "Detail",
                                        "feed_edited",
                                        "click",
                                        any
                                    )
                                }
                                else -> {
                                    RecommendModuleActionEvent.onEvent(
                                        "Detail",
                                        "feed",
                                        "click",
                                        any
                                    )
                                }
                            }
                            val news = any
                            news.newsId

                            // The click event above is logged even when this check fails and
                            // nothing opens.
                            if (newsFragment.isAdded && newsFragment.activity != null) {
                                // A newsId of 0 opens the hot news list with the ForYou source
                                // instead of an article.
                                if (news.newsId == 0L) {
                                    HotNewsActivity.start(
                                        newsFragment.requireActivity(),
                                        "ForYou"
                                    )
                                } else {
                                    // pendingNews is stored before the ad starts, so it is already
                                    // set when the reward handler's callbacks run.
                                    newsFragment.pendingNews = news
                                    val rewardFlag = Ref.BooleanRef()
                                    AdManager.showAd(
                                        newsFragment.requireActivity(),
                                        "NewsDetails_RecommendedNews",
                                        RecommendedNewsRewardHandler(
                                            rewardFlag, ordinal, newsFragment, news
                                        )
                                    )
                                }
                            }
                        }
                    }
                    ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE -> {
                        // An Int payload is an image index into the fragment's current news; with
                        // no current news nothing opens.
                        if (any is Int) {
                            val news = newsFragment.news
                            if (news != null) {
                                ImageViewerActivity.start(
                                    newsFragment.requireActivity(), any, news, true
                                )
                            }
                        }
                        // A News payload opens its images from index 0; this is a separate check,
                        // so the Int case above does not exclude it.
                        if (any is News) {
                            ImageViewerActivity.start(
                                newsFragment.requireActivity(), 0, any, true
                            )
                        }
                    }
                    // Like the image case above, but only for an Int index, passing false where
                    // that case passes true.
                    ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST -> {
                        if (any is Int) {
                            val news = newsFragment.news
                            if (news != null) {
                                ImageViewerActivity.start(
                                    newsFragment.requireActivity(), any, news, false
                                )
                            }
                        }
                    }
                    ClickEvent.FORYOU_TAG_CLICK -> {
                        // The tag text is the search query; activity may be null here because it
                        // is not checked first.
                        if (any is String) {
                            SearchActivity.Launcher.startSearch(
                                newsFragment.activity, 3, any
                            )
                        }
                    }
                    // These two events toggle the fragment's loading state: a loaded web view
                    // hides it and a web news click shows it.
                    ClickEvent.DETAIL_SHOW_WEB_LOADED -> {
                        newsFragment.setLoading(false)
                    }
                    ClickEvent.CLICK_WEB_NEWS -> {
                        newsFragment.setLoading(true)
                    }
                    ClickEvent.CLICK_COMMENTS -> {
                        if (any is News) {
                            // The comment list opens only with a non-null context, with showInput
                            // set to false.
                            val ctx = newsFragment.context
                            if (ctx != null) {
                                CommentListActivity.start(
                                    ctx, any.objType, any.newsId, showInput = false
                                )
                            }
                        }
                    }
                    ClickEvent.CLICK_SUBJECT_DETAIL -> {
                        if (any is SubjectResp) {
                            SubjectNewsActivity.Launcher.start(
                                any.subjectId,
                                newsFragment.requireActivity(),
                                any.subjectName
                            )
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // Every condition must hold: the event is LOAD_CACHE_IMAGE, the payload is News,
                // and the view is a ShapeableImageView. The image loads on the FollowFragment's
                // lifecycle scope.
                if (type == ClickEvent.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
                    ViewUtils.loadCacheImage(
                        view, (fragment as FollowFragment).lifecycleScope, any
                    )
                }
            }
        }
    }
}
