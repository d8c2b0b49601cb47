/*
 * Suspends on the activity's loadRedeemGoods and returns its result unchanged.
 */
package app.task

import com.telrenia.android.localnews.ui.task.TaskActivity

object LoadPointGoodsListContinuation {
    suspend fun resume(activity: TaskActivity) = activity.loadRedeemGoods()
}
