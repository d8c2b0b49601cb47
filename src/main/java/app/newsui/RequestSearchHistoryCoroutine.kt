/*
 * Loads the stored search history into the view model without changing it. The count comes from
 * the key with _array_index appended, then each entry from the key followed by its index. Every
 * non-empty entry is decoded as a JSON string through Gson. If any step throws, the failure is
 * reported to Crashlytics with the user and the last raw value, and the stored entries and count
 * are removed.
 */
package app.newsui

import android.text.TextUtils
import app.dimen.CacheStore
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

fun requestSearchHistory(bundle: SearchViewModel) {
    val key = "key_cache_search_history_list"
    val localList = bundle.searchHistory
    val keyTag = key
    val dataList = arrayListOf<String>()
    var tempValue: String? = ""
    try {
        val arraySizeKey: String = key + "_array_index"
        val arraySize: Int = CacheStore.getInt(arraySizeKey)
        var index = 0
        while (index < arraySize) {
            val itemKey: String = key + index
            tempValue = CacheStore.getString(itemKey)
            // Empty or missing entries are skipped, so the list can be shorter than the count:
            // count 3 with slot 1 empty yields two items.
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
    // After a failure, the entries decoded before it are still published.
    localList.value = dataList
}
