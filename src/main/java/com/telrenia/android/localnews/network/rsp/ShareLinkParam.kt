package com.telrenia.android.localnews.network.rsp

/** The parameters of a share link. */
class ShareLinkParam
