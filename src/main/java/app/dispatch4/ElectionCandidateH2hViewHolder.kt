package app.dispatch4

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dimen.click
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import databinding.ItemElectionCandidateH2hBinding

/**
 * The head-to-head row of the feed and of an article: its title and the democrat and the republican
 * side by side, each in its camp's colour; a tap on either opens their page (the row's own click
 * cases). The other candidates show on the page its title opens (all the candidates).
 * [hideVotes] is set where the row sits in an article.
 */
class ElectionCandidateH2hViewHolder(
    val binding: ItemElectionCandidateH2hBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val hideVotes: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The row's title opens all the candidates (UiCallback 0: ElectionCandidateMoreActivity).
        binding.tvTitle.click { UiCallback(this, 0)(it) }
    }

    /** The candidates shown now; the row's merged click and follow-update cases read them. */
    val candidates = ArrayList<ElectionCandidate>()
    private var title = ""

    fun bind(title: String, candidates: List<ElectionCandidate>) {
        this.title = title
        val shown = ArrayList(candidates)
        this.candidates.clear()
        this.candidates.addAll(shown)
        binding.tvTitle.text = title
        val list = binding.candidateList
        list.removeAllViews()
        for (candidate in candidates.filter { it.isDemocrat() || it.isRePublic() }) {
            val name = TextView(list.context)
            name.text = candidate.name
            name.setTextColor(list.context.getColor(candidate.getBorderColor()))
            name.click(if (candidate.isDemocrat()) CallbackDispatcher2(this, 0) else ViewActionHandler2(this, 0))
            list.addView(name)
        }
    }

    /** A candidate picked for the row (its democrat) goes the way of a tap on that candidate. */
    fun selectCandidate(candidate: ElectionCandidate) {
        onClickLister(binding.root, candidate, ClickEvent.ACTION_CANDIDATES_VOTES)
    }

    /** The democrat's or republican's entry is replaced by [candidate] (a changed follow state) and the row redrawn. */
    fun updateDemocrat(candidate: ElectionCandidate) = replace(candidate)

    fun updateRepublican(candidate: ElectionCandidate) = replace(candidate)

    private fun replace(candidate: ElectionCandidate) {
        bind(title, candidates.map { if (it.id == candidate.id) candidate else it })
    }
}
