package utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches [rootView]'s layout for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of the root's height the keyboard counts as shown. [listener] hears each
 * change; the owner removes [layoutListener] from the root's tree observer when it goes away.
 */
class KeyboardListener(val rootView: View) {
    var listener: ((Boolean) -> Unit)? = null
    private var keyboardVisible = false

    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val height = rootView.rootView.height
        val shown = height > 0 && height - visible.bottom > height / 4
        if (shown != keyboardVisible) {
            keyboardVisible = shown
            listener?.invoke(shown)
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
