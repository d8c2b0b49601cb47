package callback

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import kotlinx.coroutines.launch

/**
 * A screen's view click. Kind 7, the category page's follow label (PreferenceActivity's lazy click, which
 * SetTitleRightTextTask sets on the toolbar): the category is followed or unfollowed; the sync's answer then sets the
 * label again (MultiActionHandler 1).
 */
class ActivityCallback(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            7 -> {
                val activity = target as PreferenceActivity
                val category = activity.category ?: return
                activity.lifecycleScope.launch { activity.viewModel.follow(category) }
            }
        }
    }
}
