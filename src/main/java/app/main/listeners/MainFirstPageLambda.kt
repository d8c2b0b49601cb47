/*
 * Callback chosen by branch. Branch 0 casts its argument to ForyouFirstPageNewsEvent and reads the
 * binding. Other branches take a Boolean: true clears the handler's isInitialized flag, and false
 * reloads the hot-word news.
 */
package app.main.listeners

import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.ui.MainActivity

internal class MainFirstPageLambda(private val activity: MainActivity, private val branch: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (branch) {
      0 -> {
        // An argument of any other type throws ClassCastException here.
        p1 as ForyouFirstPageNewsEvent
        activity.binding
      }
      else -> {
        if (p1 as Boolean) {
          activity.deepLinkHandler?.isInitialized = false
        } else {
          activity.mainViewModel.loadDeepLinkHotWordNews()
        }
      }
    }
  }
}
