package app.task

import app.dimen.CacheStore

/** Whether every task and today's sign-in were done when the task list was last checked. */
var pointsSynced = false

/**
 * Drops what the task centre keeps of the signed-in account (tasks, sign-in run, points, goods), so
 * that the account signed in now loads its own.
 */
fun clearTaskCache() {
    pointsSynced = false
    for (key in listOf(
        "mmkv_key_cache_task_info",
        "mmkv_key_cache_user_task_sign_in_config",
        "mmkv_key_cache_user_task_sign_in_sync_time",
        "MMKV_KEY_CACHE_USER_ONLY_POINTS",
        "mmkv_key_cache_user_task_point_goods_list_sync_time"
    )) {
        CacheStore.remove(key)
    }
}
