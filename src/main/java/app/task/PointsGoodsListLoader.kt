/*
 * Returns the points-goods list from a cache kept as a count key plus numbered entry keys. It
 * refetches from the network when no entry parsed or the stored sync time is not today. Entries
 * are parsed one by one with Gson. A parse failure is reported to Crashlytics and removes every
 * numbered entry plus the count key through MMKV. A successful fetch is stored with the current
 * time.
 */
package app.task

import android.text.TextUtils
import app.dimen.CacheStore
import app.dimen.TimeUtils
import request.PagingParams
import app.user.NewsApiHolder
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.TaskPointsGoodsListRsp
import com.tencent.mmkv.MMKV

object PointsGoodsListLoader {
  suspend fun load(): List<TaskPointsGoodsListRsp>? {
    val firstResult = ArrayList<TaskPointsGoodsListRsp>()
    // Declared outside the try so the catch can report the raw string that failed to parse.
    var tempValue: String? = ""
    try {
      // The count says how many numbered keys to read. A count of 3 reads ...list0, ...list1 and
      // ...list2. Empty strings are skipped, so the result can hold fewer items than the count.
      val size = CacheStore.getInt("mmkv_key_cache_user_task_point_goods_list_array_index")
      for (index in 0 until size) {
        tempValue = CacheStore.getString("mmkv_key_cache_user_task_point_goods_list$index")
        if (!TextUtils.isEmpty(tempValue)) {
          val gson = f0_2.getGson()
          firstResult.add(
            gson.fromJson(tempValue, object : TypeToken<TaskPointsGoodsListRsp>() {}.type)
          )
        }
      }
    } catch (e: Throwable) {
      // report the unreadable entry and drop the whole cached array
      try {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
        FirebaseCrashlytics.getInstance().setCustomKey(
          "Data",
          "MMKV getArray key mmkv_key_cache_user_task_point_goods_list, tempValue $tempValue, class ${TaskPointsGoodsListRsp::class}"
        )
        FirebaseCrashlytics.getInstance().recordException(e)
        val mmkv = MMKV.defaultMMKV()
        // Entries parsed before the failure stay in firstResult, so the cache check below can
        // still return them. Errors during reporting or cleanup are caught and dropped.
        val size = CacheStore.getInt("mmkv_key_cache_user_task_point_goods_list_array_index")
        for (index in 0 until size) {
          mmkv.removeValueForKey("mmkv_key_cache_user_task_point_goods_list$index")
        }
        mmkv.removeValueForKey("mmkv_key_cache_user_task_point_goods_list_array_index")
      } catch (e1: Exception) {
        e1.toString()
      }
    }
    // If the sync time cannot be read it falls back to 0L. The cache is reused only when at least
    // one entry parsed and TimeUtils.isToday accepts this time.
    val lastSyncTime = try {
      MMKV.defaultMMKV().decodeLong("mmkv_key_cache_user_task_point_goods_list_sync_time")
    } catch (e: Exception) {
      e.toString()
      0L
    }
    if (firstResult.isNotEmpty() && TimeUtils.isToday(lastSyncTime)) {
      return firstResult
    }

    // collectAll receives PagingParams(3, 14) and runs fetchPointsGoodsList(). Only data.list is
    // cached and returned.
    val ret = NewsApiHolder.collectAll(PagingParams(3, 14)) {
      fetchPointsGoodsList()
    }
    val data = ret.response?.data
    if (data != null) {
      CacheStore.put("mmkv_key_cache_user_task_point_goods_list", data.list)
      CacheStore.put(
        System.currentTimeMillis(), "mmkv_key_cache_user_task_point_goods_list_sync_time"
      )
      return data.list
    }
    // When the request gives no data, null is returned even if older cached entries were parsed
    // above.
    return null
  }
}
