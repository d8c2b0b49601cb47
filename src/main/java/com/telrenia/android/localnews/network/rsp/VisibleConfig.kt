package com.telrenia.android.localnews.network.rsp

/** What the server lets the app show this user. */
class VisibleConfig
