/*
 * Feeds the trending-keyword list to observers of liveData. It fetches from the network at most
 * once every three hours and otherwise rebuilds the list from a JSON string kept in MMKV. loadMore
 * picks the source from a timestamp stored under its own MMKV key. The network branch writes both
 * the list and that timestamp, and the cache branch later reads them back. Both branches replace
 * items wholesale and post the same list.
 */
package app.trend

import app.dimen.CoroutineErrorHandler
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.tencent.mmkv.MMKV
import app.dimen.CacheStore
import request.PagingParams
import app.ui.base.ErrorViewModel
import app.user.NewsApiHolder
import app.user.UserCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.concurrent.TimeUnit

class GoogleTrendViewModel : ErrorViewModel<DailyTrendingNewsInfo>() {

    // Loads from the network when the cached list is older than three hours, otherwise from the cache.
    override fun loadMore() {
        // A load that is already running turns this call into a no-op, so overlapping calls cannot
        // interleave clears and adds on items.
        if (isLoadingInProgress()) return

        val nowTimeStamp = System.currentTimeMillis()
        // A failed read yields 0, which makes the cache look very old and forces a network load.
        val cacheTimeStamp = try {
            MMKV.defaultMMKV().decodeLong("mmkv_key_google_trend_cache_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // Example: a timestamp written two hours ago gives an age of 7,200,000 ms, which is below
        // 10,800,000, so the cache branch runs. One written four hours ago goes to the network
        // instead.
        if (nowTimeStamp - cacheTimeStamp > TimeUnit.HOURS.toMillis(3)) {
            job = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                val params = HashMap<String, Any>().apply {
                    put("take", 50)
                }
                val ret = NewsApiHolder.collectAll(PagingParams(3, 14)) {
                    fetchRealtimeNews(params)
                }
                val error = ret.error
                if (error != null) {
                    error.message
                    // On failure, items keep their previous contents and are posted again, so
                    // observers still receive a value.
                    liveData.postValue(items)
                } else {
                    loading = false
                    items.clear()
                    ret.response?.data?.let { data ->
                        data.keywordsList?.let {
                            items.addAll(it)
                            CacheStore.put(data.keywordsList, "mmkv_key_google_trend_cache")
                        }
                    }

                    // The timestamp is saved only on the success path, so a failed request is
                    // retried on the next call rather than after three hours.
                    try {
                        MMKV.defaultMMKV().encode("mmkv_key_google_trend_cache_time", nowTimeStamp)
                    } catch (e: Exception) {
                        e.toString()
                    }

                    liveData.postValue(items)
                }
            }
        } else {
            loading = false
            items.clear()

            // Reads the same key the network branch stores the list under. A null or empty string
            // gives an empty list without any parsing.
            MMKV.defaultMMKV().decodeString("mmkv_key_google_trend_cache")
                .let {
                    items.addAll(
                        if (TextUtils.isEmpty(it)) emptyList()
                        else
                            (try {
                                f0_2.getGson().fromJson<List<DailyTrendingNewsInfo>>(
                                    it,
                                    GoogleTrendListType().type
                                )
                            } catch (e: Exception) {
                                // Corrupt JSON is reported to Crashlytics along with the user and
                                // the raw string, then treated as an empty list. A failure while
                                // reporting is swallowed.
                                try {
                                    FirebaseCrashlytics.getInstance()
                                        .setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                                    FirebaseCrashlytics.getInstance().setCustomKey(
                                        "Data",
                                        "MMKV getArrayV2 key mmkv_key_google_trend_cache, beanListString " +
                                                "$it, class ${DailyTrendingNewsInfo::class}"
                                    )
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                emptyList()
                            })!!
                    )
                }
            liveData.postValue(items)
        }
    }
}
