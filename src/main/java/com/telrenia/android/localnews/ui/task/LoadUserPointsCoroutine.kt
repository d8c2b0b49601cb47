/*
 * Refreshes the tasks, then passes the user points cached as JSON in MMKV to refreshUserPoints.
 */
package com.telrenia.android.localnews.ui.task

import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.network.rsp.UserPoints
import com.tencent.mmkv.MMKV

internal suspend fun TaskActivity.loadUserPointsCoroutine() {
    updateTasks()//执行任务数据
    var readPointsStr = ""
    try {
        val cachedPointsStr = MMKV.defaultMMKV().decodeString("MMKV_KEY_CACHE_USER_ONLY_POINTS")
        if (cachedPointsStr != null) {
            readPointsStr = cachedPointsStr
        }
    } catch (e: Exception) {
        e.toString()
    }
    var cacheUserPoints:UserPoints ?= null
    try {
        // A missing key or failed read leaves the string empty, and Gson returns null for empty
        // input. A parse failure is swallowed too, so refreshUserPoints may receive null.
        cacheUserPoints =
            f0_2.getGson().fromJson(readPointsStr, UserPoints::class.java)
    }catch (e:Exception){
        e.toString()
    }
    refreshUserPoints(cacheUserPoints)
}
