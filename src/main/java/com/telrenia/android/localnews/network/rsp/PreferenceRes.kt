package com.telrenia.android.localnews.network.rsp

/** The answer to saving preferences: the user as now stored. */
class PreferenceRes(val user: User = User())
