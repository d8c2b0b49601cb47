/*
 * Holds one candidate row and redraws its follow control from the candidate's followed state. The
 * from value records which screen built the holder, and the follow click logic reads it for
 * analytics and events.
 */
package app.dispatch4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionCandidateItemBinding
import app.main.listeners.ColorRes
import app.res2.StringRes
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate

class ElectionCandidateViewHolder(
    val binding: ElectionCandidateItemBinding,
    val onClickLister: (view: View?, data: Any?, event: ClickEvent) -> Unit,
    val from: CandidateFrom
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Followed hides the follow flag and shows the followed label in i1_4; otherwise the flag
     * reappears with the follow label in c5. Each branch sets the same visibility, text and
     * colour, which matters because recycled rows keep whatever was set for the previous
     * candidate.
     */
    fun updateFollowState(candidate: ElectionCandidate) {
        if (candidate.isFollowed()) {
            binding.followFlg.visibility = View.GONE

            binding.followText.apply {
                text  = binding.root.context
                    .getString(StringRes.App_Me_Followed_Media)
                setTextColor(
                    binding.root.context.getColor(
                        ColorRes.i1_4
                    ))
            }
        } else {
            binding.followFlg.visibility = View.VISIBLE

            binding.followText.apply {
                text = binding.root.context
                    .getString(StringRes.App_Common_Follow)
                setTextColor(
                    binding.root.context.getColor(
                        ColorRes.c5
                    ))
            }
        }
    }

}
