package com.telrenia.android.localnews.network.rsp

/** A kind of safety warning. */
class SafetyWarninglyType
