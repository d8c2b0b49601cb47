/*
 * Handles the keyboard's search action on the key field: a non-empty key shows the result area and
 * starts a search, while an empty key searches the field's hint text instead.
 */
package app.newsui

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.telrenia.android.localnews.ui.news.search.SearchActivity

class SearchEditorActionListener(
    private val activity: SearchActivity,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val key = activity.binding.etKey.text.toString()
            if (key.isNotEmpty()) {
                activity.binding.llyResult.visibility = View.VISIBLE
                activity.binding.topNewsLl.visibility = View.GONE
                activity.binding.flyHotKey.visibility = View.GONE
                activity.updateSearchKey(key, false)
            } else {
                activity.setSearchText(activity.binding.etKey.hint.toString(), false)
            }
        }
        // Returning false leaves the event unconsumed, so the default editor handling still runs
        // after this.
        return false
    }
}
