/*
 * Holds the follow-media header row, whose inner RecyclerView gets one FollowMediaAdapter built on
 * the first bind and reused for every later bind.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemFollowMediasHeaderBinding
import app.feed.FollowMediaAdapter
import app.callback.ClickCallback
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.NewsModel

class FollowMediaViewHolder(val binding: ItemFollowMediasHeaderBinding, val onClickListener: ClickCallback<View, Any, ClickEvent, Unit>) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Stays null until bind runs, then keeps the same instance for the life of the holder.
     */
    var adapter: FollowMediaAdapter? = null
    fun bind(mediaItem: NewsModel.FollowMediaItem) {
        if (adapter == null) {
            adapter = FollowMediaAdapter(onClickListener).also {
                binding.recyclerView.adapter = it
            }
        }
        adapter?.let {
            // Each bind replaces the adapter's item and redraws the whole inner list.
            it.followItem = mediaItem
            it.notifyDataSetChanged()
        }
    }

}
