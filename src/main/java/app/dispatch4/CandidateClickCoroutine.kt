/*
 * Handles a click on a candidate row. When the holder's origin is CandidateFrom.FromSummary, it
 * logs a click event carrying the candidate's name; any other origin logs nothing. It then opens
 * ElectionCandidateActivity for candidate.id. DispatchLambda kind 0 launches it on Dispatchers.IO,
 * after checking that the view's context is a FragmentActivity.
 */
package app.dispatch4

import app.dimen.Analytics
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import kotlinx.coroutines.CoroutineScope

class CandidateClickCoroutine(
    val holder: ElectionCandidateViewHolder,
    val candidate: ElectionCandidate
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (holder.from) {
            CandidateFrom.FromSummary -> {
                Analytics.logEvent(
                    "Election_Candidates_Who_Click",
                    "from",
                    "Candidates",
                    "who",
                    candidate.name
                )
            }
            else -> {
            }
        }

        // The cast relies on the FragmentActivity check that DispatchLambda makes before
        // launching.
        val context: Context = holder.binding.root.context
        ElectionCandidateActivity.Launcher.start(
            context as FragmentActivity,
            candidate.id
        )
    }
}
