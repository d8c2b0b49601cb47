/*
 * Prepares the comment screen after it opens. It loads the news item off the main thread, then
 * does all view setup back on the caller's context. That setup covers the tappable guideline text,
 * the add-post group, the click handlers, a text watcher that styles the Send button, the reply
 * hint, a one-time guide animation and the restored location choice. It ends by showing the
 * keyboard once the comment field is laid out. The view work below requires run to be called from
 * a coroutine on the main thread.
 */
package app.comment.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import app.dimen.CacheStore
import app.dimen.GuideSpan
import app.dimen.ViewUtils
import app.dispatch4.ActionDispatcher
import app.dispatch4.CallbackDispatcher
import app.dispatch4.DispatchLambda
import app.dispatch4.EventHandler
import app.main.listeners.ColorRes
import app.res2.DrawableIds
import app.res2.StringRes
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.NewsRepository
import share.image.ClickDispatcher
import androidx.core.view.OneShotPreDrawListener

class InitCommentCoroutine(
    val activity: NewsCommentActivity
) {
    suspend fun run() {
        // Only the repository call moves to Dispatchers.IO, and withContext resumes on the calling
        // context for the view code below.
        val result = withContext(Dispatchers.IO) {
            NewsRepository.getNewsById(activity.newsId)
        }
        // The result may be null. The add-post check below treats null news as a reason to hide
        // the group.
        activity.news = result as News?
        val binding = activity.binding
        val isAgreeCommunityGuidelines =
            CacheStore.getBoolean("is_agree_community_guidelines")
        val tvCommunityGuide = binding.tvCommunityGuide
        // The flag is set by CommentAction kind 0, which also hides this text when the user
        // accepts.
        if (isAgreeCommunityGuidelines) {
            tvCommunityGuide.visibility = View.GONE
        } else {
            tvCommunityGuide.visibility = View.VISIBLE
            val format =
                activity.getString(StringRes.App_Comment_Guideline_Accept)
            val guide = activity.getString(StringRes.App_Comment_Guide)
            val formatted = String.format(format, guide)
            val spannable = SpannableString(formatted)
            val span = GuideSpan(
                ContextCompat.getColor(activity, ColorRes.t6),
                GuidelinesDialogLauncher(activity, binding, 0)
            )
            val index = formatted.indexOf(guide)
            spannable.setSpan(span, index, guide.length + index, 0)
            tvCommunityGuide.text = spannable
            // LinkMovementMethod lets the span receive taps. The transparent highlight hides the
            // press highlight on the tapped span.
            tvCommunityGuide.movementMethod = LinkMovementMethod.getInstance()
            tvCommunityGuide.setHighlightColor(
                ContextCompat.getColor(activity, android.R.color.transparent)
            )
        }
        val news = activity.news
        // The group shows only when the news has loaded, is not a post discussion and replyId is
        // negative. For example, replyId -1 shows it, and replyId 5 hides it.
        binding.groupAddPost.visibility =
            if (news != null && !news.isNewsPostDiscuss && activity.replyId < 0L) View.VISIBLE else View.GONE
        val clRoot = binding.clRootContent
        ViewUtils.setOnClick(clRoot, ActionDispatcher(activity, 18))
        binding.clickArea.isClickable = true
        ViewUtils.setOnClick(binding.viewAddPostClick, CallbackDispatcher(activity, 13))
        ViewUtils.setOnClick(binding.viewLocationClick, EventHandler(activity, 14))
        ViewUtils.setOnClick(binding.ivBig, DispatchLambda(6, activity, binding))
        ViewUtils.setOnClick(binding.ivSmall, ClickDispatcher(3, activity, binding))
        val etComment = binding.etComment
        etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This runs after every edit. Send is enabled only when the text is non-empty and
            // checkLogin(false) passes. Text longer than maxLength keeps Send enabled but shows a
            // toast on each further edit; for example, with maxLength 500, typing the 501st
            // character shows the toast.
            override fun afterTextChanged(editable: Editable?) {
                NewsCommentActivity.updateSubmitState(activity)
                val tvSend = binding.tvSend
                if (editable != null && editable.length != 0 && activity.checkLogin(false)) {
                    tvSend.setTextColor(Color.parseColor("#ffffff"))
                    tvSend.setBackgroundResource(DrawableIds.bg_radius4_c5)
                    tvSend.isEnabled = true
                    if (editable.length > activity.maxLength) {
                        ViewUtils.showToast(StringRes.App_Comment_Characters)
                    }
                } else {
                    tvSend.setBackgroundResource(DrawableIds.bg_radius4_c2)
                    tvSend.setTextColor(ContextCompat.getColor(tvSend.context, ColorRes.c3))
                    tvSend.isEnabled = false
                }
            }
        })
        val tvSend = binding.tvSend
        ViewUtils.setOnClick(tvSend, ClickActionHandler(0, activity, binding))
        // An empty replyToName gives the plain hint. Otherwise the name is formatted into the
        // reply hint.
        if (activity.replyToName.length == 0) {
            etComment.setHint(StringRes.App_Comment_Add)
        } else {
            val replyToName = activity.getString(StringRes.App_Comment_Reply_Someone, activity.replyToName)
            etComment.setHint(replyToName)
        }
        // Send starts in the same disabled style as the empty-text branch, because the watcher
        // fires only on changes.
        tvSend.isEnabled = false
        tvSend.setBackgroundResource(DrawableIds.bg_radius4_c2)
        tvSend.setTextColor(ContextCompat.getColor(tvSend.context, ColorRes.c3))
        val hasShowGuide = CacheStore.getBoolean("has_show_add_comment_guid")
        // The flag is written as soon as the animation starts, so later runs skip this block even
        // if this animation is cut short.
        if (!hasShowGuide) {
            val guideAddPost = binding.guideAddPost
            guideAddPost.alpha = 0f
            val guideLocation = binding.guideLocation
            guideLocation.alpha = 0f
            guideAddPost.visibility = View.VISIBLE
            guideLocation.visibility = View.VISIBLE
            // The five alpha values are spread evenly over the animation's fraction. Over 4000 ms
            // each view fades in during roughly the first quarter, stays opaque and fades out in
            // the last quarter, with the default interpolator shifting the exact timing.
            val animator1 = ObjectAnimator.ofFloat(
                guideAddPost,
                View.ALPHA,
                0f,
                1f,
                1f,
                1f,
                0f
            )
            val animator2 = ObjectAnimator.ofFloat(
                guideLocation,
                View.ALPHA,
                0f,
                1f,
                1f,
                1f,
                0f
            )
            val animatorSet = activity.guideAnimatorSet
            animatorSet.playTogether(animator1, animator2)
            animatorSet.duration = 4000L
            animatorSet.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The animation can end after the activity is closing, so the views are
                        // hidden only while it is still alive.
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            binding.guideAddPost.visibility = View.GONE
                            binding.guideLocation.visibility = View.GONE
                        }
                    }
                }
            )
            animatorSet.start()
            CacheStore.putBoolean("has_show_add_comment_guid", true)
        }
        // This restores whether location was shown on the last comment, defaulting to false when
        // nothing is stored.
        activity.showLocation = CacheStore.getBoolean(
            "last_add_comment_is_show_location",
            false
        )
        NewsCommentActivity.updateSubmitState(activity)
        NewsCommentActivity.refreshLocation(activity)
        // OneShotPreDrawListener fires once before the next draw and then removes itself, so the
        // keyboard is requested after etComment has been laid out.
        OneShotPreDrawListener.add(etComment, object : Runnable {
            override fun run() {
                activity.showKeyboard(binding.etComment)
            }
        })
    }
}
