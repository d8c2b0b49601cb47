package com.telrenia.android.localnews.model.ext

/** Receives the status code of a finished request. */
fun interface StatusCallback {
    fun invoke(code: Int)
}
