/*
 * In branch 0, an MMKV flag guards a deep-linked News before its detail screen opens. Other
 * branches take a Boolean: true clears the handler's isInitialized flag and shows the next queued
 * dialog, and false reloads the hot-word news.
 */
package app.main.listeners

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV

internal class MainNewsDeepLinkLambda(private val activity: MainActivity, private val branch: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (branch) {
      0 -> {
        val news = p1 as News
        // The deep-linked news is opened only once
        val hasStarted = try {
          MMKV.defaultMMKV().decodeBool("deep_link_livedata", false)
        } catch (e: Exception) {
          e.toString()
          // If MMKV throws while reading, the flag counts as unset, so the news still opens.
          false
        }
        if (!hasStarted) {
          try {
            // The flag is written before navigating. A failed write is ignored, so the news could
            // open again on a later call.
            MMKV.defaultMMKV().encode("deep_link_livedata", true)
          } catch (e: Exception) {
            e.toString()
          }
          app.newsdetail.NewsNavigator.openNewsDetail(activity, news)
        }
      }
      else -> {
        if (p1 as Boolean) {
          activity.deepLinkHandler?.isInitialized = false
          activity.dialogQueue.showNext()
        } else {
          activity.mainViewModel.loadDeepLinkHotWordNews()
        }
      }
    }
  }
}
