// Stands in for the floating-window library's app-wide platform (not served): it adds a floating view above the content of the activity on screen and takes it away again.
package floatplatform

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class AppFloatPlatform {
    private var shown: View? = null

    fun show(activity: Activity, view: View, params: FrameLayout.LayoutParams) {
        hide()
        (view.parent as? ViewGroup)?.removeView(view)
        (activity.window.decorView as ViewGroup).addView(view, params)
        shown = view
    }

    fun hide() {
        shown?.let { (it.parent as? ViewGroup)?.removeView(it) }
        shown = null
    }
}
