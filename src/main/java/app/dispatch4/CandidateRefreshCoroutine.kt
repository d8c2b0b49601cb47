/*
 * Wraps updateFollowState as a suspend (CoroutineScope) -> Unit block, so
 * CandidateFollowToggleCoroutine can pass it straight to withContext(Dispatchers.Main, ...).
 */
package app.dispatch4

import com.telrenia.android.localnews.model.election.ElectionCandidate
import kotlinx.coroutines.CoroutineScope

/** Redraws the follow button of [holder] for [candidate]. */
class CandidateRefreshCoroutine(
    val holder: CandidateDetailViewHolder,
    val candidate: ElectionCandidate
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        holder.updateFollowState(candidate)
    }
}
