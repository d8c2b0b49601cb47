package com.telrenia.android.localnews.widget.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.InteractionViewBinding
import app.dimen.CountFormatter
import app.dimen.ViewUtils
import app.post.ViewActionListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.widget.LikeShareView
import share.image.ClickDispatcher

/**
 * The article page's bottom bar: the reactions (a tap with none yet offers the reaction popup,
 * otherwise shows who reacted — [ClickDispatcher] case 11) and the comments, which a tap opens
 * ([handleClick]). [refresh] shows [news]'s current counts.
 */
class InteractionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var news: News? = null
        set(value) {
            field = value
            refresh()
        }

    val binding: InteractionViewBinding = InteractionViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val likeView = TextView(context)
    private val commentView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = ViewUtils.dpToPx(12).toInt()
        binding.root.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        likeView.setPadding(padding, padding, padding, padding)
        binding.llLike.addView(likeView)
        commentView.setPadding(padding, padding, padding, padding)
        addView(commentView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        ViewUtils.setOnClick(binding.llLike, ClickDispatcher(11, this, binding))
        ViewUtils.setOnClick(commentView, ViewActionListener(this, 6))
    }

    /** Shows [news]'s reaction and comment counts. */
    fun refresh() {
        val current = news ?: return
        likeView.text = context.getString(R.string.App_Like) + " " + CountFormatter.formatCount(current.showReactionCount)
        commentView.text = context.getString(R.string.App_Comment) + " " + CountFormatter.formatCount(current.commentCount)
    }

    /** A tap on the comments: opens the article's comments with the input shown. */
    fun handleClick() {
        val current = news ?: return
        CommentListActivity.start(context, current.objType, current.newsId, true)
    }

    /** The reaction picked in the reaction popup: it becomes the user's reaction and is sent. */
    class LikeListener(private val view: InteractionView) : (DockEmojiEnum) -> Unit {
        override fun invoke(emoji: DockEmojiEnum) {
            val current = view.news ?: return
            val oldType = current.isLiked
            current.reactionEmojiEnum()?.let { current.reactionCountAdd(-1, it) }
            if (oldType != emoji.type) current.reactionCountAdd(1, emoji)
            LikeShareView.LikeShareHelper.updateLikeShare(current, LikeShareEventFromEnum.FROM_DETAIL_INTERACTION_VIEW_BANNER, true)
            LikeShareView.LikeShareHelper.upLoadNewsLike(current, oldType)
            view.refresh()
        }
    }
}
