package com.telrenia.android.localnews.ui.home.notice

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay

/**
 * Waits 100 ms, focuses the appeal field and asks the input method to show the keyboard, printing
 * any failure. After another 100 ms it makes the card fully opaque.
 */
internal suspend fun BanAppealActivity.showKeyboardCoroutine(){
    delay(100)

    binding.et.apply {
        try {
            requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                this,
                InputMethodManager.SHOW_IMPLICIT
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    delay(100)
    binding.cardView.apply {
        alpha=1f
    }
}
