/*
 * Builds or returns an object chosen by type: the NewsRepository object for 0, 1 and 3, a new
 * loading dialog for 2, and a new success dialog for any other value. Type 4 reads the desk widget
 * cache from the default MMKV store. It returns the parsed CacheInfo only when the stored
 * versionCode matches exactly; otherwise it returns a new CacheInfo.
 */
package app.cardnews

import app.json.CityJsonSerializer
import app.repository.NewsRepository
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.LoadingSuccessDialogFragment
import com.tencent.mmkv.MMKV

class ProviderFactory(val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> NewsRepository
            1 -> NewsRepository
            2 -> LoadingDialogFragment()
            3 -> NewsRepository
            4 -> {
                // Starts empty, so an absent key or a failed read falls through to a new
                // CacheInfo.
                var cached = ""
                try {
                    // If defaultMMKV returns null, the !! throws a NullPointerException, which the
                    // catch below absorbs.
                    val stored = MMKV.defaultMMKV()!!.decodeString("key_news_desk_widget_cache_info")
                    if (stored != null) {
                        cached = stored
                    }
                } catch (e: Exception) {
                    // The exception is discarded and cached stays empty.
                    e.toString()
                }
                // A cache that is missing, unreadable or of another version yields a fresh instance
                if (cached.length > 0) {
                    try {
                        // A parse failure of any Throwable kind is caught below and also gives a
                        // new CacheInfo.
                        val info = CityJsonSerializer.fromJson(cached, DeskWidgetHelper.CacheInfo::class.java)
                        // The check is exact equality, so a higher versionCode is discarded just
                        // like a lower one.
                        if (info.versionCode != 10210000) {
                            DeskWidgetHelper.CacheInfo()
                        } else {
                            info
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        DeskWidgetHelper.CacheInfo()
                    }
                } else {
                    DeskWidgetHelper.CacheInfo()
                }
            }
            else -> LoadingSuccessDialogFragment()
        }
    }
}
