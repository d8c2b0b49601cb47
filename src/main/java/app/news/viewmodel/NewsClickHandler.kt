/*
 * Routes list click callbacks to one of three screens chosen by kind, casting the untyped
 * arguments and the target to the types that kind expects. For the reading history it opens the
 * news detail or, in quoting mode, selects a row and hands the news to the quote page. For the
 * user's posts it loads full content on the post view model's IO scope or opens faction and
 * subject pages. For the dialog menu it logs an analytics event and then starts the block/unblock
 * flow or the report dialog. Events or actions with no branch do nothing.
 */
package app.news.viewmodel

import app.dimen.CoroutineErrorHandler
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import ui.FactionType
import app.mycontent.ElectionFullContentFetcher
import app.mycontent.UgcFullContentFetcher
import app.newsdetail.NewsNavigator
import app.ui.base.BaseDialogActivity
import app.callback.ClickCallback
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind sets the target and argument layout. 0: ReadNewsFragment with (view, item, event). 1:
 * MyContentPostFragment with (unused, item, event). Any other: BaseDialogActivity with (menu action Int,
 * unused, News). A mismatch throws ClassCastException.
 */
class NewsClickHandler(
    private val target: Any,
    private val kind: Int,
) : ClickCallback<Any?, Any?, Any?, Unit> {
    /**
     * Each branch casts its arguments before looking at the event, so a wrong argument type throws
     * even for an event that would then be ignored.
     */
    override operator fun invoke(first: Any?, second: Any?, third: Any?): Unit {
        when (kind) {
            0 -> {
                val view = first as View
                val any = second
                val i = third as ClickEvent
                val fragment = target as ReadNewsFragment
                when (i) {
                ClickEvent.CLICK_NEWS_CELL -> {
                    // Rows that are not News, and clicks that arrive while the adapter is null,
                    // are dropped; a readMode ordinal other than 0 or 2 also does nothing.
                    if (any is News && fragment.adapter != null) {
                        // 0: open the news detail, 2: select the item for quoting
                        when (fragment.readMode.ordinal) {
                            // Builds the navigator with the same id, newsId, type, from and tag as
                            // skipToNewsDetailPage in ReadNewsViewModel, so opening from a cell
                            // and from the view model lead to the same page; for example,
                            // isHistoryNews true gives the tag "historyToday".
                            0 -> {
                                val activity = fragment.requireActivity()
                                val read = any
                                val from = if (read.isHistoryNews) "historyToday" else "foryou"
                                val builder = NewsNavigator.Builder()
                                builder.id = read.id
                                builder.newsId = read.newsId
                                builder.type = 10
                                builder.from = "Read"
                                builder.tag = from
                                NewsNavigator.start(activity, builder)
                            }
                            2 -> {
                                // The view's tag is used only when it is an Int; it goes to
                                // selectPosition, and its sign picks the quote: tag 3 quotes this
                                // news, tag -1 clears the quote with null.
                                val checkBox = view.getTag()
                                if (checkBox is Int) {
                                    fragment.adapter?.selectPosition(checkBox)
                                    val activity = fragment.activity
                                    // Only a PostQuoteActivity host gets the quote, and only while
                                    // it is neither finishing nor destroyed, so the call does not
                                    // reach a closing screen.
                                    if (activity != null && activity is PostQuoteActivity) {
                                        val quoteActivity = activity
                                        if (!quoteActivity.isFinishing() && !quoteActivity.isDestroyed()) {
                                            if (checkBox >= 0) {
                                                quoteActivity.setQuoteNews(any, false)
                                            } else {
                                                quoteActivity.setQuoteNews(null, false)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ClickEvent.CLICK_MEDIA_HEADER -> {
                    if (any is News) {
                        // The media page opens on its news, not on its videos.
                        MediaHomeActivity.MediaStarter.launch(
                            fragment.requireActivity(),
                            any.mediaId,
                            openVideo = false
                        )
                    }
                }
                else -> {}
            }
                return Unit
            }
            1 -> {
                val any = second
                val newsClickEnum = third as ClickEvent
                val fragment = target as MyContentPostFragment
                when (newsClickEnum) {
                ClickEvent.CLICK_NEWS_CELL -> {
                    if (any is News) {
                        val read = any
                        // Only Post and Discuss objTypes start a fetch; when the real content is
                        // null the id falls back to 0 and that id is still fetched.
                        if (read.objType == ObjTypeEnum.Post.type) {
                            val viewModel = fragment.postViewModel
                            val postId = read.realPostContent?.newsId ?: 0L
                            // The fetch runs in the post view model's scope on the IO dispatcher,
                            // so it is cancelled with that view model, and its errors go to
                            // CoroutineErrorHandler.
                            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) { UgcFullContentFetcher(viewModel, postId).fetch() }
                        } else if (read.objType == ObjTypeEnum.Discuss.type) {
                            val viewModel = fragment.postViewModel
                            val electionId = read.realElectionContent?.newsId ?: 0L
                            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) { ElectionFullContentFetcher(viewModel, electionId).fetch() }
                        }
                    }
                }
                ClickEvent.CLICK_FACTION_DETAIL -> {
                    // The payload must be a FactionType here, and a SubjectResp for the subject
                    // click below; any other payload is ignored.
                    if (any is FactionType) {
                        ElectionDiscussFactionActivity.Launcher.start(
                            fragment.requireActivity(),
                            any
                        )
                    }
                }
                ClickEvent.CLICK_SUBJECT_DETAIL -> {
                    if (any is SubjectResp) {
                        SubjectNewsActivity.Launcher.start(
                            context = fragment.requireActivity(),
                            subjectId = any.subjectId,
                            subjectName = any.subjectName
                        )
                    }
                }
                else -> {}
            }
                return Unit
            }
            else -> {
                // Here first is the menu action: 1 toggles the block state, 2 opens the report
                // dialog, and any other value does nothing.
                val intValue = first as Int
                val clicked = third as News
                val read = target as BaseDialogActivity<*>
                when (intValue) {
            1 -> {
                // The event name follows the state before the toggle: a blocked news logs UnBlock,
                // otherwise Block, with ObjType "1" for posts, "2" for discussions, and a separate
                // NewsDetail event for every other objType.
                if (BlockUserHelper.isNewsBlocked(clicked)) {
                    if (clicked.objType == ObjTypeEnum.Post.type) {
                        Analytics.logEvent("Post_Menu_UnBlock_Click", "ObjType", "1")
                    } else if (clicked.objType == ObjTypeEnum.Discuss.type) {
                        Analytics.logEvent("Post_Menu_UnBlock_Click", "ObjType", "2")
                    } else {
                        Analytics.logEvent("Sum_NewsDetail_Menu_UnBlock_Click")
                    }
                } else {
                    if (clicked.objType == ObjTypeEnum.Post.type) {
                        Analytics.logEvent("Post_Menu_Block_Click", "ObjType", "1")
                    } else if (clicked.objType == ObjTypeEnum.Discuss.type) {
                        Analytics.logEvent("Post_Menu_Block_Click", "ObjType", "2")
                    } else {
                        Analytics.logEvent("Sum_NewsDetail_Menu_Block_Click")
                    }
                }
                // The page name uses the same three-way split: Post gives "Post", Discuss gives
                // "Election_Post", anything else "NewsDetail".
                val page = if (clicked.objType == ObjTypeEnum.Post.type) {
                    "Post"
                } else if (clicked.objType == ObjTypeEnum.Discuss.type) {
                    "Election_Post"
                } else "NewsDetail"
                BlockUserHelper.blockNewsChange(
                    read.supportFragmentManager,
                    read,
                    clicked,
                    page
                )
            }
            2 -> {
                // This when both logs the report event and yields the page name passed to the
                // dialog, split the same way as in the block branch.
                val postType = when {
                    clicked.objType == ObjTypeEnum.Post.type -> {
                        Analytics.logEvent("Post_Menu_Report_Click", "ObjType", "1")
                        "Post"
                    }
                    clicked.objType == ObjTypeEnum.Discuss.type -> {
                        Analytics.logEvent("Post_Menu_Report_Click", "ObjType", "2")
                        "Election_Post"
                    }
                    else -> {
                        Analytics.logEvent("Sum_NewsDetail_Menu_Report_Click")
                        "NewsDetail"
                    }
                }
                // The dialog gets the activity's lifecycleScope, so work it launches in that scope
                // ends when the activity is destroyed.
                BlockUserHelper.showReportNewsUserDialog(
                    read.supportFragmentManager,
                    read.lifecycleScope,
                    clicked,
                    postType
                )
            }
                }
                return Unit
            }
        }
    }
}
