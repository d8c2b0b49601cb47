package search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.dialog.SwitchClickListener

/**
 * A search box: its text field and a clear button that shows while the field holds text; the
 * button clears the field (app.dialog.SwitchClickListener 3), which updates the state again.
 */
class SearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @JvmField
    var inputField: EditText? = EditText(context)

    private val clearButton = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
    }

    init {
        orientation = HORIZONTAL
        addView(inputField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(clearButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        clearButton.setOnClickListener(SwitchClickListener(this, 3))
        inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateState()
        })
        updateState()
    }

    /** The clear button shows only while the field holds text. */
    fun updateState() {
        clearButton.visibility = if (inputField?.text.isNullOrEmpty()) GONE else VISIBLE
    }
}
