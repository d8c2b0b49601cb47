/*
 * Suspending wrapper that asks the FCM service to check its token.
 */
package app.main.listeners

import com.telrenia.android.localnews.service.FCMService

internal suspend fun fcmTokenCheckCoroutine() {
  FCMService.checkToken()
}
