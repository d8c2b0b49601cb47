package weather

import com.telrenia.android.localnews.core.push.task.PushTaskHandler
import com.telrenia.android.localnews.core.push.task.show
import com.telrenia.android.localnews.model.FcmPush

/** The weather pushes (types 30 and 31): today's and tomorrow's weather, shown as notifications. */
object PushNotifier {
    fun noticeWeatherNow(typeName: String, push: FcmPush) = PushTaskHandler.show(push, typeName)

    fun noticeWeatherTomorrow(typeName: String, push: FcmPush) = PushTaskHandler.show(push, typeName)
}
