package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidateDetail

/** A candidate's detail page. */
data class CandidateDetailResp(
    val info: ElectionCandidateDetail? = null
)
