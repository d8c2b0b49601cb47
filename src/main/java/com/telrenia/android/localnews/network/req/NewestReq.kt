package com.telrenia.android.localnews.network.req

/** Asks for the newest news. */
class NewestReq
