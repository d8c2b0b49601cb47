package com.telrenia.android.localnews.network.req

/** Reports a finished picture upload. */
class GcsFileSuccessReq
