package com.telrenia.android.localnews.network.rsp

/** Settings the server sends every client. */
class CommonConfig
