/*
 * A news click callback taking view, item and click event that does nothing.
 */
package ui

import android.view.View
import app.ui.base.ClickEvent

class NewsClickNoOpListener : (View, Any, ClickEvent) -> Unit {
    // Clicks are ignored here.
    override fun invoke(view: View, any: Any, newsClickEnum: ClickEvent) {
    }
}
