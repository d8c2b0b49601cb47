package com.telrenia.android.localnews.network.req

/** Asks for a page of a list. */
class PageReq
