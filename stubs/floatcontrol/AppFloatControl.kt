// Stands in for the floating-window library's control (not served): makes the floating view from its settings and shows it on the activities they allow.
package floatcontrol

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import floathelper.AppFloatHelper
import floatplatform.AppFloatPlatform

class AppFloatControl(val helper: AppFloatHelper, private val platform: AppFloatPlatform) {
    private var view: View? = null
    private var cancelled = false

    /** Shows the view on [activity] when the settings allow it there, else takes it away. */
    fun attach(activity: Activity) {
        if (cancelled || !helper.enabled || !helper.showsOn(activity)) {
            platform.hide()
            return
        }
        val floatView = view ?: LayoutInflater.from(activity.applicationContext).inflate(helper.layoutId, null).also {
            view = it
            helper.lifecycle?.onViewCreated(it)
            if (helper.clickable) it.setOnClickListener { v -> helper.touchListener?.onClick(v) }
        }
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = if (helper.gravity == 4) Gravity.BOTTOM or Gravity.END else Gravity.TOP or Gravity.START
        params.marginEnd = (-helper.offsetX).toInt().coerceAtLeast(0)
        params.bottomMargin = helper.offsetY.toInt()
        platform.show(activity, floatView, params)
        helper.logger?.d("show on ${activity.javaClass.simpleName}")
    }

    fun detach() {
        platform.hide()
    }

    fun cancel() {
        cancelled = true
        platform.hide()
        view = null
    }
}
