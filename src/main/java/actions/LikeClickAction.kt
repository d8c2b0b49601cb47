package actions

import android.view.View
import app.binding.CollectionItemBinding
import app.dimen.CountFormatter.formatCount
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

/**
 * The like button of a video row's actions (VideoPagerAdapter.bindNews, kind 3): a tap without a reaction
 * likes the video (its like animation plays), a tap with one takes it back; the count shows again and the
 * reaction is sent as the article page's reactions are.
 */
class LikeClickAction(private val kind: Int, private val news: News, private val binding: CollectionItemBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            3 -> {
                val oldType = news.isLiked
                if (oldType == 0) {
                    news.reactionCountAdd(1, DockEmojiEnum.THUMBS)
                    binding.ivLike.visibility = View.GONE
                    binding.lottieLike.visibility = View.VISIBLE
                    binding.lottieLike.progress = 0f
                    binding.lottieLike.playAnimation()
                } else {
                    news.reactionCountAdd(-1, news.reactionEmojiEnum())
                    binding.ivLike.visibility = View.VISIBLE
                    binding.lottieLike.visibility = View.INVISIBLE
                }
                binding.tvLike.text = if (news.likeCount == 0) view.context.getString(R.string.App_Like)
                else formatCount(news.showReactionCount)
                LikeShareView.LikeShareHelper.upLoadNewsLike(news, oldType)
            }
        }
    }
}
