package com.telrenia.android.localnews.network.rsp

/** The answer to changing the user's city: whether the election pages apply there ("US", "MX", or empty). */
data class UpdateCityRsp(
    val electionFlag: String = ""
)
