package com.telrenia.android.localnews.network.req

/** Where to upload a picture ([uploadUrl], with [token]) and where it can be read once there ([fileUrl]). */
data class GcsFileTokenResp(
    val uploadUrl: String = "",
    val token: String = "",
    val fileUrl: String = ""
)
