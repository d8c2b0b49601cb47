package com.telrenia.android.localnews.model.election

/** One state\'s electoral votes won by each camp. */
data class ElectoralCollegeVote(
    val code: Int = 0,
    val democratVotes: Int = 0,
    val republicanVotes: Int = 0
)
