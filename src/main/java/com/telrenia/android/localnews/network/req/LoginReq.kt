package com.telrenia.android.localnews.network.req

/** Signs in with a third-party account. */
class LoginReq
