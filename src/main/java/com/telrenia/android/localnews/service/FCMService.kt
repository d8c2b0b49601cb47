package com.telrenia.android.localnews.service

import app.dimen.AppDispatchers
import app.dimen.CacheStore
import app.dimen.NetworkUtils
import app.user.NewsApiHolder
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.core.push.task.BackgroundWorker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.req.FcmTokenReq
import kotlinx.coroutines.launch

/**
 * The service that Firebase Cloud Messaging hands the server's pushes to: each message's data goes to the push
 * worker ([BackgroundWorker]), which shows it. Its companion keeps the device's push registration: its messaging
 * token and whether notices are on, kept on the app's server (`/api/user/fcmToken`), which sends the pushes.
 */
class FCMService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val request = OneTimeWorkRequest.Builder(BackgroundWorker::class.java)
            .setInputData(Data.Builder().putAll(message.data).build())
            .build()
        WorkManager.getInstance(this).enqueue(request)
    }

    override fun onNewToken(token: String) {
        refreshToken()
    }

    companion object {
        /** The token the server last took; sign-in clears it so that the next check sends it again. */
        private const val KEY_UPLOADED = "FCM_TOKEN"

        /** Sends the current token and notice switch to the server. */
        @JvmStatic
        fun refreshToken() {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { upload(it, onlyIfChanged = false) }
        }

        /** Sends the registration only when the token differs from the one the server last took. */
        @JvmStatic
        fun checkToken() {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { upload(it, onlyIfChanged = true) }
        }

        private fun upload(token: String, onlyIfChanged: Boolean) {
            val req = FcmTokenReq(token, if (NetworkUtils.isNoticeOn(NewsApplication.getContext())) 1 else 0)
            if (onlyIfChanged && token == CacheStore.getString(KEY_UPLOADED)) return
            AppDispatchers.appScope.launch {
                val result = NewsApiHolder.collectAll { uploadFcmToken(req) }
                if (result.error == null) CacheStore.put(token, KEY_UPLOADED)
            }
        }
    }
}
