package app.splash

import com.telrenia.android.localnews.service.FCMService
import kotlinx.coroutines.delay

class SystemNoticeDelayCoroutine {

    suspend fun run() {
        // Waits 10 seconds before sending the push registration with system notices granted.
        delay(10 * 1000)
        FCMService.refreshToken()
    }
}
