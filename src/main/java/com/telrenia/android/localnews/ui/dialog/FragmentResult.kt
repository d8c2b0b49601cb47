package com.telrenia.android.localnews.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/** FragmentManager.setFragmentResult under the shrunk name the dialogs call it by (result first). */
fun FragmentManager.Y(result: Bundle, requestKey: String) = setFragmentResult(requestKey, result)
