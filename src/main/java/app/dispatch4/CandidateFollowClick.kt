/*
 * Handles a tap on a candidate's follow control. It picks a request from the candidate's current
 * follow flag, logs an analytics event when the holder came from the summary, and runs the request
 * with retry. Only after success does CandidateFollowToggle flip the flag, store the candidate,
 * post a CandidateFollowUpdateEvent and redraw the holder on the main thread, so local state
 * changes only once the request succeeds.
 */
package app.dispatch4

import app.dimen.Analytics
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.network.rsp.BaseResponse
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

internal class CandidateFollowClick(
    private val candidate: ElectionCandidate,
    private val holder: ElectionCandidateViewHolder
) {
    suspend operator fun invoke() {
        // Only a flag of exactly 1 counts as followed, so this tap unfollows; any other value,
        // such as 0, takes the follow branch.
        val flow = if (candidate.isFollow() == 1) {
            when (holder.from) {
                CandidateFrom.FromSummary -> {
                    Analytics.logEvent(
                        "Election_UnFollow_Who_Click",
                        "from", "Candidates",
                        "who", candidate.name
                    )
                }

                else -> {}
            }
            NewsApiHolder.fetchAsFlow {
                // Both branches pass 1 as the second argument; the callback type is what differs
                // between unfollow and follow.
                DispatchCallback(candidate, 1)(it) as Flow<BaseResponse<Any>>
            }
        } else {
            when (holder.from) {
                CandidateFrom.FromSummary -> {
                    Analytics.logEvent(
                        "Election_Follow_Who_Click",
                        "from", "Candidates",
                        "who", candidate.name
                    )
                }

                else -> {}
            }
            NewsApiHolder.fetchAsFlow {
                UiCallback(candidate, 1)(it) as Flow<BaseResponse<Any>>
            }
        }
        // The toggle is wired only to onSuccess, so nothing local is touched unless the request
        // succeeds.
        NewsApiHolder.fetchWithRetry(
            flow,
            onSuccess = { CandidateFollowToggle(holder, candidate)() },
        )
    }

    // Flips the follow flag locally, stores it, notifies listeners and refreshes the item.
    internal class CandidateFollowToggle(
        private val holder: ElectionCandidateViewHolder,
        private val candidate: ElectionCandidate,
    ) {
        suspend operator fun invoke() {
            // The flag is read again here, so it flips from its value when the response arrives: 1
            // becomes 0, anything else becomes 1.
            candidate.setFollow(if (candidate.isFollow() == 1) {
                0
            } else {
                1
            })
            // The candidate is stored before the event is posted and before the row is redrawn.
            ElectionViewModel.CandidateStorage.save(candidate)
            ViewModelStoreHolder.eventViewModel?.postEvent(
                false,
                CandidateFollowUpdateEvent::class.java.name,
                CandidateFollowUpdateEvent(candidate.id, holder.from),
            )
            // The view must be changed on the main thread, while this suspend function may be
            // running on another dispatcher.
            withContext(Dispatchers.Main) {
                holder.updateFollowState(candidate)
            }
        }
    }
}
