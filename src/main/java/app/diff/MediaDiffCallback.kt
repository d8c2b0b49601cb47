package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.NewsMediaV2

/** The followed-media list's diff: one row per media, redrawn when anything of it changed. */
class MediaDiffCallback : DiffUtil.ItemCallback<NewsMediaV2>() {
    override fun areItemsTheSame(oldItem: NewsMediaV2, newItem: NewsMediaV2): Boolean = oldItem.mediaId == newItem.mediaId

    override fun areContentsTheSame(oldItem: NewsMediaV2, newItem: NewsMediaV2): Boolean = oldItem == newItem
}
