/*
 * Reports a task completion to the server, then updates local state: the cached task list, stored
 * points, analytics events and a completion event. The task list is fetched after the completion
 * request even when that request failed, but it is cached only on success. Any throwable outside
 * the inner try blocks ends the call with false. The call returns true only when the completion
 * request returned no error and the follow-up steps ran through.
 */
package app.task

import com.telrenia.android.localnews.core.eventbus.TaskCompleteEvent
import com.telrenia.android.localnews.network.rsp.TaskUserPointsResp
import com.telrenia.android.localnews.network.rsp.UserPoints
import com.telrenia.android.localnews.AppConfig
import com.tencent.mmkv.MMKV
import com.android.billingclient.api.f0_2
import app.dimen.Analytics
import app.dimen.CacheStore
import app.event.ViewModelStoreHolder
import app.event.EventChannelViewModel
import app.user.NewsApiHolder
import request.PagingParams

suspend fun executeTask(
    taskId: Int,
    markDone: Boolean
): Boolean {
    return try {
        // Combining task id and current millis makes the client id differ between calls, e.g. task
        // 5 gives "5_" followed by the millis.
        val clientId = "${taskId}_${System.currentTimeMillis()}"
        val result = NewsApiHolder.collectAll(PagingParams(3, 14)) {
            completeTask(hashMapOf("task_id" to taskId, "client_id" to clientId))
        }
        val error = result.error
        val info = fetchTaskInfo()
        // Picks the first entry with this id, or null; with null, done-marking and the one-time
        // check are skipped, but the list is still cached.
        val currentTask = info.list.filter {
            it.id == taskId
        }.let {
            if (it.isNotEmpty()) {
                it[0]
            } else {
                null
            }
        }
        if (error != null) {
            false
        } else {
            // Either markTaskDone or updateAliveDoneRound is applied, and in both cases the
            // changed list is written to the cache.
            if (markDone) {
                currentTask?.markTaskDone()
                CacheStore.put(info, "mmkv_key_cache_task_info")
            } else {
                currentTask?.updateAliveDoneRound()
                CacheStore.put(info, "mmkv_key_cache_task_info")
            }

     // Only task 107 also resets the stored foreground duration to 0; a storage failure here is
     // ignored.
     if (taskId==107){
            try { MMKV.defaultMMKV().encode("mmkv_foreground_duration", 0L) } catch (ex: Exception) { }
         }
            try {
               // Logs one event for each AnalyticsEvent entry whose taskId matches, and none if no
               // entry matches.
               AnalyticsEvent.values().filter {
                  it.taskId==taskId
               }.forEach {
                  Analytics.logEvent("Sum_CompletedTask","Task",it.taskName)
               }
            }catch (e:Throwable){
               e.printStackTrace()
            }
            // Stays null when the previous points cache is missing or unreadable, which makes the
            // server's userPoints get stored directly.
            var lastUserPointsCache:UserPoints?=null
            try{
               var s= ("")
               try {
                  MMKV.defaultMMKV().decodeString("MMKV_KEY_CACHE_USER_ONLY_POINTS")?.let { s=it }
               }catch (ex: java.lang.Exception){
                  // an unreadable cache entry is treated as empty
               }
               lastUserPointsCache=  (f0_2.getGson().fromJson(s, UserPoints::class.java))
            }catch (e:Exception){
            }
            (result.response)?.also {
                    it.data?.apply {
                      try {
                        // A failure while setting pendingPoints or refreshing is only printed, so
                        // the points cache below is still updated.
                        AppConfig.pendingPoints= (this.addPoint)
                        AppConfig.pointsStore.refresh()
                      }catch (e: Throwable) {
                        e.printStackTrace()
                      }
                       if (lastUserPointsCache!=null){
                          this.userPoints?.let { uP->
                              if (lastUserPointsCache.updateTime<uP.updateTime){
                                  CacheStore.put(uP, "MMKV_KEY_CACHE_USER_ONLY_POINTS")
                              }else{
                                 val temp= lastUserPointsCache.points+this.addPoint
                                  lastUserPointsCache.points=temp
                                  CacheStore.put(lastUserPointsCache, "MMKV_KEY_CACHE_USER_ONLY_POINTS")
                              }
                          }
                       }else{
                          this.userPoints?.let { uP->
                              CacheStore.put(uP, "MMKV_KEY_CACHE_USER_ONLY_POINTS")
                          }
                       }
                    }
                }
            val event = TaskCompleteEvent()
            val eventViewModel: EventChannelViewModel? = ViewModelStoreHolder.eventViewModel
            // Posted under the event class name; nothing is posted when no event view model is
            // held.
            eventViewModel?.postStickyEvent(false, TaskCompleteEvent::class.java.name, event)
            Analytics.updateUserProperties()

            currentTask?.apply {
                // currentTask is an element of info.list, so the markTaskDone above already counts
                // in this check of whether every one-time task is done.
                if (this.isOneTimeTask()){
                    try {
                        info.list.filter {
                            it.isOneTimeTask()
                        }.filterNot {
                            it.checkTaskDone()
                        }.apply {
                            if (this.isEmpty()){
                                Analytics.logAllOneTimeTasksDone()
                            }
                        }
                    }catch (e:Throwable){
                        e.message
                    }

                }
            }
            true
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }
}
