package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidateH2h

/** The head-to-head of the election's main candidates. */
data class CandidateH2hResp(
    val title: String? = null,
    val list: List<ElectionCandidateH2h>? = null
)
