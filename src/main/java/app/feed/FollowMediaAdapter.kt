/*
 * Lays out a strip of followed media sources from followItem: one cell per entry in medias, plus
 * one trailing cell that is either a "+N" more-media card or a discover card. getItemViewType
 * picks the trailing cell's type from medias.size and num. onCreateViewHolder maps each type to a
 * binding and holder class, and onBindViewHolder branches on that holder class. Every cell is
 * sized to holder.columnCount / 5, with its icon at 70% of that width. Clicks reach the shared
 * onClickListener either directly or through listener objects built from the holder.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import app.binding.ItemFollowTopMediaBinding
import app.binding.ItemFollowTopMediaDiscoverBinding
import app.binding.ItemFollowTopMediaLastBinding
import app.dimen.click
import androidx.core.content.res.ResourcesCompat
import app.home.adapter.ActionClickListener
import app.home.adapter.MediaSourceClickListener
import app.home.adapter.MediaSourceViewHolder
import app.home.adapter.NewsCardViewHolder
import app.home.adapter.NewsGridViewHolder
import app.main.listeners.FontIds
import app.callback.ClickCallback
import app.ui.base.ClickEvent

/**
 * onClickListener is handed to every holder at creation and is also invoked directly by the
 * discover cell.
 */
class FollowMediaAdapter(val onClickListener: ClickCallback<View, Any, ClickEvent, Unit>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_LAST = 2
        const val TYPE_DISCOVER = 3
    }

    /**
     * This is the source of all rows, and null means an empty list. Nothing here notifies the
     * adapter when it is replaced, so a refresh depends on the caller issuing a notify call.
     */
    var followItem: NewsModel.FollowMediaItem? = null

    /**
     * Every position below medias.size is a media cell, and only the last position differs. For
     * example, medias.size 3 with num 3 gives three items then TYPE_DISCOVER, medias.size 4 with
     * num 9 gives four items then TYPE_LAST, and medias.size 6 gives TYPE_LAST whatever num is.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // getItemCount is 0 while followItem is null, so this branch only guards the !! calls
            // below.
            followItem == null -> TYPE_ITEM
            followItem!!.medias.size <= 4 -> {
                if (followItem!!.num <= 4) {
                    if (position < followItem!!.medias.size) {
                        TYPE_ITEM
                    } else TYPE_DISCOVER
                } else {
                    // 多余4个已关注
                    if (position < followItem!!.medias.size) {
                        TYPE_ITEM
                    } else TYPE_LAST
                }
            }
            else -> {
                // 已关注>4
                if (position < followItem!!.medias.size) {
                    TYPE_ITEM
                } else TYPE_LAST
            }
        }
    }

    override fun getItemCount(): Int {
        // The +1 is the trailing LAST or DISCOVER cell.
        return if (followItem == null) 0 else followItem!!.medias.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsCardViewHolder -> followItem?.let {
                // This is the count shown beyond four sources; for example, num 9 gives "+5".
                val leftMediaNum: Int = it.num - 4

                holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
                    // This uses integer division, so a columnCount of 1080 gives a width of 216.
                    width = holder.columnCount / 5
                }

                // A failure in the font lookup or in setting the counter is only printed, so the
                // card still gets its icon size and click listener below.
                try {
                    holder.binding.mediaNum.apply {
                        animationDelay = 500
                        animationDuration = 1500
                        typeface = ResourcesCompat.getFont(
                            holder.binding.root.context,
                            FontIds.barlow_condensed
                        )
                    }
                    holder.binding.mediaNum.text = "+$leftMediaNum"

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val mediaIcon = holder.binding.sourceIcon
                mediaIcon.layoutParams = mediaIcon.layoutParams.apply {
                    // The division happens in integers before scaling: 1080 / 5 = 216, times 0.7 =
                    // 151.2, which is truncated to 151.
                    width = (holder.columnCount / 5 * 0.7).toInt()
                    height = (holder.columnCount / 5 * 0.7).toInt()
                }

                holder.binding.root.setOnClickListener(
                    ActionClickListener(
                        holder,
                        0
                    )
                )
            }
            is NewsGridViewHolder -> {
                holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
                    width = holder.columnCount / 5
                }
                val mediaIcon = holder.binding.sourceIcon
                mediaIcon.layoutParams = mediaIcon.layoutParams.apply {
                    width = (holder.columnCount / 5 * 0.7).toInt()
                    height = (holder.columnCount / 5 * 0.7).toInt()
                }
                // The discover cell bypasses the holder and reports a new DiscoverMedia with
                // ClickEvent.DiscoverMediaSource straight to onClickListener.
                holder.binding.root.click {
                    onClickListener.invoke(
                        holder.binding.root, DiscoverMedia(), ClickEvent.DiscoverMediaSource
                    )
                }
            }
            is MediaSourceViewHolder -> {
                followItem?.let {
                    // position indexes medias directly, because getItemViewType only yields this
                    // holder's type for positions below medias.size.
                    val media: NewsMediaV2 = it.medias[position]
                    holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
                        width = holder.columnCount / 5
                    }

                    val mediaIcon = holder.binding.sourceIcon
                    mediaIcon.layoutParams = mediaIcon.layoutParams.apply {
                        width = (holder.columnCount / 5 * 0.7).toInt()
                        height = (holder.columnCount / 5 * 0.7).toInt()
                    }
                    holder.binding.sourceName.text = media.mediaName
                    // Glide fills the icon view from iconUrl, center-cropped.
                    Glide.with(mediaIcon).load(media.iconUrl).centerCrop().into(mediaIcon)
                    holder.binding.root.setOnClickListener(
                        MediaSourceClickListener(
                            holder,
                            media
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // TYPE_ITEM and any unknown type fall through to the media source cell.
        when (viewType) {
            TYPE_LAST -> {
                val binding = ItemFollowTopMediaLastBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return NewsCardViewHolder(
                    binding,
                    onClickListener
                )
            }
            TYPE_DISCOVER -> {
                val binding = ItemFollowTopMediaDiscoverBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return NewsGridViewHolder(binding, onClickListener)
            }
            else -> {
                val binding = ItemFollowTopMediaBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MediaSourceViewHolder(
                    binding,
                    onClickListener
                )
            }
        }
    }
}
