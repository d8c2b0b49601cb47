package listeners

import android.view.View
import android.view.WindowInsets

/**
 * For a window drawn edge to edge (API 30+): pads the view by the system bars and, at the bottom,
 * by the keyboard when it is taller, so the view's content stays above the keyboard.
 */
class InsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val bars = insets.getInsets(WindowInsets.Type.systemBars())
        val ime = insets.getInsets(WindowInsets.Type.ime())
        view.setPadding(bars.left, bars.top, bars.right, maxOf(bars.bottom, ime.bottom))
        return insets
    }
}
