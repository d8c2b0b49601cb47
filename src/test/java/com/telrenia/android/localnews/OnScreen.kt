package com.telrenia.android.localnews

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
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

    /** A dialog's window is wide enough for its words: at least 80% of the screen's width. */
    fun assertWide(dialog: DialogFragment) {
        val window = dialog.requireDialog().window!!.decorView
        val screen = dialog.resources.displayMetrics.widthPixels
        assertTrue("${dialog.javaClass.simpleName} is ${window.width} px wide on a $screen px screen", window.width >= screen * 0.8)
    }
}
