/*
 * Toggles a candidate's follow state from the detail card. It logs an unfollow or follow click and
 * wraps the matching request in ApiClient.fetchAsFlow. It then passes the request to
 * fetchWithRetry with a default RetryConfig. The follow-up CandidateFollowToggleCoroutine flips
 * the local flag, saves it, posts the update event and redraws the card.
 */
package app.dispatch4

import app.dimen.Analytics
import app.user.NewsApiHolder as ApiClient
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.model.election.ElectionCandidate
import kotlinx.coroutines.CoroutineScope
import request.RetryConfig
import kotlinx.coroutines.flow.Flow

/**
 * Sends the follow or unfollow request for [candidate] from the detail card and,
 * once it completes, runs [CandidateFollowToggleCoroutine].
 */
class CandidateFollowCoroutine(
    val holder: CandidateDetailViewHolder,
    val candidate: ElectionCandidate
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // isFollow() == 1 counts as currently followed and takes the unfollow path; 0 or any other
        // value takes the follow path.
        val request = if (candidate.isFollow() == 1) {
            Analytics.logEvent(
                "Election_UnFollow_Who_Click",
                "from", "CandidatesDetails",
                "who", candidate.name
            )
            // Both branches cast the callback's result to Flow<BaseResponse<Any>>, so the two
            // requests share one type.
            ApiClient.fetchAsFlow { DispatchCallback(candidate, 1)(it) as Flow<BaseResponse<Any>> }
        } else {
            Analytics.logEvent(
                "Election_Follow_Who_Click",
                "from", "CandidatesDetails",
                "who", candidate.name
            )
            ApiClient.fetchAsFlow { UiCallback(candidate, 1)(it) as Flow<BaseResponse<Any>> }
        }

        // CandidateFollowToggleCoroutine is handed to fetchWithRetry to run with the request's
        // result.
        ApiClient.fetchWithRetry(
            request,
            RetryConfig(),
            null,
            CandidateFollowToggleCoroutine(holder, candidate)
        )
    }
}
