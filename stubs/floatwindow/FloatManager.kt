// Stands in for the floating-window library's manager (not served): keeps the floating views by key and moves each onto the activity that comes to the front.
package floatwindow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.telrenia.android.localnews.NewsApplication
import floatcontrol.AppFloatControl

object FloatManager {
    val controls = HashMap<String, AppFloatControl>()
    private var registered = false

    /** From now on each resumed activity shows the floating views its settings allow. */
    fun registerLifecycle() {
        if (registered) return
        registered = true
        (NewsApplication.getContext().applicationContext as Application).registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityResumed(activity: Activity) {
                    controls.values.forEach { it.attach(activity) }
                }

                override fun onActivityPaused(activity: Activity) {
                    controls.values.forEach { it.detach() }
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
    }
}
