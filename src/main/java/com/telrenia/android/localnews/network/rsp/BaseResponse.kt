package com.telrenia.android.localnews.network.rsp

/** The envelope of every server answer: code 0 means success, data holds the payload. */
data class BaseResponse<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null,
    val requestId: String = ""
) {
    fun isCodeOk(): Boolean = code == CODE_OK

    companion object {
        const val CODE_OK = 0
    }
}
