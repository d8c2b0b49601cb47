/*
 * In branch 0, a SwitchNavBottomEvent tab index selects a bottom-navigation item by setting
 * selectedItemId. Other branches take a Boolean and reload the hot-word deep-link news only when
 * it is false.
 */
package app.main.listeners

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog

internal class MainTabSwitchLambda(private val activity: MainActivity, private val branch: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (branch) {
      0 -> {
        val bean = p1 as SwitchNavBottomEvent
        // Indices map 0 to news, 1 to local, 2 to video, 3 to me and 4 to post. For example, tab 2
        // selects navigation_video, while any other index, such as 5, changes nothing.
        when (bean.tab) {
          0 -> {
            activity.binding.bottomNavigation.selectedItemId = R.id.navigation_news
          }
          1 -> {
            activity.binding.bottomNavigation.selectedItemId = R.id.navigation_local
          }
          2 -> {
            activity.binding.bottomNavigation.selectedItemId = R.id.navigation_video
          }
          3 -> {
            // Close an open comment sheet before switching to the "me" tab
            val fragment = activity.supportFragmentManager.fragments.firstOrNull { it is CommentListBottomDialog }
            if (fragment is CommentListBottomDialog) {
              // dismissAllowingStateLoss closes the sheet even after the activity state has been
              // saved, where a plain dismiss would throw.
              fragment.dismissAllowingStateLoss()
            }
            activity.binding.bottomNavigation.selectedItemId = R.id.navigation_me
          }
          4 -> {
            activity.binding.bottomNavigation.selectedItemId = R.id.navigation_post
          }
          else -> {
          }
        }
      }
      else -> {
        if (!(p1 as Boolean)) {
          activity.mainViewModel.loadDeepLinkHotWordNews()
        }
      }
    }
  }
}
