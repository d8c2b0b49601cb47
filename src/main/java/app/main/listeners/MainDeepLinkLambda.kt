/*
 * Callback whose behaviour is chosen by branch. Branch 0 takes a LoadDeepLink and starts
 * deepLinkObserveCoroutine in the activity's lifecycle scope. Any other branch takes a Boolean:
 * true allows handler dismissal, and false reloads the hot-word deep-link news.
 */
package app.main.listeners

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

internal class MainDeepLinkLambda(private val activity: MainActivity, private val branch: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (branch) {
      0 -> {
        val deepLink = p1 as LoadDeepLink
        activity.lifecycleScope.launch {
          deepLinkObserveCoroutine(activity, deepLink)
        }
      }
      else -> {
        if (p1 as Boolean) {
          activity.deepLinkHandler?.isDismissAllowed = true
        } else {
          activity.mainViewModel.loadDeepLinkHotWordNews()
        }
      }
    }
  }
}
