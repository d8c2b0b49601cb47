package app.font

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** SearchEmptyView's keyword watcher: the clean button shows while there is text, and submit needs a keyword. */
class ViewModelHolder(private val view: SearchEmptyView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val empty = s.isNullOrBlank()
        view.binding.layoutClean.visibility = if (empty) View.GONE else View.VISIBLE
        view.binding.actionSubmit.isEnabled = !empty
    }
}
