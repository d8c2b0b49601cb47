/*
 * Shows NewsModel entries in one normal-style row layout, diffed by NewsDiffCallback. Only
 * SearchNewsItem and NorPostItem are bound, both through holder.bind with their news; other
 * variants leave the row's previous content in place. Every holder gets the same click and
 * image-failure callbacks.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemNewsStyleNormalBinding
import app.callback.ClickCallback
import app.ui.base.ClickEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.NewsModel
import feed.holder.NewsItemHolder2

class NewsAdapter(
    val context: Context,
    val onClickLister: ClickCallback<View, Any, ClickEvent, Unit>,
    val onFailLoadImage: ClickCallback<View, Any, ClickEvent, Unit>
) : ListAdapter<NewsModel, NewsItemHolder2>(NewsDiffCallback()) {

    override fun onBindViewHolder(holder: NewsItemHolder2, position: Int) {
        val item = getItem(position)
        when (item) {
            is NewsModel.SearchNewsItem -> holder.bind(item.news)
            is NewsModel.NorPostItem -> holder.bind(item.news)
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsItemHolder2 {
        val binding = ItemNewsStyleNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsItemHolder2(context, binding, onClickLister, onFailLoadImage)
    }

    /**
     * Clears Glide requests on both images when a row is recycled, so a late load cannot land in
     * the reused view; exceptions are printed and swallowed.
     */
    override fun onViewRecycled(holder: NewsItemHolder2) {
        super.onViewRecycled(holder)
        val binding = holder.binding
        try {
            val ivFirst = binding.ivFirst
            val ivAvatar = binding.ivAvatar
            try {
                Glide.with(ivFirst).clear(binding.ivFirst)
                Glide.with(ivAvatar).clear(ivAvatar)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: NewsItemHolder2, position: Int, payloads: MutableList<Any>) {
        // With a payload, only SearchNewsItem rows refresh their read state, and other variants
        // ignore the update; an empty payload list falls back to the full bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            if (item != null && item is NewsModel.SearchNewsItem) {
                holder.bindReadState(item.news)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
