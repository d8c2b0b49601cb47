/*
 * Lists NewsMediaV2 rows with an icon, a name and a follow button, diffed by MediaDiffCallback.
 * onCreateViewHolder inflates item_search_media and builds MediaFollowBinding from three required
 * children, throwing if one is absent. The full bind fills the row, loads the icon with Glide,
 * wires the row and follow clicks and calls holder.bind. updateFollowState changes followStatus in
 * place and notifies with a payload, which routes to the payload overload that only calls
 * holder.bind.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.binding.MediaFollowBinding
import app.callbacks.ClickActionHandler
import app.callbacks.UiActionHandler
import app.diff.MediaDiffCallback
import app.dimen.ViewUtils
import app.newsui.MediaItemActionHandler
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsMediaV2
import feed.holder.MediaFollowHolder

class MediaAdapter(val context: Context, val onClickLister: MediaItemActionHandler) :
    ListAdapter<NewsMediaV2, MediaFollowHolder>(MediaDiffCallback()) {

    override fun onBindViewHolder(holder: MediaFollowHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.media = item
        val itemBinding = holder.binding
        itemBinding.tvMedia.text = item.mediaName
        val ivMediaIcon = itemBinding.ivMediaIcon
        // centerCrop with a placeholder, so a recycled row shows menu_icon_bg until the new icon
        // arrives.
        Glide.with(ivMediaIcon).load(item.iconUrl).centerCrop()
            .placeholder(R.drawable.menu_icon_bg)
            .into(ivMediaIcon)
        ViewUtils.setOnClick(itemBinding.root, UiActionHandler(holder, 17))
        ViewUtils.setOnClick(itemBinding.tvFollow, ClickActionHandler(holder, 13))
        holder.bind(item)
    }

    /** Marks the media followed or not and redraws its row. */
    fun updateFollowState(mediaId: Int, isFollow: Boolean) {
        // Updates every item whose mediaId matches, not just the first, by mutating the listed
        // objects directly instead of submitting a new list.
        currentList.forEachIndexed { index, media ->
            if (media.mediaId == mediaId) {
                media.followStatus = if (isFollow) 1 else 0
                notifyItemChanged(index, "changeFollow")
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFollowHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_search_media, parent, false)
        // 记录当前查找的 id，缺失时用于报错
        var missingId = R.id.iv_media_icon
        // Each result is cast and null-checked in turn, and missingId advances only after a
        // non-null result, so the exception names the first id whose result was null.
        val ivMediaIcon = com.google.gson.internal.g_2.e(missingId, inflate) as ShapeableImageView?
        if (ivMediaIcon != null) {
            missingId = R.id.tv_follow
            val tvFollow = com.google.gson.internal.g_2.e(missingId, inflate) as TextView?
            if (tvFollow != null) {
                missingId = R.id.tv_media
                val tvMedia = com.google.gson.internal.g_2.e(missingId, inflate) as TextView?
                if (tvMedia != null) {
                    val mediaFollowBinding = MediaFollowBinding(
                        inflate as LinearLayout, ivMediaIcon, tvFollow, tvMedia
                    )
                    return MediaFollowHolder(context, mediaFollowBinding, onClickLister)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                inflate.resources.getResourceName(missingId)
            )
        )
    }

    override fun onBindViewHolder(
        holder: MediaFollowHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any non-empty payload, such as "changeFollow", only calls holder.bind and skips the
        // name, icon and click setup; an empty payload list does the full bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position) ?: return
            holder.bind(item)
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
