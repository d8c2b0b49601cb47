package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.dimen.ViewUtils
import app.font.NewsReadClickListener
import app.ui.base.ClickEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News
import databinding.ViewLocalTopNewsBinding

/**
 * One story of the Local feed's top-news header: its rank badge, title, cover, media and publish
 * time. The header's first story fills the views itself through [binding]; the next ones go
 * through [bind].
 */
class LocalTopNewsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding: ViewLocalTopNewsBinding = ViewLocalTopNewsBinding.inflate(LayoutInflater.from(context), this, true)

    /** The cover image, cleared when the row is recycled. */
    val topNewsImage: ImageView get() = binding.ivCover

    /** Shows [news] as the story ranked [index]; a tap marks it read and reports it to [onClick]. */
    fun bind(
        news: News,
        index: Int,
        onClick: (View, Any, ClickEvent) -> Unit,
        onFailLoadImage: (View, Any, ClickEvent) -> Unit
    ) {
        binding.tvTop1.text = index.toString()
        binding.tvTitle.text = news.title
        binding.tvMediaName.text = news.mediaName
        Glide.with(binding.ivMediaIcon).load(news.mediaIconUrl).into(binding.ivMediaIcon)
        ViewUtils.loadNewsImage(binding.coverContainer, binding.ivCover, null, news, onFailLoadImage)
        binding.tvTime.text = news.getPublish(context)
        binding.root.setOnClickListener(NewsReadClickListener(news, onClick))
    }
}
