/*
 * Binds one News item into a normal-style feed row and wires up its clicks. bind fills the rank
 * badge, title, media name, time, avatar and image, then attaches new listeners that hold the
 * current item. updateReadState sets the title color from the read flag, and can be called on its
 * own to refresh a row that is already bound.
 */
package app.feed.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsStyleNormalBinding
import app.dimen.ViewUtils
import app.main.listeners.ColorRes
import app.res2.DrawableIds
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News

class NewsViewHolder2(
    val context: Context,
    val binding: ItemNewsStyleNormalBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /** The row's click callback, as its click listener reaches it. */
    val onClickListener = onClickLister

    /**
     * Last item passed to bind; null until the first bind call.
     */
    var news: News? = null

    fun bind(news: News, position: Int) {
        this.news = news
        binding.run {
            // The first three positions get a "hot" rank badge
            if (position == 0) {
                topNum.visibility = View.VISIBLE
                topNum.setImageResource(DrawableIds.icon_hot1)
            } else if (position == 1) {
                topNum.visibility = View.VISIBLE
                topNum.setImageResource(DrawableIds.icon_hot2)
            } else if (position == 2) {
                topNum.visibility = View.VISIBLE
                topNum.setImageResource(DrawableIds.icon_hot3)
            } else {
                // Hiding the badge matters because holders are recycled: a row that once sat at
                // positions 0 to 2 would otherwise keep its old badge.
                topNum.visibility = View.GONE
            }

            tvTitle.text = news.title
            tvMediaName.text = news.mediaName
            tvNewsTime.text = news.getPublish(context)
            updateReadState(news)
            avatarView.bindNews(news)

            ViewUtils.loadNewsImage(binding.newsImageView, binding.ivNewsImage, null, news, onFailLoadImage)
            // New listeners are built on every bind so they hold this item, not one from an
            // earlier use of the recycled holder.
            val listener = MixedActionClickListener(0, news, this@NewsViewHolder2)
            root.setOnClickListener(listener)
            val sourceListener = NewsSourceItemClickListener(this@NewsViewHolder2, news)
            avatarView.setOnClickListener(sourceListener)
        }

    }

    /**
     * An isRead of exactly 1 gives color t3, and any other value gives t1. The publish time is
     * also rewritten here, so a caller that refreshes only the read state gets a current time too.
     */
    fun updateReadState(news: News) {
        val binding = binding
        binding.tvNewsTime.text = news.getPublish(context)
        if (news.isRead == 1) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, ColorRes.t3))
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, ColorRes.t1))
        }
    }
}
