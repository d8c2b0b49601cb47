package com.telrenia.android.localnews.network.req

/** Reports a finished picture upload: where the picture now is. */
data class GcsFileSuccessReq(
    val fileUrl: String = ""
)
