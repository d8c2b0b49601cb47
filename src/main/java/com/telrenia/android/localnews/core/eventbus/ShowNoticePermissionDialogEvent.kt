package com.telrenia.android.localnews.core.eventbus

/** Asks for the notice permission dialog of a kind (type). */
class ShowNoticePermissionDialogEvent(val type: Int)
