package com.telrenia.android.localnews.network.req

/** Where to upload a picture. */
class GcsFileTokenResp
