/*
 * CandidateFollowCoroutine passes this to fetchWithRetry as the follow-up step. The request result
 * is never read, so the flag is flipped from the candidate's current value alone.
 */
package app.dispatch4

import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Flips the follow flag, stores it, broadcasts the change and refreshes the card on the main thread. */
class CandidateFollowToggleCoroutine(
    val holder: CandidateDetailViewHolder,
    val candidate: ElectionCandidate
) : suspend (Any?) -> Unit {

    override suspend fun invoke(result: Any?) {
        val candidate = candidate
        // 1 becomes 0; 0 or any other value becomes 1.
        candidate.setFollow(if (candidate.isFollow() == 1) 0 else 1)
        ElectionViewModel.CandidateStorage.save(candidate)
        val event = CandidateFollowUpdateEvent(
            candidate.id,
            CandidateFrom.FromSingleDetail
        )
        val bus = app.event.ViewModelStoreHolder.eventViewModel
        // With no bus the event is skipped, but the card is still refreshed below.
        if (bus != null) {
            bus.postEvent(false, CandidateFollowUpdateEvent::class.java.name, event)
        }
        // View changes belong on the main thread, so the refresh block runs under
        // Dispatchers.Main.
        withContext(Dispatchers.Main, CandidateRefreshCoroutine(holder, candidate))
    }
}
