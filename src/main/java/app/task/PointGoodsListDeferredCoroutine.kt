/*
 * Holds one activity; invoke forwards to LoadPointGoodsListContinuation and returns its result.
 */
package app.task

import com.telrenia.android.localnews.ui.task.TaskActivity

class PointGoodsListDeferredCoroutine(
    private val activity: TaskActivity
) {
    suspend fun invoke() = LoadPointGoodsListContinuation.resume(activity)
}
