/*
 * Flips the clicked view's selected state on the main thread. Then, if the activity has a
 * category, it starts following that category in the view model's scope without waiting for it to
 * finish.
 */
package com.telrenia.android.localnews.ui.home

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun rightTextClickSuspend(activity: PreferenceActivity, v: View) {
    withContext(Dispatchers.Main) {
        v.isSelected = !v.isSelected
    }

    val viewModel = activity.viewModel
    val category = activity.category
    if (category != null) {
        viewModel.viewModelScope.launch {
            viewModel.follow(category)
        }
    }
}
