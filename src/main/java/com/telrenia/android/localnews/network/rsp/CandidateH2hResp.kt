package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidate

/** The head-to-head of the election's main candidates. */
data class CandidateH2hResp(
    val title: String = "",
    val list: List<ElectionCandidate>? = null
)
