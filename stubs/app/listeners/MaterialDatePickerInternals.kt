// Adapter for material's MaterialDatePicker header-toggle internals under their shrunk names (the library is served;
// these members are private in it): each hands on to the real member by reflection.
package app.listeners

import android.widget.Button
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.internal.CheckableImageButton

private fun pickerField(name: String) =
    MaterialDatePicker::class.java.getDeclaredField(name).apply { isAccessible = true }

private fun pickerMethod(name: String, vararg types: Class<*>) =
    MaterialDatePicker::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }

/** The confirm button. */
internal val MaterialDatePicker<*>.T: Button
    get() = pickerField("confirmButton").get(this) as Button

/** The header's calendar/text toggle. */
internal val MaterialDatePicker<*>.R: CheckableImageButton
    get() = pickerField("headerToggleButton").get(this) as CheckableImageButton

/** The input mode (0 calendar, 1 text). */
internal var MaterialDatePicker<*>.G: Int
    get() = pickerField("inputMode").getInt(this)
    set(value) = pickerField("inputMode").setInt(this, value)

/** The picker's date selector. */
internal fun MaterialDatePicker<*>.e(): DateSelector<*> = pickerMethod("getDateSelector").invoke(this) as DateSelector<*>

/** Whether the selection is complete. */
internal fun DateSelector<*>.e0(): Boolean = isSelectionComplete

/** Updates the toggle's content description for the current mode. */
internal fun MaterialDatePicker<*>.i(toggle: CheckableImageButton) {
    pickerMethod("updateToggleContentDescription", CheckableImageButton::class.java).invoke(this, toggle)
}

/** Shows the calendar or the text input for the current mode. */
internal fun MaterialDatePicker<*>.h() {
    pickerMethod("startPickerFragment").invoke(this)
}
