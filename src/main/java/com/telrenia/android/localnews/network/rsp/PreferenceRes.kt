package com.telrenia.android.localnews.network.rsp

/** The answer to saving preferences. */
class PreferenceRes
