package weather

import android.content.Intent
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushTaskHandler
import com.telrenia.android.localnews.core.push.task.showWithPage
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.push.WeatherPushActivity

/**
 * The weather pushes (types 30 and 31): today's and the coming days' weather, each a notification
 * (the weather page's, 10005) that opens the weather page over the lock screen (style 1 today, 2 the
 * coming days); its tap opens the app.
 */
object PushNotifier {
    fun noticeWeatherNow(typeName: String, push: FcmPush) = notice(1, typeName, push)

    fun noticeWeatherTomorrow(typeName: String, push: FcmPush) = notice(2, typeName, push)

    private fun notice(style: Int, typeName: String, push: FcmPush) = PushTaskHandler.showWithPage(
        10005, push, MainActivity.buildSimplePushIntent(10005, typeName, push.pushId, push.noticeType),
        Intent(NewsApplication.getContext(), WeatherPushActivity::class.java).putExtra("intent_key_style", style)
            .putExtra("INTENT_KEY_FROM_FCM", true).putExtra("INTENT_KEY_PUSH_ID", push.pushId)
    )
}
