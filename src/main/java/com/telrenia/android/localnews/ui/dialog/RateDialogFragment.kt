package com.telrenia.android.localnews.ui.dialog

import android.animation.AnimatorSet
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.RateDialogBinding
import app.callbacks.DualArgActionHandler
import app.cardnews.ScreenFactory
import app.dimen.CacheStore
import app.dimen.DialogManager
import app.dimen.ViewUtils
import app.dimen.click
import app.dispatch4.ActionDispatcher
import app.dispatch4.CallbackDispatcher
import app.dispatch4.CallbackDispatcher2
import app.dispatch4.DispatchLambda
import app.dispatch4.EventHandler
import app.dispatch4.UiEventHandler2
import app.trend.LazyValueSupplier
import app.user.NewsApiHolder
import bindings.DialogRateBinding
import com.telrenia.android.localnews.R
import kotlinx.coroutines.CoroutineScope
import share.image.DeferredAction
import app.callbacks.ViewActionHandler2 as StarThreeClick
import app.dispatch4.ViewActionHandler2 as StarTwoClick

/**
 * Asks the user to rate the app: five stars; five opens the store listing, fewer ask for feedback
 * (sent to the server). [from] names what asked (reported with the clicks); a dismissal the user
 * made is stored as grade_review_dismiss_time, which keeps the dialog away for the rest of the day.
 */
class RateDialogFragment : DialogFragment() {

    /** The actions after which the app asks for a rating: [getKey] holds whether that action's rating is still open (default true), [getSecondKey] whether the action happened. */
    enum class RateFrom(private val key: String, private val secondKey: String, private val from: String) {
        LIKE_UNLIKE("grade_review_like_unlike_done", "grade_review_from_like_unlike_action", "Like"),
        COMMENT("grade_review_comment_done", "grade_review_from_comment_action", "Comment"),
        SHARE("grade_review_share_DONE", "grade_review_from_share_action", "Share"),
        POST("grade_review_post_done", "grade_review_from_post_action", "Post");

        fun getKey() = key
        fun getSecondKey() = secondKey
        fun getFrom() = from
    }

    var from = ""

    /** The start-up dialog queue this dialog was put in (the main screen's). */
    var dialogQueue: DialogManager? = null

    var binding: RateDialogBinding? = null

    /** The stars chosen (0 before any). */
    var starCount = 0

    /** The star count at which feedback was asked for. */
    var feedbackStar = 0

    /** Whether closing the dialog counts as a dismissal (stored for the daily gate). */
    var reportOnDismiss = true

    /** Whether the keyboard was up at the last insets change. */
    var isPosted = false

    var rippleStarted = false

    @Suppress("UNCHECKED_CAST")
    val starImages: Lazy<List<ImageView>> = lazy { DeferredAction(this, 5).invoke() as List<ImageView> }

    @Suppress("UNCHECKED_CAST")
    private val starAnimators = lazy { LazyValueSupplier(this, 8).invoke() as List<AnimatorSet> }

    private val iconAnimator = lazy { ScreenFactory(this, 14).invoke() as AnimatorSet? }

    private var feedbackBinding: DialogRateBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = RateDialogBinding.inflate(inflater, container, false)
        binding = b
        b.ivClose.click(CallbackDispatcher(this, 21))
        b.ivStar1.click(CallbackDispatcher2(this, 20))
        b.ivStar2.click(StarTwoClick(this, 22))
        b.ivStar3.click(StarThreeClick(this, 0))
        b.ivStar4.click(UiEventHandler2(this, 23))
        b.ivStar5.click(ActionDispatcher(this, 27))
        b.tvRateStore.click(EventHandler(this, 23))
        val feedback = DialogRateBinding.inflate(inflater, b.rateContainer, true)
        feedback.tvSubmit.click(DispatchLambda(10, this, feedback))
        feedbackBinding = feedback
        val imeListener = DualArgActionHandler(this, 0)
        ViewCompat.setOnApplyWindowInsetsListener(b.root) { view, insets ->
            imeListener(view, insets.isVisible(WindowInsetsCompat.Type.ime()))
            insets
        }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CacheStore.putBoolean("grade_view", true)
        starAnimators.value.forEach { it.start() }
        iconAnimator.value?.start()
    }

    /** Chooses [stars] stars: five offer the store listing, fewer ask for feedback. */
    fun selectRating(stars: Int) {
        val b = binding ?: return
        starCount = stars
        starImages.value.forEachIndexed { i, star -> star.alpha = if (i < stars) 1f else 0.3f }
        if (stars >= 5) {
            b.rateContainer.visibility = View.GONE
            b.tvRateStore.visibility = View.VISIBLE
        } else {
            feedbackStar = stars
            b.tvRateStore.visibility = View.GONE
            b.rateContainer.visibility = View.VISIBLE
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (!isAdded) show(fragmentManager, javaClass.name)
    }

    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (reportOnDismiss) CacheStore.put(System.currentTimeMillis(), "grade_review_dismiss_time")
        iconAnimator.takeIf { it.isInitialized() }?.value?.cancel()
    }

    override fun onDestroyView() {
        binding = null
        feedbackBinding = null
        super.onDestroyView()
    }

    /** Sends the feedback typed in [feedback] with the chosen stars, thanks the user and closes the dialog. */
    class SubmitFeedbackCoroutine(
        private val fragment: RateDialogFragment,
        private val feedback: DialogRateBinding,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val map = hashMapOf(
                "content" to feedback.etFeedback.text.toString(),
                "star" to fragment.starCount.toString(),
                "from" to fragment.from,
            )
            val result = NewsApiHolder.collectAll { submitAppFeedback(map) }
            if (result.error == null) ViewUtils.showToast(R.string.rate_dialog_thanks)
            fragment.reportOnDismiss = false
            fragment.dismissDialog()
        }
    }
}
