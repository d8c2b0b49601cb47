// Stand-in for material's dropdown end-icon delegate (package-private in the served material library, which app code can't reach): the text field's drop-down, whether its list shows, and the end icon's checked state that follows it.
package dropdown

import android.widget.AutoCompleteTextView
import android.widget.Checkable

class DropdownMenuDelegate(val autoCompleteTextView: AutoCompleteTextView, val endIcon: Checkable?) {
    var popupShowing = false

    fun setIconChecked(checked: Boolean) {
        endIcon?.isChecked = checked
    }
}
