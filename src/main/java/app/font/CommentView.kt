/*
 * An abstract comment row that inflates its action bar binding into itself and wires the like,
 * comment and menu action areas to click handlers owned by this view. Subclasses supply the like
 * state through isLiked and getLikeNum, and updateLikeViews turns that state into the icon and the
 * count text. setContentData refreshes those like views before it sets the comment text. On each
 * touch down, dispatchTouchEvent gives the highlight background to whichever action area holds the
 * touch point and clears it from the other, then passes the event on as usual.
 */
package app.font

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CommentActionsBinding as NewsItemBinding2
import app.callbacks.ViewActionHandler2
import app.callbacks.ViewClickHandler
import app.dimen.CountFormatter
import app.dimen.ViewUtils
import app.post.ViewEventLambda
import app.res2.DrawableIds
import com.airbnb.lottie.LottieAnimationView

abstract class CommentView : ConstraintLayout {
  val LOTTIE_WIDTH = ViewUtils.dpToPx(66).toInt()
  val binding: NewsItemBinding2?
  var likeAnimation: LottieAnimationView? = null
  var onActionComment: ((view: View) -> Unit)? = null
  var onActionMenu: ((view: View) -> Unit)? = null

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : super(context, attrs, defStyleAttr) {
    // The binding is inflated without attaching to this view, and then its root is added as a
    // child on the next steps.
    val viewBinding = NewsItemBinding2.inflate(LayoutInflater.from(context), this, false)
    binding = viewBinding
    addView(viewBinding.root)
    // Each action area gets its own handler object, built with this view as its owner.
    ViewUtils.setOnClick(viewBinding.actionLike, ViewActionHandler2(this, 11))
    ViewUtils.setOnClick(viewBinding.actionComment, ViewEventLambda(this, 6))
    ViewUtils.setOnClick(viewBinding.actionMenu, ViewClickHandler(this, 13))
  }

  /**
   * Does nothing while binding is null.
   */
  fun setContentData(content: SpannableString) {
    binding?.let {
      updateLikeViews()
      it.comment.setOriginalText(content)
    }
  }

  abstract fun isLiked(): Boolean
  abstract fun onLikeChanged()
  abstract fun getLikeNum(): Int

  /**
   * A count of 0 leaves the text empty, so no "0" is shown. Any other count, such as 5, goes
   * through CountFormatter.formatCount.
   */
  fun updateLikeViews() {
    binding?.let { nib ->
      val isLiked = isLiked()
      nib.iconLike.setImageResource(
        if (isLiked) DrawableIds.ic_fabulous_selector else DrawableIds.ic_fabulous_normal
      )
      val textCountNum = getLikeNum()
      nib.likeNum.text = if (textCountNum == 0) "" else CountFormatter.formatCount(textCountNum)
    }
  }

  /**
   * Only ACTION_DOWN changes backgrounds. Super is always called, so its result still decides how
   * the touch is handled.
   */
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    binding?.let {
      // On touch down, highlight the action area under the finger and clear the other one
      if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
        val menu = it.actionMenu
        // The rectangle comes from the view's left, top, right and bottom, and the touch point is
        // cut down to an int. Rect.contains leaves out the right and bottom edges: with left 100
        // and right 200, x 150 is inside and x 200 is not.
        val menuRect = Rect(menu.left, menu.top, menu.right, menu.bottom)
        if (!menuRect.contains(ev.x.toInt(), ev.y.toInt())) {
          menu.setBackgroundColor(Color.TRANSPARENT)
        } else {
          menu.setBackgroundResource(DrawableIds.bg_comment_item)
        }

        val comment = it.actionComment
        val commentRect = Rect(comment.left, comment.top, comment.right, comment.bottom)
        if (!commentRect.contains(ev.x.toInt(), ev.y.toInt())) {
          comment.setBackgroundColor(Color.TRANSPARENT)
        } else {
          comment.setBackgroundResource(DrawableIds.bg_comment_item)
        }
      }
    }
    return super.dispatchTouchEvent(ev)
  }
}
