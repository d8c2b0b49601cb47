/*
 * Saves the post activity's draft from a suspending call, then closes the activity.
 */
package app.post

import com.telrenia.android.localnews.ui.post.PostActivity

internal class BackPressFinishCoroutine(private val activity: PostActivity) {
    suspend fun finishAfterCache() {
        activity.cacheDraft()
        activity.finish()
    }
}
