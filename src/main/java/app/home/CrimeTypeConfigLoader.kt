/*
 * Fetches the crime-type configuration through NewsApiHolder with retry, using a filter that
 * matches only CancellationException, and passes the result to a saver that caches it twice: once
 * whole and once flattened into a lookup keyed by category.
 */
package app.home

import app.callback.RequestCallback
import app.dimen.CacheStore
import request.ExceptionFilter
import request.RetryConfig
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.req.CrimeCategoryMap
import com.telrenia.android.localnews.network.req.CrimeTypeConfig
import java.util.concurrent.CancellationException

internal class CrimeTypeConfigLoader {

    suspend fun load() {
        NewsApiHolder.fetchWithRetry(
            NewsApiHolder.fetchAsFlow { it.fetchCrimeTypes() },
            RetryConfig(true, CancellationFilter()),
            RequestCallback(8),
            CrimeConfigSaver::save
        )
    }

    private object CrimeConfigSaver {

        suspend fun save(config: CrimeTypeConfig?) {
            config.toString()
            // A null config or an empty top-level list writes neither cache key, so values cached
            // earlier are not overwritten.
            if (config?.list.isNullOrEmpty()) return
            val categoryMap = CrimeCategoryMap()
            CacheStore.put(config, "KEY_CRIME_TYPE_CONFIG")
            config?.list?.forEach { cont ->
                cont.list?.forEach {
                    // Items from every inner list go into one map, and when a category appears
                    // twice the later item replaces the earlier one.
                    categoryMap.map[it.category] = it
                }
            }
            CacheStore.put(categoryMap, "KEY_CRIME_CATEGORY_MAP")
        }
    }

    private class CancellationFilter : ExceptionFilter {
        override fun filter(e: Throwable) = e is CancellationException
    }
}
