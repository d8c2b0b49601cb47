package app.dispatch4

import app.dimen.Analytics
import api.ApiClient
import com.telrenia.android.localnews.model.election.ElectionCandidate
import kotlinx.coroutines.CoroutineScope
import network.RequestExt

/**
 * Sends the follow or unfollow request for [candidate] from the detail card and,
 * once it completes, runs [CandidateFollowToggleCoroutine].
 */
class CandidateFollowCoroutine(
    val holder: CandidateDetailViewHolder,
    val candidate: ElectionCandidate
) : suspend (CoroutineScope) -> Unit {

    /**
     * isFollow 1 sends the unfollow request, and any other value sends follow. Each path logs its
     * own event name with the candidate's name.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val request = if (candidate.isFollow() == 1) {
            Analytics.logEvent(
                "Election_UnFollow_Who_Click",
                "from", "CandidatesDetails",
                "who", candidate.name
            )
            RequestExt.requestFlow(ApiClient, UnfollowCandidateCall(candidate, 0))
        } else {
            Analytics.logEvent(
                "Election_Follow_Who_Click",
                "from", "CandidatesDetails",
                "who", candidate.name
            )
            RequestExt.requestFlow(ApiClient, FollowCandidateCall(candidate, 0))
        }

        // CandidateFollowToggleCoroutine is handed to collectFlow to run with the request's
        // result.
        RequestExt.collectFlow(
            ApiClient,
            request,
            null,
            CandidateFollowToggleCoroutine(holder, candidate)
        )
    }
}
