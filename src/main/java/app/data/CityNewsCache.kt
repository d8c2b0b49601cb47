package app.data

import com.telrenia.android.localnews.model.News

/**
 * The city feed's news kept in memory between loads ([cacheList], loaded at [lastCacheTime]) and
 * ahead of time ([preloadList], at [lastPreloadTime]); clearing the app's cache empties both.
 */
object CityNewsCache {
    @JvmField
    var lastCacheTime = 0L

    @JvmField
    val cacheList: MutableList<News> = ArrayList()

    @JvmField
    var lastPreloadTime = 0L

    @JvmField
    val preloadList: MutableList<News> = ArrayList()
}
