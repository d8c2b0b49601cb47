package com.telrenia.android.localnews.network.rsp

/** The answer to following a media. */
class FollowMediaResp
