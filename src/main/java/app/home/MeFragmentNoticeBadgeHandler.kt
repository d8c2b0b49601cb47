/*
 * Event-bus callback for MeFragment: kind 0 marks a first-tab jump as pending after a reply like
 * upload, and any other kind applies a notice badge count. The count is stored in tabIndex, shown
 * as text, decides whether the badge is visible and is passed to MainActivity's me badge.
 */
package app.home

import android.view.View
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.core.eventbus.UpLoadReplyLikeSuccess
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MeFragment
import databinding.FragmentMeBinding as MeFragmentBinding

class MeFragmentNoticeBadgeHandler(
    val fragment: MeFragment,
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                p1 as UpLoadReplyLikeSuccess
                fragment.pendingFirstTabJump = true
            }
            else -> {
                val noticeBadgeEvent = p1 as NoticeBadgeEvent
                val meFragment = fragment
                val meFragmentBinding = meFragment.binding
                // If the binding is gone, the event is dropped and tabIndex keeps its old value.
                if (meFragmentBinding != null) {
                    meFragment.tabIndex = noticeBadgeEvent.num
                    meFragmentBinding.noticeCount.setText(noticeBadgeEvent.num.toString())
                    // A count of 0 hides the badge; any other count, for example 3, shows it with
                    // the text 3.
                    if (noticeBadgeEvent.num == 0) {
                        val view = meFragmentBinding.noticeBadge
                        view.setVisibility(View.GONE)
                    } else {
                        val view = meFragmentBinding.noticeBadge
                        view.setVisibility(View.VISIBLE)
                    }
                    val activity = meFragment.requireActivity()
                    if (activity is MainActivity) {
                        activity.setupMeBadge(meFragment.tabIndex)
                    }
                }
            }
        }
        return Unit
    }
}
