package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.ui.dialog.RateDialogFragment

/** Asks the main screen to offer the rating dialog; [event] is what the user just did (like, post, …). */
class RateInvokeEvent(val event: RateDialogFragment.RateFrom)
