/*
 * Click handler that marks the guide's locale menu as checked and opens a CommonToolbarPop below
 * cardMenu listing menuItems. A tapped item is routed through a MenuFilterAction that wraps a
 * ViewClickLambda bound to selectedCity.
 */
package app.splash

import android.view.View
import app.popup.CommonToolbarPop
import app.popup.MenuFilterAction
import share.image.ViewClickLambda
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlin.jvm.internal.Ref

class PopupMenuClickAction(
    val activity: NewGuideLocationActivity,
    val menuItems: ArrayList<out Any>,
    val selectedCity: Ref.ObjectRef<*>
) : (View) -> kotlin.Unit {

    override fun invoke(it: View) {
        // This is set before any check, so HintAnimationListener stops replaying even when no
        // popup is shown.
        activity.localeChecked = true
        activity.binding.run {
            val OnItemSelectedAction: ViewClickLambda =
                ViewClickLambda(1, selectedCity, activity)
            val toolbarContainer = cardMenu
            // No popup opens while the activity is finishing or when menuItems holds fewer than
            // two entries.
            if (activity.isFinishing || menuItems.size < 2) {
            } else {
                val LocationMenuFilterAction: MenuFilterAction =
                    MenuFilterAction(activity, menuItems, OnItemSelectedAction)
                val menuItemsList = menuItems
                val popupWindow = CommonToolbarPop(activity, menuItemsList, LocationMenuFilterAction)
                // Finishing and destroyed states are checked again just before showing, because a
                // popup needs a live window to attach to.
                if (activity.isFinishing || activity.isDestroyed) {
                } else {
                    popupWindow.showBelow(toolbarContainer)
                }
            }
        }
    }
}
