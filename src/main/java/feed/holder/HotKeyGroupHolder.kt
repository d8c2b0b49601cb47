/*
 * Shows trending search keywords as chips inside one feed row. The outer holder owns a single
 * HotKeyAdapter, laid out by a row-direction FlexboxLayoutManager. bind replaces the adapter's
 * list with the item's keywords. Each chip's HotKeyHolder keeps its bound DailyTrendingNewsInfo
 * and reports clicks to the callback shared from the outer holder. The adapter picks the follow
 * icon and card color from NewsTagRepository's follow state, which it reads again on every bind.
 */
package feed.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import app.data.NewsTagRepository
import databinding.ItemNewsHotKeyHolderBinding
import databinding.ItemNewsHotKeyBinding
import app.ui.base.ClickEvent
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds
import app.main.listeners.ColorRes
import app.dimen.click

class HotKeyGroupHolder(
    binding: ItemNewsHotKeyHolderBinding,
    val onClickLister: (View, Any?, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val adapter = HotKeyAdapter(onClickLister)

    init {
        val layoutManager = FlexboxLayoutManager(binding.root.context, FlexDirection.ROW)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = this@HotKeyGroupHolder.adapter
        }
    }

    /**
     * This is a full replace: the old list is cleared before adding, so a rebind never keeps
     * keywords from the previous item. notifyDataSetChanged then redraws every chip.
     */
    fun bind(item: NewsModel.HotSearchTermItem) {
        val list = item.list
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    class HotKeyAdapter(val onClickLister: (View, Any?, ClickEvent) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = arrayListOf<DailyTrendingNewsInfo>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                LayoutIds.item_news_hot_key, parent, false
            )
            // The inflated root must be a MaterialCardView; any other root type fails this cast
            // before any child lookup.
            val card = view as MaterialCardView
            // Look up each child view; the id of the first one missing is reported
            var missingId = ViewIds.iv_follow
            val ivFollow = com.google.gson.internal.g_2.e(missingId, view) as AppCompatImageView?
            if (ivFollow != null) {
                missingId = ViewIds.ll_content
                val llContent = com.google.gson.internal.g_2.e(missingId, view) as LinearLayout?
                if (llContent != null) {
                    missingId = ViewIds.tv_hot_key
                    val tvHotKey = com.google.gson.internal.g_2.e(missingId, view) as TextView?
                    if (tvHotKey != null) {
                        // The card is passed twice, as the binding's root and as its card view.
                        val binding = ItemNewsHotKeyBinding(card, card, ivFollow, llContent, tvHotKey)
                        return HotKeyHolder(binding, onClickLister)
                    }
                }
            }
            // This is reached only when a lookup returned null; getResourceName turns missingId
            // into the resource name used in the message.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // The cast holds because onCreateViewHolder only ever creates HotKeyHolder.
            val hotKeyHolder = holder as HotKeyHolder
            val info = items[position]
            // The item is stored on the holder so that its click handlers, which are set once in
            // init, report the item bound at the time of the click.
            hotKeyHolder.info = info
            val binding = hotKeyHolder.binding
            val context = binding.root.context
            binding.tvHotKey.text = info.keywords
            // Followed keywords get the icon_line_determine image on a c5_7 card, and others get
            // icon_line_add on a c2 card. Both branches tint the icon c5.
            if (NewsTagRepository.isTagFollowed(info.keywords.orEmpty())) {
                binding.ivFollow.apply {
                    setImageResource(DrawableIds.icon_line_determine)
                    setColorFilter(
                        ContextCompat.getColor(context, ColorRes.c5)
                    )
                }
                binding.card.apply {
                    setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.c5_7))
                }
            } else {
                binding.ivFollow.apply {
                    setImageResource(DrawableIds.icon_line_add)
                    setColorFilter(
                        ContextCompat.getColor(context, ColorRes.c5)
                    )
                }
                binding.card.apply {
                    setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.c2))
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class HotKeyHolder(
        val binding: ItemNewsHotKeyBinding,
        val onClickLister: (View, Any?, ClickEvent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /** The row's click callback, as its click handlers reach it. */
        val onClickListener = onClickLister

        /**
         * Null until the first bind; onBindViewHolder overwrites it each time the holder is
         * reused.
         */
        var info: DailyTrendingNewsInfo? = null

        init {
            binding.llContent.click {
                onClickLister(it, info, ClickEvent.CLICK_ITEM)
            }
            // The icon only asks to follow a keyword that is not yet followed. Tapping it on a
            // followed keyword acts like tapping the row and sends CLICK_ITEM.
            binding.ivFollow.click {
                if (NewsTagRepository.isTagFollowed(info?.keywords.orEmpty())) {
                    onClickLister(it, info, ClickEvent.CLICK_ITEM)
                } else {
                    onClickLister(it, info, ClickEvent.CLICK_FOLLOW)
                }
            }
        }
    }
}
