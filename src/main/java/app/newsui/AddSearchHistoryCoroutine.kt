/*
 * Keeps the search history list: it loads the stored entries, puts the new keyword at the front
 * and writes the list back. The entry count is read from the key with _array_index appended. Each
 * entry is read from the key followed by its index and decoded as a JSON string through Gson. If
 * reading throws, the failure is reported to Crashlytics and the stored entries are removed. The
 * view model then receives whatever list resulted.
 */
package app.newsui

import android.text.TextUtils
import app.dimen.CacheStore
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

fun addSearchHistory(bundle: SearchViewModel, keyword: String) {
    val key = "key_cache_search_history_list"
    val localList = bundle.searchHistory
    val keyTag = key
    var dataList = arrayListOf<String>()
    // Declared outside the try so the catch can report the last raw value read, which is the one
    // that failed to decode.
    var tempValue: String? = ""
    try {
        val arraySizeKey: String = key + "_array_index"
        val arraySize: Int = CacheStore.getInt(arraySizeKey)
        var index = 0
        while (index < arraySize) {
            val itemKey: String = key + index
            tempValue = CacheStore.getString(itemKey)
            if (!TextUtils.isEmpty(tempValue)) {
                val gson: Gson = f0_2.getGson()
                dataList.add(gson.fromJson<String>(tempValue, String::class.java))
            }
            index++
        }
    } catch (t: Throwable) {
        // The stored array is unreadable: report it and remove all of its entries
        try {
            val firebaseCrashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
            FirebaseCrashlytics.getInstance().setCustomKey(
                "Data",
                "MMKV getArray key $keyTag, tempValue $tempValue, class ${String::class}"
            )
            FirebaseCrashlytics.getInstance()
                .recordException(t)
            val mmkv: MMKV = MMKV.defaultMMKV()
            val indexKey: String = key + "_array_index"
            // The count is read again from the same key, so every slot it counted is removed; the
            // count key itself is removed last.
            val size: Int = CacheStore.getInt(indexKey)
            var i = 0
            while (i < size) {
                mmkv.removeValueForKey(key + i)
                i++
            }
            mmkv.removeValueForKey(key + "_array_index")
        } catch (ignore: Exception) {
            ignore.toString()
        }
    }
    // An empty keyword saves nothing and only publishes the list as loaded.
    if (keyword.length > 0) {
        // Newest keyword first, without duplicates, at most 10 entries
        val result = ArrayList<String>()
        result.add(keyword)
        for (history in dataList) {
            // The size check comes before the duplicate check, so the loop stops once 10 entries
            // are collected. Example: stored [a, b, c] with keyword b gives [b, a, c].
            if (result.size < 10) {
                if (history != keyword) {
                    result.add(history)
                }
            } else break
        }
        CacheStore.put(key, result)
        dataList = result
    }
    localList.value = dataList
}
