/*
 * Tracks app foreground and background transitions, collects per-session reading data and sends it
 * to the news API. Each article read updates three stored lists: read news, keywords from its tags
 * and its category. Each list is loaded from numbered cache entries, changed and written back
 * under one shared mutex. On every foreground or background transition, reportReadNews sends the
 * lists and empties them. Foreground time also builds up a stored total that is reported as an
 * ALIVE task item, and a separate counter tracks changes of an ad SDK session id.
 */
package com.telrenia.android.localnews.model

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.user.NewsApiHolder
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.internal.g_2
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.network.req.NewsReportReq
import com.tencent.mmkv.MMKV
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.dimen.CacheStore
import app.dimen.CoroutineErrorHandler
import app.dimen.TimeUtils

/**
 * The constructor is private, but getInstance builds a new object on each call, so instance fields
 * such as foregroundTime are seen only by callers holding the same object.
 */
class NewsSession private constructor() {

    var id: Long = 0
    /**
     * Wall-clock milliseconds set only by updateSessionForeground; it stays 0 until that runs on
     * this object.
     */
    private var foregroundTime: Long = 0
    /**
     * Reset to 0 on every foreground and background transition.
     */
    var showNewDedicateTime: Int = 0
    var hotWordNewsRequested = false

    companion object {

        /**
         * Key of the running total, in milliseconds, of foreground time across sessions;
         * resetTaskForegroundTime adds to it and updateSessionForeground reads it.
         */
        const val MMKV_FOREGROUND_DURATION = "mmkv_foreground_duration"
        private const val MMKV_SDK_SESSION_COUNT = "mmkv_sdk_session_count"
        private const val MMKV_LAST_SDK_SESSION_ID = "mmkv_last_sdk_session_id"

        /**
         * Not a singleton: each call returns a fresh NewsSession, while the companion fields below
         * are shared by all of them.
         */
        fun getInstance() = NewsSession()

        /**
         * Start of the current foreground stretch for ALIVE accounting, in milliseconds; while it
         * is 0, resetTaskForegroundTime does nothing.
         */
        private var mTaskForegroundTime: Long = 0

        /**
         * Serializes every read-modify-write of the session lists done by recordReadNews and
         * reportReadNews across all instances. These run in separate IO coroutines, so without the
         * lock two of them could load the same list and one write would drop the other's change.
         */
        private val sessionStoreLock = Mutex()

        fun updateTaskForegroundTime() {
            mTaskForegroundTime = System.currentTimeMillis()
            TimeUtils.logTimestamp(mTaskForegroundTime)
        }

        /**
         * Adds the time since the last mark to the stored total and moves the mark to now, so
         * repeated calls never count the same stretch twice. Example: mark at 1,000 ms, now 6,000
         * ms and a stored total of 20,000 add 5,000, then 25,000 is stored and reported as ALIVE.
         */
        fun resetTaskForegroundTime() {
            val currentTime = System.currentTimeMillis()
            if (mTaskForegroundTime > 0) {
                TimeUtils.logTimestamp(mTaskForegroundTime)
                TimeUtils.logTimestamp(currentTime)
                val foregroundDuration = currentTime - mTaskForegroundTime
                mTaskForegroundTime = System.currentTimeMillis()
                TimeUtils.logTimestamp(mTaskForegroundTime)

                // A negative duration, as when the device clock moved backwards, is dropped, but
                // the mark has already moved to now.
                if (foregroundDuration >= 0) {
                    // A failed read counts as a zero total, so the stretch is still saved.
                    val oldForegroundTime: Long = try {
                        MMKV.defaultMMKV().decodeLong(MMKV_FOREGROUND_DURATION)
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                    val newForegroundTime = foregroundDuration + oldForegroundTime
                    try {
                        MMKV.defaultMMKV().encode(MMKV_FOREGROUND_DURATION, newForegroundTime)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // Nothing is reported while the total is still zero.
                    if (newForegroundTime != 0L) {
                        updateTaskItem(AnalyticsEvent.ALIVE, newForegroundTime)
                    }
                }
            }
        }
    }

    /**
     * Loads the stored category counts from the index count and the numbered session_category
     * entries. It adds one to the entry whose categoryId matches the article, or appends a new
     * entry with count 1. The whole list is then written back under session_category. Only
     * recordReadNews calls it, inside sessionStoreLock.
     */
    private fun recordCategory(news: News) {
        val categoryReportArray = arrayListOf<CategoryReport>()
        var tempValue = ""
        try {
            val index =
                CacheStore.getInt("session_category_array_index")
            // An index of 0 gives an empty list, and blank entries are skipped rather than parsed.
            for (i in 0 until index) {
                tempValue = CacheStore.getString(
                    "session_category$i"
                )
                if (!TextUtils.isEmpty(tempValue)) {
                    categoryReportArray.add(
                        f0_2.getGson().fromJson(
                            tempValue, object : TypeToken<CategoryReport>() {}.type
                        )
                    )
                }
            }
        } catch (t: Throwable) {
            // Unreadable stored entries: report them and clear the stored array
            try {
                // tempValue still holds the last raw string read, normally the one Gson failed on,
                // so it is attached to the crash report.
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                    setCustomKey(
                        "Data",
                        "MMKV getArray key session_category, " + "tempValue $tempValue, " + "class ${CategoryReport::class}"
                    )
                    recordException(t)
                }

                // Entries parsed before the failure stay in categoryReportArray and are written
                // back below, so only the later ones are lost.
                val mmkv = MMKV.defaultMMKV()
                val index =
                    CacheStore.getInt("session_category_array_index")
                for (i in 0 until index) {
                    mmkv.removeValueForKey("session_category$i")
                }
                mmkv.removeValueForKey("session_category_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }
        val categoryTemp = ArrayList(categoryReportArray)
        val categoryId = news.categoryId
        // filter returns the same objects held in categoryTemp, so incrementing the first match
        // changes the list that is saved; only that first match is updated.
        val findCategory = categoryTemp.filter {
            it.categoryId == categoryId
        }
        if (findCategory.isNotEmpty()) {
            findCategory[0].count += 1
            findCategory[0].toString()
        } else {
            val categoryReport = CategoryReport(categoryId, 1)
            categoryTemp.add(categoryReport)
            categoryReport.toString()
        }
        CacheStore.put("session_category", categoryTemp)
    }

    /**
     * Splits the article's comma-separated tags, trims each piece and counts it into the stored
     * keyword list, the same way recordCategory counts categories. Blank tags return before the
     * store is read. Example: tags " sports, local ,sports" with an empty store give sports=2 and
     * local=1, since a tag repeated in one article is counted again.
     */
    private fun recordKeywords(news: News) {
        val tags = news.tags
        if (TextUtils.isEmpty(tags)) {
            return
        }
        val keywordArray = arrayListOf<KeywordReport>()
        var tempValue = ""
        try {
            val index =
                CacheStore.getInt("session_keyword_array_index")
            for (i in 0 until index) {
                tempValue = CacheStore.getString(
                    "session_keyword$i"
                )
                if (!TextUtils.isEmpty(tempValue)) {
                    keywordArray.add(
                        f0_2.getGson().fromJson(
                            tempValue, object : TypeToken<KeywordReport>() {}.type
                        )
                    )
                }
            }
        } catch (t: Throwable) {
            // Unreadable stored entries: report them and clear the stored array
            try {
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                    setCustomKey(
                        "Data",
                        "MMKV getArray key session_keyword, " + "tempValue $tempValue, " + "class ${KeywordReport::class}"
                    )
                    recordException(t)
                }

                val mmkv = MMKV.defaultMMKV()
                val index =
                    CacheStore.getInt("session_keyword_array_index")
                for (i in 0 until index) {
                    mmkv.removeValueForKey("session_keyword$i")
                }
                mmkv.removeValueForKey("session_keyword_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }
        val keywordTemp = ArrayList(keywordArray)
        val keywords = tags.trim().split(",")
        for (item in keywords) {
            val keyword = item.trim()
            val findTempKeyword = keywordTemp.filter {
                it.keywords == keyword
            }
            if (findTempKeyword.isNotEmpty()) {
                findTempKeyword[0].count += 1
                findTempKeyword[0].toString()
                continue
            }
            // Empty pieces, as from "a,,b" or a trailing comma, are not added.
            if (!TextUtils.isEmpty(keyword)) {
                val keywordReport = KeywordReport(keyword, 1)
                keywordReport.toString()
                keywordTemp.add(keywordReport)
            }
        }
        CacheStore.put("session_keyword", keywordTemp)
    }

    /**
     * The work runs on IO in its own coroutine, one at a time with other calls and with
     * reportReadNews, since all of them rewrite the same stored lists.
     */
    fun recordReadNews(news: News?, publishTime: Long) {
        // A null article records nothing and starts no coroutine.
        if (news == null) {
            return
        }
        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
            sessionStoreLock.withLock {
            val newsId = news.newsId
            val sessionNewsArray = arrayListOf<SessionReadNews>()

            var tempValue = ""
            try {
                val index =
                    CacheStore.getInt("session_read_news_array_index")
                for (i in 0 until index) {
                    tempValue = CacheStore.getString(
                        "session_read_news$i"
                    )
                    if (!TextUtils.isEmpty(tempValue)) {
                        sessionNewsArray.add(
                            f0_2.getGson().fromJson(
                                tempValue, object : TypeToken<SessionReadNews>() {}.type
                            )
                        )
                    }
                }
            } catch (t: Throwable) {
                try {
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        setCustomKey(
                            "Data",
                            "MMKV getArray key session_read_news, " + "tempValue $tempValue, " + "class ${SessionReadNews::class}"
                        )
                        recordException(t)
                    }

                    val mmkv = MMKV.defaultMMKV()
                    val index =
                        CacheStore.getInt("session_read_news_array_index")
                    for (i in 0 until index) {
                        mmkv.removeValueForKey("session_read_news$i")
                    }
                    mmkv.removeValueForKey("session_read_news_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }

            // An empty list, whether nothing was stored or the store was unreadable and cleared,
            // is replaced by a list holding only this article.
            if (sessionNewsArray.isEmpty()) {
                val tempNewsData = arrayListOf<SessionReadNews>()
                val sessionNews = SessionReadNews(newsId, 1, publishTime)
                tempNewsData.add(sessionNews)
                sessionNews.toString()
                CacheStore.put("session_read_news", tempNewsData)
            } else {
                val findTempNewsId = sessionNewsArray.filter {
                    it.newsId == newsId
                }
                // A new article starts at count 1 with publishTime as its third field. A repeat
                // read adds one and overwrites readTime with the current time in seconds, not
                // milliseconds. Example: an article read twice holds count 2 and the second read's
                // time in seconds.
                if (findTempNewsId.isEmpty()) {
                    val sessionNews = SessionReadNews(newsId, 1, publishTime)
                    sessionNewsArray.add(sessionNews)
                    sessionNews.toString()
                } else {
                    findTempNewsId[0].count = findTempNewsId[0].count + 1
                    findTempNewsId[0].readTime = (System.currentTimeMillis()) / 1000
                    findTempNewsId[0].toString()
                }
                CacheStore.put("session_read_news", sessionNewsArray)
            }

            // Keyword and category counts are updated inside the same lock, so all three lists
            // change together for each read.
            recordKeywords(news)
            recordCategory(news)
            }
        }
    }

    /**
     * Must follow updateSessionForeground on the same object, since the session length is measured
     * from that object's foregroundTime. The report of stored lists starts asynchronously, so this
     * method returns before anything is sent.
     */
    fun updateSessionBackground() {
        showNewDedicateTime = 0
        reportReadNews()
        PermissionStatusEvent.checkPermissonStatus()
        PermissionStatusEvent.checkNoticePermissonStatus()

        val currentTime = System.currentTimeMillis()
        // CacheStore.put takes the value first and the key second.
        CacheStore.put(currentTime, "key_last_background_time")
        // Adds this stretch to the stored session total. Example: foreground at 100,000 ms and
        // background at 160,000 ms add 60,000 to key_session_time.
        val sessionTime = CacheStore.getLong("key_session_time", 0L)
        val duration = currentTime - foregroundTime
        // Also folds the ALIVE stretch into its stored total and restarts its mark, so the next
        // foreground starts counting from here.
        resetTaskForegroundTime()
        CacheStore.put(sessionTime + duration, "key_session_time")

        val context = NewsApplication.getContext()
        // Sets the location flag only after more than one launch and while coarse location is
        // still not granted; nothing here clears it again.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && TimeUtils.getLaunchCount() > 1 &&
            !CacheStore.getBoolean("show_foryou_location_item", false)
        ) {
            CacheStore.putBoolean("show_foryou_location_item", true)
        }
    }

    /**
     * Starts both clocks: foregroundTime for session length and the companion mark for ALIVE time.
     * It then re-reports the stored ALIVE total and sends any reading data left from before.
     */
    fun updateSessionForeground() {
        showNewDedicateTime = 0
        foregroundTime = System.currentTimeMillis()
        updateTaskForegroundTime()
        val aliveDuration: Long = try {
            MMKV.defaultMMKV().decodeLong(MMKV_FOREGROUND_DURATION)
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // A zero total, as on first launch or after a failed read, sends nothing.
        if (aliveDuration != 0L) {
            updateTaskItem(AnalyticsEvent.ALIVE, aliveDuration)
        }

        reportReadNews()
    }

    /**
     * Under sessionStoreLock, sends the stored read articles, then the ten highest keyword and
     * category counts, emptying the lists after each request. It runs on IO in its own coroutine,
     * so callers do not wait for it.
     */
    private fun reportReadNews() {
        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
            sessionStoreLock.withLock {
            val sessionNewsArray = arrayListOf<SessionReadNews>()
            var tempValue = ""
            try {
                val index =
                    CacheStore.getInt("session_read_news_array_index")
                for (i in 0 until index) {
                    tempValue = CacheStore.getString(
                        "session_read_news$i"
                    )
                    if (!TextUtils.isEmpty(tempValue)) {
                        sessionNewsArray.add(
                            f0_2.getGson().fromJson(
                                tempValue, object : TypeToken<SessionReadNews>() {}.type
                            )
                        )
                    }
                }
            } catch (t: Throwable) {
                try {
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        setCustomKey(
                            "Data",
                            "MMKV getArray key session_read_news, " + "tempValue $tempValue, " + "class ${SessionReadNews::class}"
                        )
                        recordException(t)
                    }

                    val mmkv = MMKV.defaultMMKV()
                    val index =
                        CacheStore.getInt("session_read_news_array_index")
                    for (i in 0 until index) {
                        mmkv.removeValueForKey("session_read_news$i")
                    }
                    mmkv.removeValueForKey("session_read_news_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }

            // Stored reads are cleared only after they were sent
            if (sessionNewsArray.isNotEmpty()) {
                sessionNewsArray.forEach {
                    it.toString()
                }
                val newsReportRsp = NewsApiHolder.collectAll {
                    reportNewsCount(NewsReportReq(sessionNewsArray))
                }
                CacheStore.put("session_read_news", arrayListOf<SessionReadNews>())
            }

            val keywordArray = arrayListOf<KeywordReport>()
            var tempValue1 = ""
            try {
                val keywordIndex =
                    CacheStore.getInt("session_keyword_array_index")
                for (i in 0 until keywordIndex) {
                    tempValue1 = CacheStore.getString(
                        "session_keyword$i"
                    )
                    if (!TextUtils.isEmpty(tempValue1)) {
                        keywordArray.add(
                            f0_2.getGson().fromJson(
                                tempValue1, object : TypeToken<KeywordReport>() {}.type
                            )
                        )
                    }
                }
            } catch (t: Throwable) {
                try {
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        setCustomKey(
                            "Data",
                            "MMKV getArray key session_keyword, " + "tempValue $tempValue1, " + "class ${KeywordReport::class}"
                        )
                        recordException(t)
                    }

                    val mmkv = MMKV.defaultMMKV()
                    val index =
                        CacheStore.getInt("session_keyword_array_index")
                    for (i in 0 until index) {
                        mmkv.removeValueForKey("session_keyword$i")
                    }
                    mmkv.removeValueForKey("session_keyword_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }
            // Only the ten largest counts are sent, and the stable sort keeps ties in stored
            // order; all entries are still cleared below. Example: twelve stored keywords send ten
            // and empty all twelve.
            val keywordList = keywordArray.sortedByDescending {
                it.count
            }.take(10)

            val categoryArray = arrayListOf<CategoryReport>()
            var tempValue2 = ""
            try {
                val categoryIndex =
                    CacheStore.getInt("session_category_array_index")
                for (i in 0 until categoryIndex) {
                    tempValue2 = CacheStore.getString(
                        "session_category$i"
                    )
                    if (!TextUtils.isEmpty(tempValue2)) {
                        categoryArray.add(
                            f0_2.getGson().fromJson(
                                tempValue2, object : TypeToken<CategoryReport>() {}.type
                            )
                        )
                    }
                }
            } catch (t: Throwable) {
                try {
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        setCustomKey(
                            "Data",
                            "MMKV getArray key session_category, " + "tempValue $tempValue2, " + "class ${CategoryReport::class}"
                        )
                        recordException(t)
                    }

                    val mmkv = MMKV.defaultMMKV()
                    val index =
                        CacheStore.getInt("session_category_array_index")
                    for (i in 0 until index) {
                        mmkv.removeValueForKey("session_category$i")
                    }
                    mmkv.removeValueForKey("session_category_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }
            val categoryList = categoryArray.sortedByDescending {
                it.count
            }.take(10)

            // With neither keywords nor categories, nothing is sent and both stored lists stay as
            // they are. Returning leaves withLock, which releases the lock.
            if (keywordList.isEmpty() && categoryList.isEmpty()) {
                return@launch
            }
            keywordList.toString()
            categoryList.toString()

            val keywordCategoryReportRsp = NewsApiHolder.collectAll {
                updateNewsPreferences(KeywordCategoryReport(keywordList, categoryList))
            }

            // Both lists are emptied together even if only one had entries.
            CacheStore.put("session_keyword", arrayListOf<KeywordReport>())
            CacheStore.put("session_category", arrayListOf<CategoryReport>())
            }
        }
    }

    /**
     * Counts how often the stored SDK session id changes between calls, then stores the current id
     * for the next comparison. The value read under key_session_id_2 defaults to -1. Example:
     * stored 5, current 7 and first open 10 days ago raise the count from 3 to 4 and store 7.
     */
    fun googleAdSessionStartEvent(activity: Activity) {
        val lastSdkSessionId = CacheStore.getLong(MMKV_LAST_SDK_SESSION_ID, 0)
        val googleAdKey: Long = g_2.f("key_session_id_2", -1L)
        val currentTime = System.currentTimeMillis()
        CacheStore.getLong("first_open_app_time", 0L)
        TimeUnit.DAYS.toMillis(30)
        CacheStore.getLong("first_open_app_time", 0L)
        TimeUnit.DAYS.toMillis(60)
        // A changed SDK session is only counted within 90 days of the first app open
        val isInstallTime14Days = currentTime - CacheStore.getLong(
            "first_open_app_time", 0L
        ) < TimeUnit.DAYS.toMillis(90)
        // No count on the first call, while the stored id is still 0, or when the id is unchanged.
        // Without first_open_app_time, the default 0 puts the age far beyond 90 days, so nothing
        // is counted.
        if (lastSdkSessionId != googleAdKey && lastSdkSessionId != 0L && isInstallTime14Days) {
            // CacheStore.put also takes the value before the key.
            CacheStore.put(CacheStore.getInt(MMKV_SDK_SESSION_COUNT, 0) + 1, MMKV_SDK_SESSION_COUNT)
        }
        // Stored on every call, including the -1 default, so the next call compares against it.
        CacheStore.put(googleAdKey, MMKV_LAST_SDK_SESSION_ID)
    }
}
