package com.telrenia.android.localnews.network.req

/** Asks for notices. */
class NoticeReq
