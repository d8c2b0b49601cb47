/*
 * Adds the HTTP and web cache byte counts and formats the sum as one human-readable size string.
 */
package app.home

import android.text.format.Formatter
import com.telrenia.android.localnews.NewsApplication

class NewsCacheSizeFormatter {
    suspend operator fun invoke(httpCacheSize: Long, webCacheSize: Long): String {
        return Formatter.formatFileSize(NewsApplication.getContext(), httpCacheSize + webCacheSize)
    }
}
