/*
 * Reacts when the search field gains focus by hiding suggestions, switching to the history panel,
 * stopping pending top-news messages and raising the soft keyboard; losing focus does nothing.
 */
package app.newsui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telrenia.android.localnews.ui.news.search.SearchActivity

class SearchFocusListener(
    private val activity: SearchActivity,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            return
        }

        activity.hideSuggestion()

        // The current suggestion word, when present, becomes the field's hint, so an empty search
        // later falls back to it.
        activity.binding.tvSuggestion.getCurWord().let {
            if (null != it) {
                activity.binding.etKey.hint = it
            }
        }

        activity.binding.clyHistory.visibility = View.VISIBLE
        activity.binding.topNewsLl.visibility = View.GONE
        activity.topNewsHandler.removeMessages(activity.topNewsWhat)

        activity.binding.etKey.run {
            requestFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                this,
                InputMethodManager.SHOW_IMPLICIT,
            )
        }
    }
}
