/*
 * Handles item clicks from lists, with kind choosing the host: kind 0 serves HeadlinesFragment
 * feed items, kind 1 loads cached images for LocalFragment, and any other kind serves comments and
 * replies in RepliesListActivity. invoke receives the clicked View as p1, the bound item as p2 and
 * a ClickEvent as p3, and casts the target to the host that kind expects. Inside each case the
 * item's runtime type decides what happens, and items of an unexpected type are ignored, apart
 * from the hard casts noted below. Every path returns Unit.
 */
package app.trend

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.CommentListPresenter
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.newsdetail.NewsNavigator
import app.ui.base.ClickEvent
import app.callback.ClickCallback

class FeedItemClickAction(private val target: Any, private val kind: Int) : ClickCallback<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
        0 -> {
            val view = p1 as View
            val event = p3 as ClickEvent
            // Clicks that ViewUtils.isFastClick reports as too quick are dropped before any
            // navigation.
            if (!ViewUtils.isFastClick()) {
                val fragment = this.target as HeadlinesFragment
                // Dispatches on the ordinal of the click type
                when (event.ordinal) {
                    // Ordinals 5 and 9 both open the media home page for the item's mediaId; they
                    // differ only in accepting a NewsMedia or a News item.
                    5 -> {
                        if (p2 is NewsMedia) {
                            MediaHomeActivity.MediaStarter.launch(
                                fragment.requireActivity(),
                                p2.mediaId,
                                false
                            )
                        }
                    }

                    9 -> {
                        if (p2 is News) {
                            MediaHomeActivity.MediaStarter.launch(
                                fragment.requireActivity(),
                                p2.mediaId,
                                false
                            )
                        }
                    }

                    21 -> {
                        if (p2 is News) {
                            // The comment list is opened for the news item, identified by its
                            // objType together with its newsId.
                            CommentListActivity.Launcher.start(
                                fragment.requireActivity(),
                                p2.objType,
                                p2.newsId
                            )
                        }
                    }

                    1, 38 -> {
                        // Unlike the other cases, this one casts p2 directly, so a non-News item
                        // throws here.
                        val news = p2 as News
                        // The item is marked read even when the host is not a MainActivity and no
                        // detail page opens.
                        news.isRead = 1
                        if (fragment.activity is MainActivity) {
                            Analytics.logEvent("LatestNews_Click")
                            RecommendModuleActionEvent.onEvent("Latest", "feed", "click", news)
                            NewsNavigator.openNewsDetail(fragment.requireActivity(), news, "Latest", null, 20)
                        }
                    }

                    else -> {}
                }
            }
            return Unit
        }

        1 -> {
            val view2 = p1 as View
            val event2 = p3 as ClickEvent
            // All three conditions must hold; any other event, item or view type does nothing.
            if (event2 == ClickEvent.LOAD_CACHE_IMAGE && p2 is News && view2 is ShapeableImageView) {
                ViewUtils.loadCacheImage(
                    view2 as ImageView,
                    (this.target as LocalFragment).lifecycleScope,
                    p2
                )
            }
            return Unit
        }

        else -> {
            val view3 = p1 as View
            val event3 = p3 as ClickEvent
            val activity = this.target as RepliesListActivity
            // Each ordinal case checks p2's type itself, and ordinals with no case fall through to
            // nothing.
            when (event3.ordinal) {
                15 -> {
                    if (p2 is Comment) {
                        val presenter = activity.replyHelper
                        // A null replyHelper makes the click a no-op. For a top-level Comment, its
                        // id is passed as the parent and 0 fills both trailing ids; compare the
                        // ReplyComment case below.
                        if (presenter != null) {
                            presenter.showReplyInput(
                                activity.newsObjType,
                                activity.newsId,
                                p2.id,
                                p2.content,
                                p2.userName,
                                p2.userId,
                                0L,
                                0L,
                            )
                        }
                    }
                }

                16 -> {
                    if (p2 is Comment) {
                        val userId = p2.userId
                        val userName = p2.userName
                        val tag = activity.getCommentTag()
                        // Only positive user ids open a profile, and an id of 0 or below ignores
                        // the click. The Comment and ReplyComment branches build the same intent
                        // from the same three fields.
                        if (userId > 0) {
                            val intent = Intent(activity, UserHomePageActivity::class.java)
                            intent.putExtra("EX_KEY_USER_ID", userId)
                            intent.putExtra("EX_KEY_USER_NAME", userName)
                            intent.putExtra("EX_KEY_FROM_EVENT_STR", tag)
                            activity.startActivity(intent)
                        }
                    } else if (p2 is ReplyComment) {
                        val userId2 = p2.userId
                        val userName2 = p2.userName
                        val tag2 = activity.getCommentTag()
                        if (userId2 > 0) {
                            val intent2 = Intent(activity, UserHomePageActivity::class.java)
                            intent2.putExtra("EX_KEY_USER_ID", userId2)
                            intent2.putExtra("EX_KEY_USER_NAME", userName2)
                            intent2.putExtra("EX_KEY_FROM_EVENT_STR", tag2)
                            activity.startActivity(intent2)
                        }
                    }
                }

                18 -> {
                    if (p2 is ReplyComment) {
                        val presenter = activity.replyHelper
                        if (presenter != null) {
                            // For a reply, the parent is the reply's commentId and the reply's own
                            // id fills the seventh argument, so the input carries both the thread
                            // and the reply.
                            presenter.showReplyInput(
                                activity.newsObjType,
                                activity.newsId,
                                p2.commentId,
                                p2.content,
                                p2.userName,
                                p2.userId,
                                p2.id,
                                0L,
                            )
                        }
                    }
                }

                20 -> {
                    if (p2 is ReplyComment) {
                        val comment3 = p2
                        // An isSelf of exactly 1 shows the delete dialog; any other value shows
                        // the comment menu.
                        if (comment3.isSelf == 1) {
                            val news3 = activity.news
                            // The delete dialog needs the activity's news, and nothing is shown
                            // when it is null.
                            if (news3 != null) {
                                DelCommentDialog(
                                    activity.newsObjType,
                                    news3,
                                    comment3.commentId,
                                    comment3.id,
                                    comment3.content
                                ).showDialog(activity.supportFragmentManager)
                            }
                        } else {
                            // The reply is stored on the activity before the menu opens; the menu
                            // itself receives only the user id, the name and the from_comment flag
                            // through its arguments bundle.
                            activity.selectedReply = comment3
                            val fragmentManager = activity.supportFragmentManager
                            val userId = comment3.userId
                            val userName = comment3.userName
                            val dialog = CommentMenuDialog()
                            val bundle = Bundle()
                            bundle.putLong("user_id", userId)
                            bundle.putString("user_name", userName)
                            bundle.putBoolean("from_comment", true)
                            dialog.arguments = bundle
                            dialog.showDialog(fragmentManager)
                        }
                    }
                }

                54 -> {
                    val comment4 =
                        p2 as? ReplyComment ?: return Unit
                    val value = comment4.referUserId
                    val repliesAdapter = activity.repliesAdapter
                    repliesAdapter.referUserIds.add(value)
                    // After the reply's referUserId is added to referUserIds, the whole adapter is
                    // redrawn rather than one row.
                    repliesAdapter.notifyDataSetChanged()
                }

                else -> {}
            }
            return Unit
        }
    }
    }
}
