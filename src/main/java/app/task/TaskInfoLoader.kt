/*
 * Returns task info. A cached copy is reused whenever it parses and holds at least one task, with
 * no check of its age. Otherwise the list is fetched, filtered, cached with a sync time, and
 * passed to processTask(). A fetch error yields a default TaskInfo and leaves the cache unchanged.
 */
package app.task

import app.dimen.NetworkUtils
import app.dimen.CacheStore
import request.PagingParams
import app.user.NewsApiHolder
import com.android.billingclient.api.f0_2
import com.telrenia.analysis.TimeProvider
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.TaskInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay

object TaskInfoLoader {
  suspend fun load(): TaskInfo {
    // read cached task info
    val cache = try {
      var json = ""
      try {
        val stored = MMKV.defaultMMKV().decodeString("mmkv_key_cache_task_info")
        if (stored != null) {
          json = stored
        }
      } catch (e: Exception) {
        e.toString()
      }
      f0_2.getGson().fromJson(json, TaskInfo::class.java)
    } catch (e: Exception) {
      e.toString()
      null
    }
    if (cache != null && cache.list.isNotEmpty()) {
      return cache
    } else if (NetworkUtils.getActiveNetwork(NewsApplication.AppInstance.getContext()) == null) {
      // no network yet: wait 2 s before requesting
      delay(2000L)
    }
    // The wait above happens once and is not a retry. The request runs a single time whether or
    // not a network appeared.
    val ret = NewsApiHolder.collectAll(PagingParams(3, 14)) {
      fetchTaskList()
    }
    val error = ret.error
    if (error != null) {
      error.message
      return TaskInfo()
    }
    // pointsSynced is reset only on a successful fetch, before the new data is stored.
    pointsSynced = false
    ret.response?.data?.apply {
      // drop the notice-permission task (id 5)
      val taskList = list.filter {
        it.id != 5
      }.toMutableList()
      list = taskList
      toString()
      CacheStore.put(this, "mmkv_key_cache_task_info")
      CacheStore.put(TimeProvider.currentTimeMillis(), "mmkv_key_last_sync_task_time")
      processTask()
    }
    // On success this returns the filtered list, because apply replaced list on the same data
    // object.
    return ret.response?.data ?: TaskInfo()
  }
}
