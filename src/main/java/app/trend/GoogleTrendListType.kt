/*
 * Captures the generic List<DailyTrendingNewsInfo> type so Gson can deserialize cached lists.
 */
package app.trend

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo

class GoogleTrendListType : TypeToken<List<DailyTrendingNewsInfo>>()
