package app.popup

import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.callbacks.ViewClickHandler
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.dimen.ViewUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The tip shown at the bottom of the current screen once a post is published ([pendingNews] is the
 * published post). It goes away by itself; a tap on it opens the Me tab, whose page then shows the
 * posts ([hasShownTip]).
 */
class PostSuccessTipPop(private val host: FragmentActivity, val news: News) : BasePopup(host) {

    init {
        val root = LayoutInflater.from(host).inflate(R.layout.pop_post_success_tip, null, false)
        root.findViewById<TextView>(R.id.tv_post_success)
        ViewUtils.setOnClick(root, ViewClickHandler(this, 6))
        contentView = root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isInitialized = true
    }

    override fun getActivity(): FragmentActivity = host

    /** Keeps the tip up for a while, then takes it down. */
    suspend fun runPostingTip() {
        delay(SHOW_MILLIS)
        if (isShowing) dismiss()
    }

    /** The tip was tapped: it goes. */
    suspend fun showPostSuccessTip() {
        withContext(Dispatchers.Main) { if (isShowing) dismiss() }
    }

    /** Leaves the screen the tip was shown on (unless it is the main one) and opens the Me tab. */
    suspend fun finishAndSwitchNav() {
        withContext(Dispatchers.Main) {
            if (host !is MainActivity) host.finish()
            ViewModelStoreHolder.eventViewModel
                ?.postEvent(false, SwitchNavBottomEvent::class.java.name, SwitchNavBottomEvent(3))
        }
    }

    companion object {
        private const val SHOW_MILLIS = 5_000L

        /** The post just published, waiting for its tip. */
        @JvmStatic
        var pendingNews: News? = null

        /** Set when the tip was tapped, until the Me tab has shown the posts. */
        @JvmStatic
        var hasShownTip: Boolean = false

        /** Shows the tip of the pending post, once, at the bottom of [root] (on the main thread: callers on the app scope hand it there). */
        @JvmStatic
        fun show(activity: FragmentActivity, root: View) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                activity.runOnUiThread { show(activity, root) }
                return
            }
            val news = pendingNews ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            pendingNews = null
            val pop = PostSuccessTipPop(activity, news)
            pop.showAtLocation(root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, ViewUtils.dpToPx(80).toInt())
            root.post(app.trend.UiActionRunnable(pop, 6))
        }
    }
}
