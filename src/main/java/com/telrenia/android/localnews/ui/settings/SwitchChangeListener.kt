package com.telrenia.android.localnews.ui.settings

import android.view.View
import androidx.appcompat.widget.SwitchCompat

/**
 * Runs [listener] with the switch's new state when the user taps it; states set from code (the
 * permission rows refreshed on resume) do not call it.
 */
fun SwitchCompat.setOnSwitchChangeListener(listener: (View, Boolean) -> Unit) =
    setOnClickListener { listener(it, isChecked) }
