/*
 * Runs the view model's post-published hook; callers invoke it on Dispatchers.IO.
 */
package com.telrenia.android.localnews.ui.post

class RefreshAfterPostCoroutine(private val activity: PostActivity) {
    suspend fun run() {
        activity.viewModel.onPostPublished()
    }
}
