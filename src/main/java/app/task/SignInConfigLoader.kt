/*
 * Returns the sign-in configuration. A Gson-parsed copy cached under one key is reused only if the
 * stored sync time is today. Otherwise the configuration is fetched, cached with the current time
 * and returned.
 */
package app.task

import app.dimen.CacheStore
import app.dimen.TimeUtils
import request.PagingParams
import app.user.NewsApiHolder
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.network.rsp.TaskSignInConfigResp
import com.tencent.mmkv.MMKV

object SignInConfigLoader {
  suspend fun load(): TaskSignInConfigResp {
    val cached = try {
      // An absent or unreadable stored string leaves json empty. Gson's fromJson returns null for
      // empty input, so cached becomes null and a fetch follows.
      var json = ""
      try {
        val stored = MMKV.defaultMMKV().decodeString("mmkv_key_cache_user_task_sign_in_config")
        if (stored != null) {
          json = stored
        }
      } catch (e: Exception) {
        e.toString()
      }
      f0_2.getGson().fromJson(json, TaskSignInConfigResp::class.java)
    } catch (e: Exception) {
      e.toString()
      null
    }
    val lastSyncTime = try {
      MMKV.defaultMMKV().decodeLong("mmkv_key_cache_user_task_sign_in_sync_time")
    } catch (e: Exception) {
      e.toString()
      0L
    }
    if (cached != null && TimeUtils.isToday(lastSyncTime)) {
      return cached
    }

    val ret = NewsApiHolder.collectAll(PagingParams(3, 14)) {
      fetchSignInConfig()
    }
    val resp = ret.response?.data
    // A failed fetch returns a default-constructed TaskSignInConfigResp and writes nothing. A
    // stale cached copy is not returned in that case.
    return if (resp == null) {
      TaskSignInConfigResp()
    } else {
      CacheStore.put(resp, "mmkv_key_cache_user_task_sign_in_config")
      CacheStore.put(System.currentTimeMillis(), "mmkv_key_cache_user_task_sign_in_sync_time")
      resp
    }
  }
}
