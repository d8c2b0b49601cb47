/*
 * One callback object stands in for many click and database callbacks, choosing its behavior from
 * actionId through fourteen numbered branches and a fallback. The constructor captures owner and
 * payload, and invoke receives p1 from the caller; each branch casts all three to the types it
 * expects, so a wrong combination throws ClassCastException. The click branches forward to holder
 * listeners or start screens. Branches 4 to 8 insert rows through a DAO using the SQLiteConnection
 * passed as p1, and branch 2 publishes an empty news list.
 */
package app.dispatch4

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteConnection
import binding.NewsDetailToolbarBinding
import binding.StartTipBinding
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.model.LocalPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import app.comment.ui.ReplyViewHolder
import data.CommentRecordDao_Impl as CommentRecordSender
import app.db.impl.LocalPushDaoImpl
import app.db.impl.NewsDaoImpl
import app.db.impl.NewsDaoImpl as NewsListSender
import data.NewsMediaDao_Impl as NewsMediaSender
import app.detail.holder.ImageClickHolder
import app.detail.holder.NewsLastParagraphViewHolder
import app.ui.base.ClickEvent
import app.feed.PreferenceCheckAdapter
import app.feed.Tag
import feedholder.LabelViewHolder
import feed.holder.NewsSourceHolder
import app.util.ActivityUtils
import app.newsdetail.NewsDetailMenuHandler
import app.newsdetail.NewsNavigator
import newslist.NewsListViewModel
import app.popup.NewsMenuBuilder
import app.res2.StringRes
import app.dimen.Analytics
import app.dimen.ViewUtils

// Several click and database callbacks share this class; actionId selects the branch.
class ClickActionListener(
    val actionId: Int,
    val owner: Any?,
    val payload: Any?
) : (Any?) -> Unit {

    /**
     * Fixes actionId at 13 and stores the holder as owner and the news as payload, which is the
     * order branch 13 casts them in.
     */
    constructor(news: News, holder: ImageClickHolder) : this(13, holder, news)

    /**
     * p1 is a View for the click branches, a SQLiteConnection for branches 4 to 8 and a
     * NewsCategory for branch 3. Branches 1, 2, 9 and 11 ignore it.
     */
    override fun invoke(p1: Any?) {
        // Any actionId outside 0 to 13, including negative values, reaches the else branch, which
        // requires a NewsLastParagraphViewHolder owner.
        when (actionId) {
            0 -> {
                val view = p1 as View
                val it = owner as ElectionViewHolder
                // Inside MyContentActivity the click is handed to the holder's own listener
                // instead of opening the news here.
                val isMyContent = it.binding.root.context is MyContentActivity
                val news = payload as News
                if (isMyContent) {
                    it.onClickListener.invoke(view, news, ClickEvent.CLICK_NEW)
                } else {
                    val binding = it.binding
                    val context = binding.root.context
                    // Navigation happens only when the root context is a FragmentActivity; with
                    // any other context the click has no effect.
                    if (context is FragmentActivity) {
                        val objType = news.objType
                        val id = news.id
                        val newsId = news.newsId
                        // The builder takes the news' id, newsId and objType plus fixed type,
                        // from, tag and action values before starting navigation.
                        val params = NewsNavigator.Builder()
                        params.id = id
                        params.newsId = newsId
                        params.type = 100020
                        params.from = "Post"
                        params.tag = "election_schedule"
                        params.objType = objType
                        params.action = 7
                        NewsNavigator.start(context, params)
                    }
                }
            }
            1 -> {
                val activity = owner as NewsDetailActivity
                val news = activity.news
                val binding = payload as NewsDetailToolbarBinding
                // The popup is created with its listener before the lifecycle check, so shareMenu
                // is set even when it is never shown.
                val popup = NewsMenuBuilder.buildNewsMenu(news, activity, true, binding.moreButton, NewsDetailMenuHandler(activity, 0))
                activity.shareMenu = popup
                // The popup is shown only while the activity is neither finishing nor destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.shareMenu?.showBelow(binding.moreButton)
                }
            }
            2 -> {
                // Loading failed: publish an empty list.
                val data = owner as NewsLiveData
                // The same NewsLiveData object is given a new empty list and then posted, so
                // observers receive the holder object rather than a copy.
                data.news = ArrayList()
                (payload as NewsListViewModel).newsData.postValue(data)
            }
            3 -> {
                val category = p1 as NewsCategory
                // The owner list's size is checked before removal. For example, size 1 shows the
                // toast and the category stays checked, while size 3 unchecks it and reports
                // false.
                val size = (owner as List<*>).size
                val adapter = payload as PreferenceCheckAdapter
                if (size == 1) {
                    // The last selected interest cannot be removed.
                    ViewUtils.showToast(adapter.context.getString(StringRes.App_Interest_Must_Choose))
                } else {
                    // The flag is cleared before the listener runs, so the listener already sees
                    // the category as unchecked.
                    category.isCheck = false
                    adapter.onCheckChanged.invoke(category, false)
                }
            }
            4 -> {
                // Each insert branch runs the owning DAO's insert adapter on the connection the
                // caller supplies. Branch 8 passes the whole list in a single call.
                val connection = p1 as SQLiteConnection
                (owner as CommentRecordSender).__insertAdapterOfCommentRecord.insert(connection, payload as CommentRecord)
            }
            5 -> {
                val connection = p1 as SQLiteConnection
                (owner as LocalPushDaoImpl).__insertionAdapterOfLocalPush.insert(connection, payload as LocalPush)
            }
            6 -> {
                val connection = p1 as SQLiteConnection
                (owner as NewsDaoImpl).newsInsertAdapter.insert(connection, payload as News)
            }
            7 -> {
                val connection = p1 as SQLiteConnection
                (owner as NewsMediaSender).insertAdapter.d(connection, payload as NewsMediaV2)
            }
            8 -> {
                val connection = p1 as SQLiteConnection
                @Suppress("UNCHECKED_CAST")
                (owner as NewsListSender).newsInsertAdapter.insert(connection, payload as List<News>)
            }
            9 -> {
                val ivStartTip = (owner as StartTipBinding).ivStartTip
                // Nothing happens unless the tip image is visible. When it is, the analytics event
                // is logged even if no navigation follows.
                if (ivStartTip.visibility == View.VISIBLE) {
                    Analytics.logEvent("TodayInHistory_DateClick")
                    val fragment = payload as PostFeedFragment
                    val activity = fragment.activity
                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                        // selectedNews is static state read from NewsFragment; when it is null,
                        // only the event is logged and the tip stays visible.
                        val news = NewsFragment.selectedNews
                        if (news != null) {
                            // The tip is hidden before the detail screen opens, and only when
                            // there is news to open.
                            fragment.postViewModel.startTipVisible.value = false
                            NewsNavigator.openNewsDetail(activity, news)
                        }
                    }
                }
            }
            10 -> {
                val view = p1 as View
                (owner as LabelViewHolder).onClickListener.invoke(view, payload as Tag, ClickEvent.CLICK_LABEL)
            }
            11 -> {
                val context = (owner as NewsSourceHolder).binding.root.context
                val activity = ActivityUtils.findActivity(context)
                if (activity != null) {
                    val news = payload as News
                    // A mediaId of 0 skips the launch, as does a context for which no activity is
                    // found.
                    if (news.mediaId != 0) {
                        MediaHomeActivity.launch(activity, news.mediaId, true)
                    }
                }
            }
            12 -> {
                val view = p1 as View
                (owner as ReplyViewHolder).onClickListener.invoke(view, payload as ReplyComment, ClickEvent.CLICK_USER)
            }
            13 -> {
                val view = p1 as View
                val news = payload as News
                // Non-video news always proceeds. Video news proceeds only when startsWith matches
                // videoId against "youtube" with true; otherwise the click does nothing.
                if (!news.isVideoNews || news.videoId.startsWith("youtube", true)) {
                    val it = owner as ImageClickHolder
                    val drawable = it.binding.ivImage.drawable
                    if (drawable is LayerDrawable) { // 尝试从BitmapDrawable获取Bitmap
                        // Every BitmapDrawable layer is put under the same key, newsId followed by
                        // "_0", so several bitmap layers share one key. A drawable that is not a
                        // LayerDrawable stores nothing.
                        for (i1 in 0 until drawable.numberOfLayers) {
                            val innerDrawable = drawable.getDrawable(i1)
                            if (innerDrawable is BitmapDrawable) {
                                val bitmap = innerDrawable.bitmap
                                ImageViewerActivity.putBitmap("${it.newsId}_0", bitmap)
                            }
                        }
                    }
                    // The listener is called whether or not a bitmap was stored.
                    it.onClickListener.invoke(view, news, ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE)
                }
            }
            else -> {
                val view = p1 as View
                val it = owner as NewsLastParagraphViewHolder
                // The listener receives the paragraph's news rather than the paragraph model
                // itself.
                it.onClickLister.invoke(view, (payload as ParagraphModel.NewsLastParagraph).news, ClickEvent.CLICK_NEW_LIST_COMMENT)
            }
        }
        return Unit
    }
}
