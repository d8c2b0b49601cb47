/*
 * Tap handler for a follow button that flips the label at once, then reports the follow state from
 * before the tap.
 */
package app.feed

import android.view.View
import com.telrenia.android.localnews.model.NewsMediaV2

class FollowClickAction(private val media: NewsMediaV2, private val holder: MediaAdapter2.MediaViewHolder, private val following: Boolean) : Function1<View, Unit> {
    override fun invoke(v: View) {
        holder.setFollowing(media.followStatus != 1)
        holder.followListener.invoke(v, media, following)
    }
}
