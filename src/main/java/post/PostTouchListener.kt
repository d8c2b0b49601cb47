package post

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.post.PostActivity

/**
 * The post text's touch listener: a touch keeps the text's own scrolling from being taken over by
 * the screen's scroll view, and records where it was touched ([PostActivity.pendingScrollY], in the
 * scroll view's content) so that the screen can scroll there once the keyboard is up. The touch
 * itself goes on to the text field.
 */
class PostTouchListener(private val activity: PostActivity) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activity.pendingScrollY = view.top + event.y
                if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
