/*
 * In branch 0, a PostUserContentEvent shows the notice-permission tip dialog on the activity's
 * support fragment manager. Other branches take a Boolean: true allows handler dismissal, and
 * false reloads the hot-word deep-link news.
 */
package app.main.listeners

import android.os.Bundle
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment

internal class MainNoticeTipLambda(private val activity: MainActivity, private val branch: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (branch) {
      0 -> {
        val it = p1 as PostUserContentEvent
        NoticePermissionTipDialogFragment().apply {
          // Type 2: the notice tip shown for posting
          arguments = Bundle().apply { putInt("arg_type", 2) }
        }.showDialog(activity.supportFragmentManager)
      }
      else -> {
        // This cast throws if the callback receives anything other than a Boolean.
        if (p1 as Boolean) {
          activity.deepLinkHandler?.isDismissAllowed = true
        } else {
          activity.mainViewModel.loadDeepLinkHotWordNews()
        }
      }
    }
  }
}
