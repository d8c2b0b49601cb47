package com.telrenia.android.localnews.network.rsp

/** The answer to favouring an item. */
class FavorNewsResp
