package com.telrenia.android.localnews.model.election

/** The electoral-college result by state. */
data class ElectionVoteResult(
    val list: List<ElectoralCollegeVote> = emptyList()
)
