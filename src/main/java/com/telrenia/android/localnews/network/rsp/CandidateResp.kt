package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidate

/** The election's candidates. */
data class CandidateResp(
    val list: List<ElectionCandidate>? = null
)
