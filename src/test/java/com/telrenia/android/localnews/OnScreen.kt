package com.telrenia.android.localnews

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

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

    /** Taps [view] as a finger does: the view or the group holding it that takes the tap, which must have a size, as [view] must. */
    fun tap(view: View) {
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        assertTrue("$view is ${view.width}x${view.height}, its tap target $target ${target.width}x${target.height}",
            view.width > 0 && view.height > 0 && target.width > 0 && target.height > 0 && target.isClickable)
        target.performClick()
    }
}
