// Stands in for the floating-window library's settings (not served): what a floating view shows, where, and on which activities.
package floathelper

import android.app.Activity
import android.view.View
import floatconfig.BorderMargin
import floatlog.FloatLogger
import util.FloatScrollListener

class AppFloatHelper(
    var tag: String,
    val blackList: List<Class<out Activity>>,
    val whiteList: List<Class<out Activity>>,
    val enableAllActivity: Boolean,
    val lifecycle: FloatViewLifecycle?,
) {
    /** Told when the floating view was made, to fill it. */
    interface FloatViewLifecycle {
        fun onViewCreated(view: View)
    }

    /** Told of a tap on the floating view. */
    interface FloatClickListener {
        fun onClick(view: View)
    }

    var enabled = false
    var layoutId = 0
    /** Where the view sits: 4 is the bottom end corner. */
    var gravity = 0
    var offsetX = 0f
    var offsetY = 0f
    var edgeOffset = 0f
    var edgeAdsorption = false
    var draggable = false
    var borderMargin = BorderMargin()
    var saveDirection = false
    var animation = false
    var clickable = false
    var touchListener: FloatClickListener? = null
    var scrollListener: FloatScrollListener? = null
    var logger: FloatLogger? = null

    /** The key the control is kept under. */
    val controlKey: String
        get() = tag

    /** Whether the view shows on [activity]. */
    fun showsOn(activity: Activity): Boolean =
        activity.javaClass !in blackList && (enableAllActivity || activity.javaClass in whiteList)
}
