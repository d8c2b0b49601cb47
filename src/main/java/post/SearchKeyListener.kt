package post

import android.view.KeyEvent
import android.view.View
import app.dimen.ViewUtils
import binding.SelectSubjectBinding
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity

/**
 * The subject search field's Enter key: searches the typed key at once (the text watcher's delayed
 * search is dropped) and closes the keyboard. Other keys go on to the field.
 */
class SearchKeyListener(
    private val binding: SelectSubjectBinding,
    private val activity: SelectSubjectActivity,
) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false
        if (event.action == KeyEvent.ACTION_UP) {
            activity.searchRunnable?.let { binding.etKey.removeCallbacks(it) }
            activity.startSearchTag(binding.etKey.text?.toString()?.trim().orEmpty())
            ViewUtils.hideKeyboard(activity)
        }
        return true
    }
}
