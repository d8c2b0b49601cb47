package com.telrenia.android.localnews.network.rsp

/** The answer to exchanging reading points. */
class ReadingActivityExchangeResponse
