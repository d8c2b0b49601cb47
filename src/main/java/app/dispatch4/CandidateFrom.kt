package app.dispatch4

/** Where a candidate was followed or unfollowed: the election summary card, a candidate's own page, or the vote card. */
enum class CandidateFrom {
    FromSummary,
    FromSingleDetail,
    FromCandidateVote,
}
