package com.telrenia.android.localnews.core.eventbus

/** The user blocked (or, with blocked false, stopped blocking) another user. */
class BlockUserEvent(val userId: Long, val nickName: String = "", val blocked: Boolean = true)
