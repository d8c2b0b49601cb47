/*
 * Shows a media item's follow button, selected and labelled according to whether the item is
 * followed.
 */
package feed.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaFollowBinding
import app.newsui.MediaItemActionHandler
import app.res2.StringRes
import com.telrenia.android.localnews.model.NewsMediaV2

class MediaFollowHolder(private val context: Context, val binding: MediaFollowBinding, val onClickListener: MediaItemActionHandler) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Last media passed to bind; it stays null until the first bind.
     */
    var media: NewsMediaV2? = null

    fun bind(media: NewsMediaV2) {
        this.media = media
        // Only a followStatus of exactly 1 counts as followed; any other value shows the
        // unselected follow label.
        val isFollow = media.followStatus == 1
        binding.tvFollow.isSelected = isFollow
        binding.tvFollow.text = if (isFollow) context.getString(StringRes.App_Following) else context.getString(StringRes.App_Common_Follow)
    }
}
