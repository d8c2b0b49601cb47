/*
 * Shows a list of NewsMediaV2 entries as discovery media rows, each with a name, an avatar and a
 * follow button. onCreateViewHolder inflates the row layout and builds a binding from three child
 * views, and throws if any of them is absent. onBindViewHolder fills the row and attaches the
 * click handlers. Follow state lives on the holder: setFollowing sets the button's selected flag
 * and label, at bind time from followStatus and again from FollowClickAction when the button is
 * tapped. Follow taps are reported through the SwitchedFunction3 passed to the constructor, which
 * each holder keeps.
 */
package app.feed

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDiscoveryMediaBinding
import app.dimen.CountFormatter
import app.dimen.click
import app.helper.TaskDispatcher
import app.home.action.SwitchedFunction3
import discovery.MediaClickListener
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.widget.AvatarView
import share.image.ShareClickLambda

class MediaAdapter2(val clickListener: MediaClickListener, val followListener: SwitchedFunction3) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only callers fill this list, so they must notify the adapter after editing it for
     * getItemCount and binding to stay in step.
     */
    val items = arrayListOf<NewsMediaV2>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MediaViewHolder -> {
                val itemData: NewsMediaV2? = items[position]

                if (itemData != null) {
                    val binding = holder.binding
                    binding.tvMedia.text = itemData.mediaName
                    binding.ivMediaIcon.setAvatar(CountFormatter.getAvatarBgRes(itemData.mediaId.toLong()), itemData.iconUrl, 20f, itemData.mediaName)
                    binding.rootView.click(ShareClickLambda(5, holder, itemData))
                    // A followStatus of 1 counts as following; any other value, including 0, shows
                    // the Follow label.
                    val followW = itemData.followStatus == 1
                    holder.setFollowing(followW)
                    // The handler captures followW from this bind, so the listener gets the state
                    // from before the tap even though the label flips at once.
                    binding.tvFollow.click(FollowClickAction(itemData, holder, followW))
                }
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = TaskDispatcher.createInflater(viewGroup, "viewGroup")
        val view = inflater.inflate(LayoutIds.item_discovery_media, viewGroup, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = ViewIds.iv_media_icon
        // Each id is passed to g_2.e in turn; a null result skips the rest and falls through to
        // the throw, with missingId still naming that view.
        val mediaIcon = g_2.e(missingId, view) as AvatarView?
        if (mediaIcon != null) {
            missingId = ViewIds.tv_follow
            val followText = g_2.e(missingId, view) as TextView?
            if (followText != null) {
                missingId = ViewIds.tv_media
                val mediaText = g_2.e(missingId, view) as TextView?
                if (mediaText != null) {
                    val binding = ItemDiscoveryMediaBinding(
                        view as LinearLayout,
                        mediaIcon,
                        followText,
                        mediaText
                    )
                    return MediaViewHolder(binding, clickListener, followListener)
                }
            }
        }
        // Reached only when a result was null; the message gives the resource entry name instead
        // of the raw integer id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount() = items.size

    inner class MediaViewHolder(val binding: ItemDiscoveryMediaBinding, val clickListener: MediaClickListener, val followListener: SwitchedFunction3) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * The selected flag and the label always change together, so the button's look and text
         * cannot disagree.
         */
        fun setFollowing(followW: Boolean) {
            binding.tvFollow.isSelected = followW
            binding.tvFollow.text = if (followW) binding.tvFollow.context.getString(StringRes.App_Following)
            else binding.tvFollow.context.getString(StringRes.App_Common_Follow)
        }
    }
}
