/*
 * Row click handler: dismisses the menu first, then reports that row's action.
 */
package app.popup

import android.view.View

class ItemClickListener(
    private val popup: CommonToolbarPop,
    private val listener: CommonToolbarPop.OnMenuItemClickListener,
    private val menuItem: ToolbarPopMenu
) : (View) -> Unit {
    override fun invoke(v: View) {
        popup.dismissPop()
        listener.onMenuItemClick(menuItem.menu)
    }
}
