package app.detail.holder

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsHtmlFirstParagraphContentBinding
import app.newsdetail.NewsDetailActionHandler

/** The header of an HTML news (title, source, follow button) above its web body. */
class NewsHtmlFirstParagraphViewHolder(
    val context: FragmentActivity,
    val binding: ItemNewsHtmlFirstParagraphContentBinding,
    val listener: NewsDetailActionHandler,
) : RecyclerView.ViewHolder(binding.root)
