/*
 * Resets cached user state across several storage layers. clearCaches clears MMKV keys, the
 * preference DAO, the temp_share_image directory, in-memory caches on several singletons, the
 * favourites database, the notification with id 40001 and the block lists. Each MMKV access and
 * the preference reset are wrapped, so a failure in one of them does not stop the later steps. The
 * database, repository and CacheStore calls are not wrapped, so an exception in any of them ends
 * the run early.
 */
package app.dimen

import androidx.core.app.NotificationManagerCompat
import app.data.CityHistory
import app.data.CityNewsCache
import app.popup.MostCommentPop
import app.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.req.editorchoice.EditorChoiceReq
import com.tencent.mmkv.MMKV
import java.io.File
import news.hot.TopNewsViewModel

object CacheCleaner {

    val repository: NewsRepository = NewsRepository

    suspend fun clearCaches() {
        try {
            MMKV.defaultMMKV().encode("key_last_check_history_news_open_time", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            repository.database.getPreferenceDao().resetNews()
        } catch (e: Throwable) {
            e.message
        }
        try {
            MMKV.defaultMMKV().removeValueForKey("key_news_desk_widget_cache_info")
        } catch (e: Exception) {
            e.toString()
        }
        val context = NewsApplication.getContext()
        w6.d_2.b(File(context.cacheDir.absolutePath + File.separator + "temp_share_image"))
        // A missing key or a failed read yields 0, and with 0 the media follow sequence is kept.
        val filterType = try {
            MMKV.defaultMMKV().decodeInt("media_show_filter_type")
        } catch (e: Exception) {
            e.toString()
            0
        }
        if (filterType == 1) {
            clearMediaFollowSequence()
        }
        EditorChoiceReq.resetEditorChoiceReq()
        TopNewsViewModel.lastFetchTime = 0L
        TopNewsViewModel.pageToken = ""
        MostCommentPop.shownRecords.clear()
        CityNewsCache.lastCacheTime = 0L
        CityNewsCache.cacheList.clear()
        CityNewsCache.lastPreloadTime = 0L
        CityNewsCache.preloadList.clear()
        // If this call throws, the CacheStore removals and the block-list clearing below are
        // skipped.
        clearNewsDatabase()
        CacheStore.put(0L, "key_category_last_update_time_v2")
        NotificationManagerCompat.from(NewsApplication.getContext()).cancel(40001)
        CacheStore.remove("history_select_city")
        CacheStore.remove("key_for_open_screen_token")
        CacheStore.remove("MMKV_KEY_CACHE_USER_ONLY_POINTS")
        CacheStore.remove("mmkv_key_cache_user_task_sign_in_config")
        CacheStore.remove("mmkv_key_cache_user_task_sign_in_sync_time")
        CacheStore.remove("mmkv_key_cache_user_task_point_goods_list")
        CacheStore.remove("mmkv_key_cache_user_task_point_goods_list_sync_time")
        CacheStore.remove("mmkv_key_cache_currency_info")
        CacheStore.remove("mmkv_key_last_sync_currency_info_time")
        BlockUserHelper.clearBlockLists()
    }

    suspend fun clearMediaFollowSequence() {
        // Both collections are cleared while holding the records monitor, so other code locking
        // the same object never sees one cleared without the other.
        synchronized(CityHistory.records) {
            CityHistory.records.clear()
            CityHistory.recordKeys.clear()
        }
        try {
            MMKV.defaultMMKV().encode("media_follow_req_sequence_v2", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        NewsRepository.clearMediaFollow()
    }

    suspend fun clearNewsDatabase() {
        // Both DAO calls run on the shared database instance, and neither is caught here.
        val db = NewsDb.NewsDbProvider.getInstance(NewsApplication.getContext())
        db.getFavorNewsDao().deleteAll()
        db.getFavorNewsDao().clearAll()
    }
}
