package com.telrenia.android.localnews.network.req

/** Asks where to upload a picture: its file name and content type. */
data class GcsFileTokenReq(
    val fileName: String = "",
    val contentType: String = ""
)
