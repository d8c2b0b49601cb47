package com.telrenia.android.localnews

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What a user finds on a screen: the views shown under a root, by their word or their image, and a tap on them. */
object OnScreen {
    fun shown(root: View): List<View> =
        if (!root.isShown) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    /** The shown text that reads [word], if any. */
    fun word(root: View, word: String): TextView? =
        shown(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == word }

    /** The shown image that shows the drawable [res], if any. */
    fun image(root: View, res: Int): ImageView? =
        shown(root).filterIsInstance<ImageView>().firstOrNull { it.drawable?.let { d -> shadowOf(d).createdFromResId } == res }

    /** What [finder] finds once it is laid out with a size, the main looper and its clock running meanwhile (30 s at most). */
    fun <T : View> find(what: String, finder: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        var found = finder()
        while ((found == null || found.width == 0 || found.height == 0) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            found = finder()
        }
        return found ?: throw AssertionError("$what is not on screen")
    }

    /** Taps [view] as a finger does: the view or the group holding it that takes the tap, which must have a size, as [view] must. */
    fun tap(view: View) {
        var target: View = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        assertTrue("$view is ${view.width}x${view.height}, its tap target $target ${target.width}x${target.height}",
            view.width > 0 && view.height > 0 && target.width > 0 && target.height > 0 && target.hasOnClickListeners())
        target.performClick()
    }

    fun tapWord(root: View, word: String) = tap(find(word) { word(root, word) })

    fun tapImage(root: View, res: Int) = tap(find(root.resources.getResourceEntryName(res)) { image(root, res) })

    /**
     * A finger put down on the lower half of [list], just past halfway from its top to the bottom of [page] (the screen
     * or page that gives it the room below its header) as they show, and drawn down by a quarter of the screen, as a
     * reader pulls a list to refresh it; the list must show where the finger went down. Whether [refresh] (the refresh
     * layout the screen's code uses) refreshes once the finger is lifted (its listener runs when its spinner's view
     * animation ends, which the Robolectric host never draws).
     */
    fun pullFromLowerHalf(list: View, page: View, refresh: SwipeRefreshLayout? = null): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        val shown = Rect().also { list.getGlobalVisibleRect(it) }
        val bottom = Rect().also { page.getGlobalVisibleRect(it) }.bottom
        val x = shown.exactCenterX()
        val from = shown.top + (bottom - shown.top) * 0.55f
        val to = from + list.resources.displayMetrics.heightPixels / 4f
        val down = SystemClock.uptimeMillis()
        for (i in 0..11) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, down + i * 16L, action, x, from + (to - from) * minOf(i, 10) / 10, 0)
            list.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        val refreshing = refresh?.isRefreshing == true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("$list shows from ${shown.top} to ${shown.bottom}, the finger went down at $from", from < shown.bottom)
        return refreshing
    }

    /** A dialog's window is wide enough for its words: at least 80% of the screen's width. */
    fun assertWide(dialog: DialogFragment) {
        val window = dialog.requireDialog().window!!.decorView
        val screen = dialog.resources.displayMetrics.widthPixels
        assertTrue("${dialog.javaClass.simpleName} is ${window.width} px wide on a $screen px screen", window.width >= screen * 0.8)
    }
}
