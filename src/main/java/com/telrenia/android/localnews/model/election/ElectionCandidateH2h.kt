package com.telrenia.android.localnews.model.election

/**
 * A candidate of the head-to-head board: the candidate, their public vote count (vote) and the
 * related items of the board; typeView is the view type the last related item asked for.
 */
class ElectionCandidateH2h(
    val vote: Vote? = null,
    val candidateRlatedList: List<Related> = emptyList()
) : ElectionCandidate() {
    var typeView: String? = null

    data class Vote(val publicVotes: Long = 0, val publicTotalVotes: Long = 0)

    data class Related(val viewType: String? = null)
}
