/*
 * Renders the top block of a news detail page. A custom ConstraintLayout inflates its layout once
 * and wraps the children it finds in a binding, and bind then fills them from a News. bind works
 * in a fixed sequence: the history-date card or the publish time, the title at the caller's font
 * size, the author, the source row through bindSource, and finally the tap handlers, all forwarded
 * to the same NewsDetailActionHandler. bindSource decides whether the follow button is hidden.
 * updateFollowButton is public, so it can also be called directly to redraw the button from
 * news.followed.
 */
package com.telrenia.android.localnews.widget.news.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.binding.NewsCommonFirstParagraphBinding
import app.dimen.TimeUtils
import app.dimen.ViewUtils
import app.dispatch4.ClickAction
import app.newsdetail.NewsDetailActionHandler
import app.notice.CommentNoticeClickHandler
import app.main.listeners.ColorRes
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.widget.AvatarView
import androidx.core.content.ContextCompat
import share.image.ShareClickHandler

class NewsCommonFirstParagraphView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_STYLE) {
    /**
     * Public, so callers can reach the child views directly; it is assigned once in init, before
     * any bind method can run.
     */
    val binding: NewsCommonFirstParagraphBinding
    init {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // the single child of this view rather than being merged into it.
        val view =
            LayoutInflater.from(context)
                .inflate(LayoutIds.item_news_common_first_paragraph, this, false)
        addView(view)

        // Looks up a child of the inflated layout and fails when the layout lacks it
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val actionFollow = requireView<TextView>(ViewIds.action_follow)
        val cvHistoryTodayTime = requireView<CardView>(ViewIds.cv_history_today_time)
        // Only checked for presence, so a layout without these ids fails at construction rather
        // than later.
        requireView<LinearLayout>(ViewIds.ll_history_today_time)
        requireView<ConstraintLayout>(ViewIds.media_layout)
        val newTime = requireView<TextView>(ViewIds.new_time)
        val newsTitle = requireView<TextView>(ViewIds.news_title)
        val sourceIcon = requireView<AvatarView>(ViewIds.source_icon)
        val sourceName = requireView<TextView>(ViewIds.source_name)
        val splitLine = requireView<View>(ViewIds.split_line)
        val tvAuthor = requireView<TextView>(ViewIds.tv_author)
        val tvHistoryTodayTime = requireView<AppCompatTextView>(ViewIds.tv_history_today_time)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = NewsCommonFirstParagraphBinding(
            view as ConstraintLayout,
            actionFollow,
            cvHistoryTodayTime,
            newTime,
            newsTitle,
            sourceIcon,
            sourceName,
            splitLine,
            tvAuthor,
            tvHistoryTodayTime
        )
    }

    fun bind(news: News, fontSize: Int, onClickLister: NewsDetailActionHandler) {
        // History news swaps the publish time and its split line for a card showing the formatted
        // day time. Each branch sets all three views, so a later bind with the other kind of news
        // leaves nothing stale.
        if (news.isHistoryNews) {
            binding.cvHistoryTodayTime.visibility = View.VISIBLE
            binding.tvHistoryTodayTime.text = TimeUtils.formatTime(context, news.dayTime, null)
            binding.splitLine.visibility = View.GONE
            binding.newTime.visibility = View.GONE
        } else {
            binding.cvHistoryTodayTime.visibility = View.GONE
            binding.splitLine.visibility = View.VISIBLE
            binding.newTime.visibility = View.VISIBLE
        }

        // Applied before the emptiness check, so the size is set even when the title ends up
        // hidden.
        ViewUtils.setFontSize(binding.newsTitle, fontSize, 22)
        if (news.title.isEmpty()) {
            binding.newsTitle.visibility = View.GONE
        } else {
            binding.newsTitle.text = news.title
            binding.newsTitle.visibility = View.VISIBLE
        }
        binding.newsTitle.isClickable = false

        // Both conditions are needed: a non-empty author whose news has isCopyrighted false stays
        // hidden.
        if (news.author.isNotEmpty() && news.isCopyrighted) {
            binding.tvAuthor.text = news.author
            binding.tvAuthor.visibility = View.VISIBLE
        } else {
            binding.tvAuthor.visibility = View.GONE
        }

        binding.newTime.text = news.getPublish(context)

        bindSource(news)

        // Taps on the follow button, source icon and source name each forward onClickLister and
        // news, with the integer codes passed as they stand.
        ViewUtils.setOnClick(binding.actionFollow, ShareClickHandler(10, onClickLister, news))
        ViewUtils.setOnClick(
            binding.sourceIcon,
            CommentNoticeClickHandler(9, onClickLister, news)
        )
        ViewUtils.setOnClick(binding.sourceName, ClickAction(10, onClickLister, news))
    }

    /**
     * Lets the avatar fill both the icon and the name text. The as? cast passes null for a context
     * that is not a FragmentActivity rather than throwing.
     */
    fun bindSource(news: News) {
        binding.sourceIcon.bindNews(
            news,
            context as? FragmentActivity,
            binding.sourceName
        )

        // Discuss and Post hide the follow button with INVISIBLE, which keeps its space in the
        // layout. Every other type goes to updateFollowButton.
        when (news.objType) {
            ObjTypeEnum.Discuss.type -> {
                binding.actionFollow.visibility = View.INVISIBLE
            }
            ObjTypeEnum.Post.type -> {
                binding.actionFollow.visibility = View.INVISIBLE
            }
            else -> {
                updateFollowButton(news)
            }
        }
    }

    /**
     * Only type New changes the button: it is made visible and labelled from news.followed, where
     * 1 shows Following in colour t4 and any other value shows Follow in c5. For any other type
     * the visibility left from an earlier bind stays unchanged.
     */
    fun updateFollowButton(news: News) {
        if (news.objType == ObjTypeEnum.New.type) {
            binding.actionFollow.visibility = View.VISIBLE
            if (news.followed == 1) {
                binding.actionFollow.run {
                    text = context.getString(StringRes.App_Following)
                    setTextColor(ContextCompat.getColor(context, ColorRes.t4))
                }
            } else {
                binding.actionFollow.run {
                    text = context.getString(StringRes.App_Common_Follow)
                    setTextColor(ContextCompat.getColor(context, ColorRes.c5))
                }
            }
        }
    }

    companion object {
        /**
         * Passed as the defStyleAttr argument, so no theme attribute supplies default styling.
         */
        private const val DEFAULT_STYLE = 0
    }
}
