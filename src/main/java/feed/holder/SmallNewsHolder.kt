/*
 * Binds one news item into a compact list row. bind shades read and unread items differently,
 * shows like and comment counts only when at least one is nonzero, and picks a video or audio
 * badge. Each visibility and color is assigned on every branch, so a recycled row keeps none from
 * its previous item.
 */
package feed.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import app.binding.ItemHistoryPushNewsBinding
import app.dimen.CountFormatter
import app.notice.NoticeClickListener
import app.notice.NoticeFailLoadListener as NoticeImageFailListener

class SmallNewsHolder(
    val context: Context,
    val binding: ItemHistoryPushNewsBinding,
    val onClickLister: NoticeClickListener,
    val onFailLoadImage: NoticeImageFailListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(news: News) {
        // Only isRead == 1 counts as read; any other value gets the unread c5_7 background.
        if (news.isRead == 1) {
            binding.card.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.card.setBackgroundColor(ContextCompat.getColor(context, com.telrenia.android.localnews.R.color.c5_7))
        }

        // When both counts are zero, the icons and numbers are hidden entirely; otherwise both
        // icons stay visible.
        if (news.likeCount == 0 && news.commentCount == 0) {
            binding.tvSmallLike.visibility = View.GONE
            binding.ivSmallLike.visibility = View.GONE
            binding.tvSmallComment.visibility = View.GONE
            binding.ivSmallComment.visibility = View.GONE
        } else {
            binding.ivSmallLike.visibility = View.VISIBLE
            binding.ivSmallComment.visibility = View.VISIBLE
            if (news.likeCount != 0) {
                binding.tvSmallLike.visibility = View.VISIBLE
                binding.tvSmallLike.text = CountFormatter.formatCount(news.likeCount)
            } else {
                // INVISIBLE keeps the number's space, so likeCount 0 with commentCount 5 shows a
                // bare like icon beside the formatted comment count.
                binding.tvSmallLike.visibility = View.INVISIBLE
            }
            if (news.commentCount != 0) {
                binding.tvSmallComment.visibility = View.VISIBLE
                binding.tvSmallComment.text = CountFormatter.formatCount(news.commentCount)
            } else {
                binding.tvSmallComment.visibility = View.INVISIBLE
            }
        }
        // Video wins when both flags are set, and when neither is set the badge is hidden.
        if (news.isVideoNews) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(com.telrenia.android.localnews.R.drawable.icon_video)
        } else if (news.isVoiceNews) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(com.telrenia.android.localnews.R.drawable.ic_audio_frequency_list)
        } else {
            binding.ivType.visibility = View.GONE
        }
        val newsTitleSmall = binding.newsTitleSmall
        // Read titles use t3 and unread ones use t1, matching the background check.
        if (news.isRead == 1) {
            newsTitleSmall.setTextColor(ContextCompat.getColor(context, com.telrenia.android.localnews.R.color.t3))
        } else {
            newsTitleSmall.setTextColor(ContextCompat.getColor(context, com.telrenia.android.localnews.R.color.t1))
        }
    }
}
