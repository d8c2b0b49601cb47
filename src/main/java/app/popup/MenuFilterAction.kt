/*
 * Turns a chosen MenuAction back into its ToolbarPopMenu entries and passes each matching entry's
 * name to onItemClick. No match means no call, and duplicates mean several calls.
 */
package app.popup

import app.ui.base.BaseDialogActivity
import share.image.ViewClickLambda

class MenuFilterAction(private val activity: BaseDialogActivity<*>, private val items: ArrayList<ToolbarPopMenu>, private val onItemClick:ViewClickLambda):
    CommonToolbarPop.OnMenuItemClickListener {

    override fun onMenuItemClick(menu: MenuAction) {
        if (activity.isFinishing) return
        val selectedFilter = items.filter {
               it.menu==menu
        }
        selectedFilter.forEach {
         onItemClick(it.name)
        }

    }
}
