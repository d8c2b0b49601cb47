package helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.font.NoNetworkView

/**
 * A page's load state over its content: [bindView] lays a no-network view over the page's root
 * (hidden until [showNoNetwork]); its retry button hides it again and runs the [setCallback]
 * callback, which loads the page again.
 */
class ViewStateHelper(private val activity: Activity) {

    private var noNetworkView: NoNetworkView? = null
    private var callback: (() -> Any?)? = null

    fun bindView(root: ViewGroup) {
        noNetworkView = NoNetworkView(activity).also {
            it.attachTo(root)
            it.visibility = View.GONE
        }
    }

    fun setCallback(callback: () -> Any?) {
        this.callback = callback
    }

    fun showNoNetwork() {
        val view = noNetworkView ?: return
        view.bindRetry {
            view.visibility = View.GONE
            callback?.invoke()
        }
        view.visibility = View.VISIBLE
    }

    fun showContent() {
        noNetworkView?.visibility = View.GONE
    }
}
