package com.telrenia.android.localnews.ui.ad

import androidx.activity.OnBackPressedCallback

/** Back does nothing on a full-screen native ad screen: only its own close control leaves it. */
class FullScreenInsertBackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = Unit
}
