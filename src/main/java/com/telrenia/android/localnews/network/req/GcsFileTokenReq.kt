package com.telrenia.android.localnews.network.req

/** Asks where to upload a picture. */
class GcsFileTokenReq
