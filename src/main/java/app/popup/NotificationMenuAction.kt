/*
 * Forwards the two notification menu actions unchanged to onNotificationSelected and ignores every
 * other action, as well as any tap after the activity starts finishing.
 */
package app.popup

import androidx.fragment.app.FragmentActivity
import share.image.MenuClickHandler

class NotificationMenuAction(private val activity: FragmentActivity,private val onNotificationSelected:MenuClickHandler):
    CommonToolbarPop.OnMenuItemClickListener {

    override fun onMenuItemClick(menu: MenuAction) {
        if (activity.isFinishing) return

        when (menu) {
            MenuAction.MENU_NEWS_NOTIFICATION -> {
                onNotificationSelected(MenuAction.MENU_NEWS_NOTIFICATION)
            }
            MenuAction.MENU_NEWS_NOTIFICATION_CLEAN -> {
                onNotificationSelected(MenuAction.MENU_NEWS_NOTIFICATION_CLEAN)
            }
            else -> {}
        }
    }
}
