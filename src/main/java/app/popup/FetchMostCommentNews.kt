/*
 * Returns the next most-comment news item for the popup from the shared queue
 * MostCommentPop.shownRecords, refilling that queue only when it is empty. To refill it, the code
 * rebuilds the already-shown records from CacheStore, drops expired ones, and calls
 * fetchPopupRecommendations with their ids as a filter, optionally tied to the given news. A
 * non-empty result replaces the queue. The head of the queue is then removed and returned, so
 * successive calls yield successive items. Any failure other than cancellation ends in null.
 */
package app.popup

import android.text.TextUtils
import app.dimen.CacheStore
import app.user.NewsApiHolder.collectAll
import app.user.NewsApiHolder
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import java.util.NoSuchElementException
import kotlin.coroutines.cancellation.CancellationException

class FetchMostCommentNews(private val news: News?){

    suspend operator fun invoke(): News? {

        try {
            // Queued items are used up before any new request is made.
            if (MostCommentPop.shownRecords.isEmpty()) {
                val apiResult = NewsApiHolder.collectAll {
                    val records = ArrayList<MostCommentPop.Companion.HasShowMostCommentNews>()
                    // Declared outside the try so the raw string of a failing entry can be
                    // reported.
                    var tempValue: String? = ""
                    try {
                        // The cached array is a count key plus one entry per index: a count of 3
                        // reads list0, list1 and list2, and empty entries are skipped.
                        val size = CacheStore.getInt("key_has_show_most_comment_news_list_array_index")
                        for (i in 0 until size) {
                            tempValue = CacheStore.getString("key_has_show_most_comment_news_list$i")
                            if (!TextUtils.isEmpty(tempValue)) {
                                val gson: Gson = f0_2.getGson()
                                records.add(
                                    gson.fromJson(
                                        tempValue,
                                        object : TypeToken<MostCommentPop.Companion.HasShowMostCommentNews>() {}.type
                                    )
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        // An unreadable cache entry is reported and the whole cached array is dropped
                        try {
                            val instance = FirebaseCrashlytics.getInstance()
                            instance.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                            FirebaseCrashlytics.getInstance().setCustomKey(
                                "Data",
                                "MMKV getArray key key_has_show_most_comment_news_list, tempValue $tempValue, class " +
                                    MostCommentPop.Companion.HasShowMostCommentNews::class
                            )
                            FirebaseCrashlytics.getInstance().recordException(e)
                            val mmkv: MMKV = MMKV.defaultMMKV()
                            // The count is read before its own key is removed, so every indexed
                            // entry is deleted first and the next read finds zero records.
                            val size = CacheStore.getInt("key_has_show_most_comment_news_list" + "_array_index")
                            for (i in 0 until size) {
                                mmkv.removeValueForKey("key_has_show_most_comment_news_list$i")
                            }
                            mmkv.removeValueForKey("key_has_show_most_comment_news_list" + "_array_index")
                        } catch (e1: Exception) {
                            e1.toString()
                        }
                    }
                    val keptRecords = records.toMutableList()
                    // removeAll returns true only when at least one record expired, so the cache
                    // is rewritten only then.
                    if (keptRecords.removeAll { MostCommentPop.isExpired(it) }) {
                        CacheStore.put("key_has_show_most_comment_news_list", keptRecords)
                    }
                    val ids = keptRecords.map { it.newsId }
                    fetchPopupRecommendations(
                        map = hashMapOf<String, Any>().apply {
                            // The ids are sent as strings. Without a news item, obj_type and
                            // news_id are left out of the map.
                            this["filter_news_list"] = ids.map { it.toString() }
                            news?.let {
                                this["obj_type"] = it.objType
                                this["news_id"] = it.newsId
                            }
                        }
                    )
                }
                val resp = apiResult.response
                val list = resp?.data?.list
                // An empty or failed response leaves the queue empty, so the call falls through
                // and returns null.
                if (!list.isNullOrEmpty()) {
                    MostCommentPop.shownRecords.clear()
                    MostCommentPop.shownRecords.addAll(list)
                } else {
                    apiResult.error?.message
                    resp?.msg
                }

            }

            val sizeOfData = MostCommentPop.shownRecords
            if (sizeOfData.isNullOrEmpty()) {
                return null
            } else {
                val first = sizeOfData.firstOrNull()
                first?.let { news -> news.newsId.toString() + ":" + news.showTitle + ":" + news.commentList.toString() }
                try {
                    // Removing the head consumes the item, so the same item is not returned twice.
                    val shownRecord = MostCommentPop.shownRecords.removeAt(0)
                    return shownRecord
                } catch (e: NoSuchElementException) {
                    e.message
                }
            }
            return null

        } catch (e: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation still propagates. All other
            // errors are printed and yield null.
            if (e is CancellationException) throw e
            e.printStackTrace()
            return null
        }
    }
}
