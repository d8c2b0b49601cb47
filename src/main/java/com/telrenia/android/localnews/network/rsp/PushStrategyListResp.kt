package com.telrenia.android.localnews.network.rsp

/** The push strategies. */
class PushStrategyListResp
