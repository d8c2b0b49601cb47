package com.telrenia.android.localnews.model.election

/** A state of the vote map (title, code) and its result. */
class ElectionCartogramInfo(val title: String, val code: Int) {
    var info: ElectoralCollegeVote? = null
        private set

    fun setInfo(vote: ElectoralCollegeVote) {
        info = vote
    }
}
