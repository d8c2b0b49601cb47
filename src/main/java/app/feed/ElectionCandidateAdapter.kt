/*
 * Backs a RecyclerView of election candidates shown from the summary source. setCandidates
 * replaces the whole list, while updateFollowState copies one candidate's follow flag from
 * ElectionViewModel.CandidateStorage and refreshes only that row. Each bound row shows the name,
 * avatar and colored border, dims candidates that are out, and sends row and follow-button taps
 * through the holder to the click callback.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionCandidateItemBinding
import app.callback.ClickCallback
import app.dimen.click
import app.dispatch4.CandidateFrom
import app.dispatch4.DispatchLambda
import app.dispatch4.ElectionCandidateViewHolder
import app.dispatch4.ViewActionHandler
import app.font.AvatarBorderTransform
import app.ui.base.ClickEvent
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionViewModel

class ElectionCandidateAdapter(private val onClickListener: ClickCallback<View, Any, ClickEvent, Unit>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val from = CandidateFrom.FromSummary
    val candidates = ArrayList<ElectionCandidate>()

    fun updateFollowState(candidateId: Int) {
        kotlin.run {
            // If storage has no entry for the id, the method returns with no change; otherwise
            // only the first row with a matching id is updated, because the return inside the
            // inline loop leaves the whole function.
            val newState = ElectionViewModel.CandidateStorage.find(candidateId) ?: return
            candidates.forEachIndexed { index, scores ->
                if (scores.id == candidateId) {
                    scores.setFollow(newState.isFollow())
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    fun setCandidates(candidates: ArrayList<ElectionCandidate>) {
        this.candidates.clear()
        this.candidates.addAll(candidates)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = candidates.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ElectionCandidateViewHolder(
            ElectionCandidateItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), { view, data, event -> if (view != null && data != null) onClickListener(view, data, event) }, from
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ElectionCandidateViewHolder
        val candidate = candidates[position]
        with(holder.binding) {
            name.text = candidate.name
            val avatarBorder = AvatarBorderTransform(root.context)
            Glide.with(avatar).load(candidate.headImage).placeholder(avatarBorder).error(avatarBorder).into(avatar)
            val borderColor = candidate.getBorderColor()
            boarder.setStrokeColorResource(borderColor)
            // Candidates that are out get border and avatar at 30% opacity; the else branch
            // restores full opacity so recycled rows don't keep the dimming.
            if (candidate.isOut()) {
                boarder.alpha = 0.3f
                avatar.alpha = 0.3f
            } else {
                boarder.alpha = 1f
                avatar.alpha = 1f
            }
            // update follow state
            holder.updateFollowState(candidate)
            root.click(DispatchLambda(0, holder, candidate))
            actonFollow.click(ViewActionHandler(0, holder, candidate))
        }
    }
}
