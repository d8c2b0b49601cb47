/*
 * Waits until the activity is at least started, then hands a loaded deep link's news to the
 * activity's deep-link handler, or marks the handler dismissible when the link did not load.
 */
package app.main.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity

internal suspend fun deepLinkObserveCoroutine(activity: MainActivity, deepLink: LoadDeepLink) {
  // repeatOnLifecycle does nothing once the activity is destroyed, so the function returns here
  // instead.
  if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return
  activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
    activity.deepLinkHandler?.let { handler ->
      if (handler.isDismissAllowed) return@repeatOnLifecycle
      if (deepLink.loaded) {
        deepLink.news?.let { news ->
          activity.deepLinkHandler?.showNews(news, MainNewsDeepLinkLambda(activity, 1))
        }
      } else {
        activity.deepLinkHandler?.isDismissAllowed = true
      }
    }
  }
}
