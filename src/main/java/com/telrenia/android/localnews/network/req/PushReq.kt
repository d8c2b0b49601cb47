package com.telrenia.android.localnews.network.req

/** Asks for the news of a resident push. */
class PushReq
