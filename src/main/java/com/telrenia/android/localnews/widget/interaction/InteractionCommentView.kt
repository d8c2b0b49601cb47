package com.telrenia.android.localnews.widget.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.dimen.CountFormatter
import app.dimen.ViewUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.widget.LikeShareView

/**
 * The bar under an article: its like and comment counts. A tap on like gives (or takes back) the
 * article's like, as the reactions row does (on the server and in the device's copy), and tells
 * the page to show the new counts; a tap on comment opens the article's comments.
 */
class InteractionCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var news: News? = null
        private set

    private var syncListener: (() -> Unit)? = null
    private val likeView = TextView(context)
    private val commentView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = ViewUtils.dpToPx(12).toInt()
        for (view in listOf(likeView, commentView)) {
            view.setPadding(padding, padding, padding, padding)
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        ViewUtils.setOnClick(likeView) { onLikeClick() }
        ViewUtils.setOnClick(commentView) { onCommentClick() }
    }

    /** Shows [news]'s counts. */
    fun setContentData(news: News) {
        this.news = news
        likeView.text = context.getString(R.string.App_Like) + " " + CountFormatter.formatCount(news.likeCount)
        commentView.text = context.getString(R.string.App_Comment) + " " + CountFormatter.formatCount(news.commentCount)
    }

    /** Told after a tap on the bar changed the news. */
    fun setInteractionSyncDataListener(listener: () -> Unit) {
        syncListener = listener
    }

    fun onCommentClick() {
        val current = news ?: return
        CommentListActivity.start(context, current.objType, current.newsId, true)
    }

    private fun onLikeClick() {
        val current = news ?: return
        val oldType = current.isLiked
        current.reactionEmojiEnum()?.let { current.reactionCountAdd(-1, it) }
        if (oldType != DockEmojiEnum.THUMBS.type) current.reactionCountAdd(1, DockEmojiEnum.THUMBS)
        // As the reactions row does: the device's copy keeps the like, and the pages showing the
        // news hear of it (from the article's end, whose page syncs its bar, or the link page's).
        val from = if (syncListener != null) LikeShareEventFromEnum.FROM_DETAIL_INTERACTION_VIEW_END else LikeShareEventFromEnum.FROM_DETAIL_INTERACTION_VIEW_BANNER
        LikeShareView.LikeShareHelper.updateLikeShare(current, from, true)
        LikeShareView.LikeShareHelper.upLoadNewsLike(current, oldType)
        setContentData(current)
        syncListener?.invoke()
    }
}
