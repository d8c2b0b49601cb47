/*
 * Loads the data for the category settings screen: it shows the loading dialog and content, runs
 * the category and push-by-category fetches concurrently on the IO dispatcher within the caller's
 * scope, and waits for both. It then dismisses the dialog and shows categories only when both
 * fetches return true; otherwise it shows the no-network view.
 */
package app.settings

import android.view.View
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class NotificationCategoryLoader(private val activity: NewsNotificationCategorySettingsActivity) {
    
    private class LoadCategoryFetcher(private val activity: NewsNotificationCategorySettingsActivity) {
        /**
         * 加载分类数据
         */
        suspend operator fun invoke() = withContext(Dispatchers.IO) {
            LoadCategoryJob(activity).loadCategory()
        }
    }
    
    private class PushByCategoryFetcher(private val activity: NewsNotificationCategorySettingsActivity) {
        /**
         * 加载按分类推送数据
         */
        suspend operator fun invoke() = withContext(Dispatchers.IO) {
            PushCategoryCloseSync(activity).getPushByCategory()
        }
    }
    
    suspend fun loadData(scope: CoroutineScope) {
        // Skipped when a dialog is already up, so repeated loads don't stack a second one.
        if (!activity.loadingDialog.value.isDialogShowing()) {
            activity.loadingDialog.value.showDialog(activity.supportFragmentManager)
        }
        activity.binding.llContent.visibility = View.VISIBLE
        activity.noNetworkView.value.visibility = View.GONE

        // Both jobs start before either is awaited, so the two fetches overlap.
        val pushByCategoryJob = scope.async { PushByCategoryFetcher(activity)() }
        val loadCategoryJob = scope.async { LoadCategoryFetcher(activity)() }

        val results = awaitAll(pushByCategoryJob, loadCategoryJob)
        // Each fetcher's result must be a Boolean; for example, [true, false] gives false and
        // leads to the no-network branch.
        val success = results.all { it as Boolean }

        if (activity.loadingDialog.value.isDialogShowing()) {
            activity.loadingDialog.value.dismissAllowingStateLoss()
        }

        when {
            success -> {
                activity.showCategories()
            }

            else -> {
                activity.binding.llContent.visibility = View.GONE
                activity.noNetworkView.value.visibility = View.VISIBLE
            }
        }
    }
}
