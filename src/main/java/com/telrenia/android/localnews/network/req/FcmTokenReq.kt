package com.telrenia.android.localnews.network.req

/** Registers the device's push token. */
class FcmTokenReq
