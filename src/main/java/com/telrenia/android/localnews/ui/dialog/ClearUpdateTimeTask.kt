/*
 * Waits four seconds, resets both stored update-check values in the default MMKV store, then
 * launches checkUpdate in the app scope.
 */
package com.telrenia.android.localnews.ui.dialog

import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import update.notify.checkUpdate
import app.dimen.AppDispatchers

suspend fun clearUpdateTimeTask( ){
    delay(4000)
    // Reset the stored update check timestamps
    try {
        MMKV.defaultMMKV().encode("last_check_update_time_show", 0L)
    } catch (e: Exception) {
    }
    // Separate try blocks let this write run even if the first one throws.
    try {
        MMKV.defaultMMKV().encode("last_check_update_time", "")
    } catch (e: Exception) {
    }


    AppDispatchers.appScope.launch {
        checkUpdate()
    }
}
