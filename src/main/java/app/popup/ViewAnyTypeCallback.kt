/*
 * Click callback taking a view, an item and an event, which does nothing.
 */
package app.popup

import android.view.View
import app.ui.base.ClickEvent

class ViewAnyTypeCallback : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: ClickEvent) {
        // Clicks are ignored
    }
}
