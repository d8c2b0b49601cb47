package app.insets

import android.app.Activity
import android.view.View

/**
 * Run once before the main screen's first draw: from then on its root is padded by the system
 * bars and the keyboard (listeners.InsetsListener), and the current insets are applied at once.
 */
class InsetsListener(private val root: View, private val activity: Activity) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        root.setOnApplyWindowInsetsListener(listeners.InsetsListener())
        root.requestApplyInsets()
    }
}
