package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.reading.ReadingAwardBean

/** The reading activities whose rewards the user exchanged (the "my rewards" list). */
data class ReadingActivityExchangeResponse(
    val list: List<ReadingAwardBean>? = null
)
