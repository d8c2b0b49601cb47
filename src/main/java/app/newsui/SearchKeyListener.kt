/*
 * Intercepts the Enter key on a view to hide the soft keyboard for the search field's window,
 * consuming Enter and passing every other key on.
 */
package app.newsui

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telrenia.android.localnews.ui.news.search.SearchActivity

class SearchKeyListener(
    private val activity: SearchActivity,
) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            val searchKey = activity.binding.etKey
            val inputManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding is only attempted while the input method is active; Enter is consumed either
            // way.
            if (inputManager.isActive) {
                inputManager
                    .hideSoftInputFromWindow(
                        searchKey.windowToken,
                        0
                    )
            }
            return true
        }
        return false
    }
}
