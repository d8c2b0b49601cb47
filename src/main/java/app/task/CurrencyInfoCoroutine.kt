/*
 * Returns currency info, serving a cached copy when it has a positive chargeRate and was synced
 * today, and otherwise fetching it from the network. A fresh value is cached together with a sync
 * timestamp, so later calls on the same day skip the request. A failed read or parse of either
 * stored value counts as no cache. A fetch error, or a response with no currency data, yields a
 * default-constructed CurrencyInfo that is not cached.
 */
package app.task

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.CurrencyInfo
import com.telrenia.android.localnews.network.rsp.TaskInfo
import com.tencent.mmkv.MMKV
import com.android.billingclient.api.f0_2
import app.dimen.CacheStore
import app.dimen.TimeUtils
import app.dimen.NetworkUtils
import app.user.NewsApiHolder
import kotlinx.coroutines.delay
import request.PagingParams

suspend fun getCurrencyInfo(): CurrencyInfo {
    val cache: CurrencyInfo? = try {
        var s= ("")
        try {
            MMKV.defaultMMKV().decodeString("mmkv_key_cache_currency_info")?.let { s=it }
        }catch (e:Exception){
            // an unreadable cache entry is treated as empty
        }
        f0_2.getGson().fromJson(s, CurrencyInfo::class.java)
    }catch (e:Exception){
        null
    }
    val timeStamp: Long = try {
        MMKV.defaultMMKV().decodeLong("mmkv_key_last_sync_currency_info_time")
    }catch (e:Exception){
        0L
    }
    if (cache!=null&&cache.chargeRate>0){
        if (TimeUtils.isToday(timeStamp)){
            return cache
        }
    }
    val currentNetwork = NetworkUtils.getActiveNetwork(NewsApplication.getContext())
    // With no active network it waits 2 seconds once, then tries the request anyway without
    // checking the network again.
    if (currentNetwork == null)  delay(2000)
    val result = NewsApiHolder.collectAll(PagingParams(3, 14)) {
        fetchCurrencyInfo()
    }
    // The error branch returns before any caching, so a stale cache stays in place and the next
    // call fetches again.
    val error = result.error
    if (error != null) {
        return CurrencyInfo()
    } else {
        result.response?.also {
            it.data?.apply {
                this.currencyInfo?.also { currencyInfo->
                    CacheStore.put(currencyInfo, "mmkv_key_cache_currency_info")
                    // The timestamp is written only after a currency value was cached, so a day's
                    // check never passes without data behind it.
                    CacheStore.put(System.currentTimeMillis(), "mmkv_key_last_sync_currency_info_time")
                }
            }
        }
    }
    // When the response carries no currency info, control falls through to the default value
    // below.
    result.response?.data?.currencyInfo?.also { currencyInfo->
        return currencyInfo
    }
    return CurrencyInfo()
}
