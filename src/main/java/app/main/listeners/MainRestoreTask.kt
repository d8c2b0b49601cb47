/*
 * Clears the saved restore state from MMKV and from the activity. After pauses of 1 s and 2 s it
 * refreshes user data, deletes old user rows and clears the block lists, then starts follow-up
 * load and sync tasks.
 */
package app.main.listeners

import app.dimen.LazyDbHolder
import app.dimen.PostRestoreLoadTask
import app.dimen.PostRestoreSyncTask
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainRestoreTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 清除保存的恢复数据
        try {
            com.tencent.mmkv.MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
        } catch (e: Exception) { e.toString() }
        activity.restoreBean = null
        delay(1000)
        app.data.UserDataStore.refresh(false)
        delay(2000)
        // Timestamp (seconds) of seven days ago
        val sevenDaysAgo = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, -7) }.timeInMillis / 1000
        LazyDbHolder.db.value.getUserDao().deleteOlderThan(sevenDaysAgo)
        app.dimen.BlockUserHelper.clearBlockLists()
        val appScope = app.dimen.AppDispatchers.appScope
        // Both tasks are launched on appScope rather than the given scope and are not awaited, so
        // invoke returns right after starting them.
        appScope.launch(block = PostRestoreLoadTask())
        appScope.launch(block = PostRestoreSyncTask())
    }
}
