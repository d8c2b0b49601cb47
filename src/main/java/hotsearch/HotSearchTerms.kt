package hotsearch

import app.trend.GoogleTrendListType
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.tencent.mmkv.MMKV

/**
 * The day's hot search terms shown at the top of the search page: the trending searches that the
 * Google trends list last fetched and cached (GoogleTrendViewModel stores them under
 * "mmkv_key_google_trend_cache").
 */
object HotSearchTerms {
    val hotSearchTerms: List<DailyTrendingNewsInfo>
        get() = try {
            val json = MMKV.defaultMMKV().decodeString("mmkv_key_google_trend_cache")
            if (json.isNullOrEmpty()) emptyList()
            else f0_2.getGson().fromJson<List<DailyTrendingNewsInfo>>(json, GoogleTrendListType().type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
}
