/*
 * Handles a value delivered to the Me fragment, depending on kind: kind 0 launches
 * NoticeRemindContinuation with the fragment's view model on the app scope, and any other kind
 * shows the value as a count.
 */
package app.home

import com.telrenia.android.localnews.ui.home.MeFragment
import app.dimen.AppDispatchers
import kotlinx.coroutines.launch

class MeFragmentCallback(val fragment: MeFragment, val kind: Int): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                AppDispatchers.appScope.launch(block = NoticeRemindContinuation(viewModel))
            }
            else -> {
                val integer = p1 as Int?
                val binding = fragment.binding
                if (binding != null){
                    // A null value shows "0"; a null binding skips the update entirely.
                    val number = integer?.toString() ?: "0"
                    binding.countText.text = number
                }
            }
        }
    }

}
