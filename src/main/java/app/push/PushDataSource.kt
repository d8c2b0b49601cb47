package app.push

import app.user.NewsApiHolder
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.telrenia.android.localnews.service.FCMService

/**
 * The app's push data on the server: the device's push registration (sent again after a start,
 * a sign-in or a language change) and what the user does with pushed news.
 */
object PushDataSource {
    /** Sends the push registration to the server again; [onDone] runs once it is asked for. */
    @JvmStatic
    fun refresh(onDone: (() -> Unit)? = null) {
        FCMService.refreshToken()
        onDone?.invoke()
    }

    /** Drops the device's messaging token, so that a new one is made and sent to the server. */
    @JvmStatic
    fun resetPushToken() {
        FirebaseMessaging.e(FirebaseMessaging.getInstance(), TaskCompletionSource())
        FCMService.refreshToken()
    }

    /** Tells the server's push side that the user liked [newsId]. */
    @JvmStatic
    suspend fun pushLikeAction(newsId: Long) {
        val map = hashMapOf<String, Any>("newsId" to newsId, "action" to "like")
        NewsApiHolder.fetchWithRetry(NewsApiHolder.fetchAsFlow { it.reportPushResult(map) }, onError = {})
    }
}
