/*
 * Runs the task screen's first load: it shows loading and the content view, starts five activity
 * loaders at once in the caller's scope and awaits them all. It then hides loading and switches to
 * the no-network view if none of the loaders succeeded.
 */
package app.task

import android.view.View
import com.telrenia.android.localnews.ui.task.TaskActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LoadDataCoroutine(
    private val activity: TaskActivity
) {
    suspend fun invoke(scope: CoroutineScope) {
        activity.showLoading()

        with(activity.binding.scrollView) { visibility = View.VISIBLE }
        with(activity.noNetworkView) { visibility = View.GONE }

        val deferreds = listOf(
            scope.async { UserPointsDeferredCoroutine(activity).invoke() },
            scope.async { PointGoodsListDeferredCoroutine(activity).invoke() },
            scope.async { SignInDataDeferredCoroutine(activity).invoke() },
            scope.async { UpdateTaskDeferredCoroutine(activity).invoke() },
            scope.async { ReadingTaskDeferredCoroutine(activity).invoke() }
        ).awaitAll()

        // any non-null result other than false counts as loaded
        val isLoaded = deferreds.filterNotNull().any { it != false }

        activity.hideLoading()

        // With results [null, false, null, false, false] the no-network view is shown, but a
        // single Unit or object result keeps the content visible.
        if (!isLoaded) {
            with(activity.binding.scrollView) { visibility = View.GONE }
            with(activity.noNetworkView) { visibility = View.VISIBLE }
        }
    }
}
