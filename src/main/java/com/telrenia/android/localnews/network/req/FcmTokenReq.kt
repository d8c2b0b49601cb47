package com.telrenia.android.localnews.network.req

/** Registers the device's push token, with whether notices are on (1) or off (0). */
class FcmTokenReq(val token: String, val noticeOn: Int)
