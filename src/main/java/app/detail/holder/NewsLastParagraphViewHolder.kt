/*
 * Drives the last-paragraph row of a news detail list: extra content, the comment divider, and
 * five reaction chips with their counts and highlight. A reaction click goes through
 * onEmojiClicked, which changes the counts on the News, may post a rating request, reports the
 * change and then redraws via updateReactionCounts. syncInteraction and loadInteraction reach the
 * same redraw from outside. lastParagraph must be set before updateCommentLine or syncInteraction
 * do anything. loadInteraction suspends and switches to the main thread only for view work.
 */
package app.detail.holder

import app.repository.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsLastParagraphBinding
import app.dimen.Analytics
import app.dimen.CountFormatter
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.newsdetail.NewsDetailActionHandler
import app.res2.DrawableIds
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.core.eventbus.RateInvokeEvent
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.getEmojiEventName
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV

class NewsLastParagraphViewHolder(
    val context: FragmentActivity,
    val binding: NewsLastParagraphBinding,
    val onClickLister: NewsDetailActionHandler
) : RecyclerView.ViewHolder(binding.root) {
    var lastParagraph: ParagraphModel.NewsLastParagraph? = null

    companion object {
        /**
         * Plays a pop in three parts: the icon grows to 1.5x while the count scales in from
         * nothing and rises 30 px; then the icon shrinks back; finally the count shrinks and drops
         * back. Timeline: the first part runs 0–200 ms, and the icon shrink uses the animator
         * default of 300 ms, ending near 500 ms. The count's 200 ms delay and 200 ms run then end
         * near 900 ms.
         */
        fun playReactionAnimation(iconView: AppCompatImageView, countView: TextView) {
            // Step 1: Icon zoom in
            val scaleUpX = ObjectAnimator.ofFloat(iconView, "scaleX", 1.0f, 1.5f)
            val scaleUpY = ObjectAnimator.ofFloat(iconView, "scaleY", 1.0f, 1.5f)
            val iconScaleUp = AnimatorSet().apply {
                play(scaleUpX).with(scaleUpY)
            }

            // Step 1: Count zoom in (from 0 to 1.0)
            val countScaleInX = ObjectAnimator.ofFloat(countView, "scaleX", 0.0f, 1.0f)
            val countScaleInY = ObjectAnimator.ofFloat(countView, "scaleY", 0.0f, 1.0f)
            val countMoveUp = ObjectAnimator.ofFloat(countView, "translationY", 0.0f, -30.0f)
            val countScaleIn = AnimatorSet().apply {
                play(countScaleInX).with(countScaleInY).with(countMoveUp)
            }

            val step1 = AnimatorSet().apply {
                playTogether(iconScaleUp, countScaleIn)
                duration = 200
                // The duration and interpolator set on this parent set apply to the animations of
                // both inner sets. With tension 1.5 the scales briefly pass their end values
                // before they settle.
                interpolator = OvershootInterpolator(1.5f) // Add bounce effect
            }

            // Step 2: Icon zoom out
            val scaleDownX = ObjectAnimator.ofFloat(iconView, "scaleX", 1.5f, 1.0f)
            val scaleDownY = ObjectAnimator.ofFloat(iconView, "scaleY", 1.5f, 1.0f)
            val iconScaleDown = AnimatorSet().apply {
                play(scaleDownX).with(scaleDownY)
            }

            val countScaleOutX = ObjectAnimator.ofFloat(countView, "scaleX", 1.0f, 0.0f)
            val countScaleOutY = ObjectAnimator.ofFloat(countView, "scaleY", 1.0f, 0.0f)
            val countMoveDown = ObjectAnimator.ofFloat(countView, "translationY", -30.0f, 0.0f)
            // Count zoom out
            val countScaleOut = AnimatorSet().apply {
                play(countScaleOutX).with(countScaleOutY).with(countMoveDown)
                duration = 200
                // The delay counts from when this set is started, which is after the icon shrink
                // ends.
                startDelay = 200
            }

            // Play both steps sequentially
            AnimatorSet().apply {
                // before and after chain the three parts in order, so step1 and countScaleOut
                // never overlap.
                play(step1).before(iconScaleDown)
                play(countScaleOut).after(iconScaleDown)
                start()
            }
        }
    }

    fun showMoreContent(contentMaxLine: Int, contentStr: String) {
        binding.moreContent.text = contentStr
        ViewUtils.formatContent(binding.moreContent, contentMaxLine, 17)
    }

    fun updateCommentLine() {
        // Nothing changes while no paragraph is bound, so the divider keeps its last state.
        lastParagraph?.let {
            if (it.hideLine) {
                binding.commentLayout.commentLine.isGone = true
            }else{
                binding.commentLayout.commentLine.isVisible = true
            }
        }
    }

    fun onEmojiClicked(dockEmojiEnum: DockEmojiEnum, news: News) {
        // isLiked is compared with DockEmojiEnum.type, so a positive value names the current
        // reaction and zero or less means none.
        val lastEmoji1 = news.isLiked
        //记录上次emoj;
        var lastEmojiEnum: DockEmojiEnum? = null
        if (lastEmoji1 > 0) {
            // The first enum with that type is taken. An unknown code leaves lastEmojiEnum null
            // and removes nothing.
            val list = DockEmojiEnum.values().filter { it.type == lastEmoji1 }
            if (list.isNotEmpty()) {
                lastEmojiEnum = list[0]
                news.reactionCountAdd(-1, lastEmojiEnum)
            }
        }
        // Tapping the current reaction again only removes it. Example: with HAPPY chosen, tapping
        // HAPPY gives HAPPY −1, while tapping THUMBS gives HAPPY −1 and THUMBS +1.
        if (lastEmojiEnum != null && lastEmojiEnum == dockEmojiEnum) {
            //do nothing
        } else {
            val eventName = dockEmojiEnum.getEmojiEventName()
            Analytics.logEvent("NewsDetail_Reaction_Click", "Reaction", eventName)
            news.reactionCountAdd(1, dockEmojiEnum)
            NewsEvent.onNewsEvent(news, eventName)
            // 评分触发
            val from = RateDialogFragment.RateFrom.LIKE_UNLIKE
            try {
                // The flag is stored as true right before it is read back below, so when both
                // store calls succeed, posting depends only on the done flag.
                MMKV.defaultMMKV().encode("grade_review_from_like_unlike_action", true)
            } catch (e: Exception) {
                e.toString()
            }
            // A missing key reads as true, and a failing read also counts as done.
            val done = try {
                MMKV.defaultMMKV().decodeBool("grade_review_like_unlike_done", true)
            } catch (e: Exception) {
                e.toString()
                true
            }
            if (done) {
                // A failing read gives false, so no rating request is posted.
                val fromLike = try {
                    MMKV.defaultMMKV().decodeBool("grade_review_from_like_unlike_action", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (fromLike) {
                    val event = RateInvokeEvent(from)
                    val viewModel = ViewModelStoreHolder.eventViewModel
                    // Nothing is posted when no event view model is held.
                    viewModel?.postEvent(true, RateInvokeEvent::class.java.name, event)
                }
            }
        }

        LikeShareView.LikeShareHelper.updateLikeShare(news, LikeShareEventFromEnum.FROM_DETAIL_EMOJI, true)
        // Gets lastEmoji1, the reaction code read before any count change in this call.
        LikeShareView.LikeShareHelper.upLoadNewsLike(news, lastEmoji1)
        updateReactionCounts(news)
        binding.interactionView.setContentData(news)
    }

    /**
     * Each chip first gets the plain background and is shown only with a positive count, formatted
     * by CountFormatter. After that, the current reaction, if any, gets the highlighted
     * background. Resetting first clears a highlight left from an earlier bind or reaction.
     * Example: with like 3, angry 0 and the current reaction THUMBS, tvLike is shown highlighted
     * with its formatted 3 and tvAngry is hidden.
     */
    fun updateReactionCounts(news: News) {
        val like = news.getShowReactionCountByEnum(DockEmojiEnum.THUMBS)
        val angry = news.getShowReactionCountByEnum(DockEmojiEnum.ANGRY)
        val happy = news.getShowReactionCountByEnum(DockEmojiEnum.HAPPY)
        val sweat = news.getShowReactionCountByEnum(DockEmojiEnum.SWEAT)
        val surprised = news.getShowReactionCountByEnum(DockEmojiEnum.SURPRISED)
        // 1. 默认不选中-刷新show/hide与背景
        binding.tvLike.setBackgroundResource(
            DrawableIds.bg_radius26_58697b)
        if (like > 0) {
            binding.tvLike.isVisible = true
            binding.tvLike.text = CountFormatter.formatCount(like)
        } else {
            binding.tvLike.isVisible = false
        }

        binding.tvAngry.setBackgroundResource(
            DrawableIds.bg_radius26_58697b)
        if (angry > 0) {
            binding.tvAngry.isVisible = true
            binding.tvAngry.text = CountFormatter.formatCount(angry)
        } else {
            binding.tvAngry.isVisible = false
        }

        binding.tvHappy.setBackgroundResource(
            DrawableIds.bg_radius26_58697b)
        if (happy > 0) {
            binding.tvHappy.isVisible = true
            binding.tvHappy.text = CountFormatter.formatCount(happy)
        } else {
            binding.tvHappy.isVisible = false
        }

        binding.tvSweat.setBackgroundResource(
            DrawableIds.bg_radius26_58697b)
        if (sweat > 0) {
            binding.tvSweat.isVisible = true
            binding.tvSweat.text = CountFormatter.formatCount(sweat)
        } else {
            binding.tvSweat.isVisible = false
        }

        binding.tvSurprise.setBackgroundResource(
            DrawableIds.bg_radius26_58697b)
        if (surprised > 0) {
            binding.tvSurprise.isVisible = true
            binding.tvSurprise.text = CountFormatter.formatCount(surprised)
        } else {
            binding.tvSurprise.isVisible = false
        }

        val reactionEmoji = news.reactionEmojiEnum()
        when (reactionEmoji) {
            DockEmojiEnum.THUMBS -> {
                binding.tvLike.setBackgroundResource(
                    DrawableIds.bg_radius22_c5)
            }
            DockEmojiEnum.HAPPY -> {
                binding.tvHappy.setBackgroundResource(
                    DrawableIds.bg_radius22_c5)
            }
            DockEmojiEnum.SWEAT -> {
                binding.tvSweat.setBackgroundResource(
                    DrawableIds.bg_radius22_c5)
            }
            DockEmojiEnum.SURPRISED -> {
                binding.tvSurprise.setBackgroundResource(
                    DrawableIds.bg_radius22_c5)
            }
            DockEmojiEnum.ANGRY -> {
                binding.tvAngry.setBackgroundResource(
                    DrawableIds.bg_radius22_c5)
            }
            // With no current reaction, every chip keeps the plain background.
            null -> {
            }
        }
    }

    /** The bar under the article changed the news: its reaction counts are shown again. */
    fun syncInteraction() {
        lastParagraph?.news?.let { updateReactionCounts(it) }
    }

    /** Shows the reactions of the stored copy of [news] once it was read off the main thread. */
    suspend fun loadInteraction(news: News) {
        // With no stored copy, the method returns without touching the news or the views.
        val stored = NewsRepository.getNewsById(news.newsId) ?: return
        // The passed News is changed on the calling dispatcher, before the switch to main for the
        // view updates.
        news.updateReactionInfo(stored)
        withContext(Dispatchers.Main) {
            updateReactionCounts(news)
            binding.interactionView.setContentData(news)
        }
    }
}
