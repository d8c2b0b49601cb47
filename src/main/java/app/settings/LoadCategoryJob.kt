/*
 * Prepares the activity's topCategoryMap by grouping news categories under their top-level
 * categories. The top-level list is parsed from JSON entries stored as an indexed array in the
 * cache. If reading or parsing fails, the error is sent to Crashlytics and every cached entry is
 * removed. The activity's map is cleared and rebuilt on each call.
 */
package app.settings

import android.text.TextUtils
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import com.tencent.mmkv.MMKV
import app.user.UserCenter
import app.dimen.CacheStore

class LoadCategoryJob(private val activity: NewsNotificationCategorySettingsActivity) {

    suspend fun loadCategory(): Boolean {
        // Convert data structure

        activity.topCategoryMap.clear()

        // loadCategories(true) is tried first, and loadCategories(false) is used only when the
        // first call returns an empty list.
        var categoryList = activity.categoryManager.loadCategories(true).ifEmpty {
            activity.categoryManager.loadCategories(false)
        }
        // Category id 1801 is dropped before grouping, so it never appears in the map.
        categoryList = categoryList.filter {
            it.id != 1801
        }
        val categoryTopList = mutableListOf<NewsTopCategory>()
        var tempValue = ""
        var exp: Throwable? = null
        try {
            // The array length is stored under the key plus "_array_index", and element i is
            // stored under the key plus i.
            val arraySize = CacheStore.getInt("key_cache_news_media_category_top_list_v2" + "_array_index")
            for (i in 0 until arraySize) {
                try {
                    tempValue = CacheStore.getString("key_cache_news_media_category_top_list_v2" + i)
                    if (!TextUtils.isEmpty(tempValue)) {
                        val obj: NewsTopCategory = f0_2.getGson().fromJson(tempValue, object : TypeToken<NewsTopCategory>() {}.type)
                        categoryTopList.add(obj)
                    }
                } catch (e: Throwable){
                    exp = e
                    break
                }
            }
        } catch (e: Throwable){
            exp = e
        }
        // On a broken cache, report it and drop the cached entries
        exp?.run {
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key key_cache_news_media_category_top_list_v2, tempValue $tempValue, class ${NewsTopCategory::class}")
                FirebaseCrashlytics.getInstance().recordException(this)
                val mmkv: MMKV = MMKV.defaultMMKV()
                val length = CacheStore.getInt("key_cache_news_media_category_top_list_v2" + "_array_index")

                for (i in 0 until length) {
                    mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2" + i)
                }
                mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2" + "_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Each category goes under the first top-level category with the same categoryTopId. A
        // category with no match is left out. For example, categories with top ids 2, 2 and 9 and
        // top-level entries 2 and 4 give one key holding the first two categories.
        categoryList.forEach { category ->
            for (top in categoryTopList) {
                if (category.categoryTopId == top.categoryTopId) {
                    if (activity.topCategoryMap.containsKey(top)) {
                        activity.topCategoryMap[top]?.add(category)
                    } else {
                        activity.topCategoryMap[top] = arrayListOf(category)
                    }
                    break
                }
            }
        }

        // Returns true on every path, including after a cache failure.
        return true
    }

}
