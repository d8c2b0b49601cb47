package app.dispatch4

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dimen.click
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import databinding.ItemElectionCandidateH2hBinding

/**
 * The head-to-head row of the feed and of an article: its title and the candidates side by side,
 * each in its camp's colour; a tap on a candidate goes to [onClickLister] with the candidate.
 * [hideVotes] is set where the row sits in an article.
 */
class ElectionCandidateH2hViewHolder(
    val binding: ItemElectionCandidateH2hBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val hideVotes: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(title: String, candidates: List<ElectionCandidate>) {
        binding.tvTitle.text = title
        val list = binding.candidateList
        list.removeAllViews()
        for (candidate in candidates) {
            val name = TextView(list.context)
            name.text = candidate.name
            name.setTextColor(list.context.getColor(candidate.getBorderColor()))
            name.click { onClickLister(it, candidate, ClickEvent.ACTION_CANDIDATES_VOTES) }
            list.addView(name)
        }
    }
}
