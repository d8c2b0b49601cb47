package app.task

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.async.TaskContinuation
import app.binding.ActivityTaskBinding
import app.async.TaskFuture
import app.completion.TaskCompletion
import com.google.android.material.imageview.ShapeableImageView
import com.robinhood.ticker.TickerView
import com.telrenia.android.localnews.ui.task.TaskActivity
import java.util.concurrent.CancellationException

/**
 * One runnable with two behaviours picked by kind: 0 animates the reward view, 1 completes a task
 * from a continuation.
 */
class TaskDispatchRunnable : Runnable {
    val kind: Int
    val target: Any?
    val owner: Any?
    val argument: Any?

    constructor(imageView: ImageView, rewardView: ShapeableImageView, activity: TaskActivity, container: ConstraintLayout) {
        // Kind 0 is the animation case; the image view argument is not kept.
        kind = 0
        target = rewardView
        owner = activity
        argument = container
    }

    /**
     * The task screen's points ticker ([binding]'s tvPointsNum), started with [value] once it is
     * measured; the screen passes its selector 1, which this class gives to the task completion
     * below, so the ticker start runs as kind 2.
     */
    constructor(ticker: TickerView, value: String, binding: ActivityTaskBinding, selector: Int) {
        kind = if (selector == 1) 2 else selector
        target = ticker
        owner = binding
        argument = value
    }

    constructor(source: TaskCompletion, continuation: TaskContinuation, task: TaskFuture) {
        // Any kind other than 0 runs the completion branch.
        kind = 1
        target = source
        owner = continuation
        argument = task
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                // Slides the view from its left edge across the container, repeating forever
                val mRewardVideoView = target as ShapeableImageView
                mRewardVideoView.visibility = View.VISIBLE
                // Shifting left by its own width parks the view just off its left edge before the
                // slide starts.
                mRewardVideoView.translationX = -mRewardVideoView.getWidth().toFloat()
                val translationAnimator = ObjectAnimator.ofFloat(
                    mRewardVideoView,
                    "translationX",
                    (argument as ConstraintLayout).width.toFloat()
                )
                val taskActivity = owner as TaskActivity
                // The activity keeps a reference to the running animator.
                taskActivity.animator = translationAnimator
                translationAnimator.duration = 3000
                // Each three-second cycle restarts from the start value.
                translationAnimator.repeatCount = ValueAnimator.INFINITE
                translationAnimator.repeatMode = ValueAnimator.RESTART
                translationAnimator.start()
            }
            2 -> (target as TickerView).setText(argument as String, true)
            else -> {
                // Completes the pending task with the continuation's outcome
                val s = target as TaskCompletion
                val n = s.task as TaskFuture
                try {
                    // A false result means the task had already finished. That is treated as an
                    // error, not ignored.
                    if (!n.trySetResult((owner as TaskContinuation).then(argument as TaskFuture))) {
                        throw IllegalStateException("Cannot set the result of a completed task.")
                    }
                } catch (e2: CancellationException) {
                    // A failure to cancel escapes run(), because the sibling catch below does not
                    // catch it.
                    if (!n.trySetCancelled()) {
                        throw IllegalStateException("Cannot cancel a completed task.")
                    }
                } catch (e: Exception) {
                    // Any other exception is recorded as the task's error, including the
                    // IllegalStateException thrown above for an already-completed task.
                    s.setError(e)
                }
            }
        }
    }
}
