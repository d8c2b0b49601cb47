package lockscreen

import android.widget.FrameLayout
import app.cardnews.OnFinishedCallback
import app.dimen.Analytics
import com.telrenia.android.localnews.ui.push.WeatherPushActivity

/**
 * Fills the weather push page: the page covers the screen, an unlock dismisses the keyguard as the
 * push config says, and a tap on the page opens the app's main page.
 */
class WeatherPushInitCoroutine(private val activity: WeatherPushActivity, private val onFinished: OnFinishedCallback) {
    fun run() {
        val root = activity.binding.root
        root.layoutParams = FrameLayout.LayoutParams(activity.screenWidth, activity.screenHeight)
        activity.pushConfig?.let { activity.dismissMode = it.closePopWindowByUnlock }
        root.setOnClickListener { activity.openMainPage() }
        Analytics.logEvent("Sum_Weather_ActivityShow")
    }
}
