/*
 * Builds three cache-size flows from the activity's view model, each with its own error handler,
 * and pairs their values with zip into one string for the clear-cache menu row. The upstream work
 * runs on the IO dispatcher, while the collector runs in the calling coroutine. invoke suspends
 * until the zipped flow completes.
 */
package app.settings

import app.home.CacheErrorFallback
import app.home.CacheSizeErrorHandler
import app.home.CacheSizeFlowLambda
import app.home.GlideCacheErrorFallback
import app.home.GlideDiskCacheFlow
import app.home.NewsCacheSizeFormatter
import app.home.ShareImageCacheErrorFallback
import app.home.ShareImageCacheFlow
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip

class AppSettingInitTask(private val activity: AppSettingActivity) {

    suspend operator fun invoke() {

        val viewModel = activity.viewModel
        // catch passes any exception from its source flow, along with the collector, to the
        // fallback. The fallback can then emit a replacement value instead of ending the chain.
        val glideCacheFlow = flow { GlideDiskCacheFlow(viewModel)(this) }.catch { GlideCacheErrorFallback()(this, it) }
        val cacheSizeFlow = flow { CacheSizeFlowLambda(viewModel)(this) }.catch { CacheSizeErrorHandler()(this, it) }
        val shareImageCacheFlow = flow { ShareImageCacheFlow(viewModel)(this) }.catch { ShareImageCacheErrorFallback()(this, it) }

        // zip pairs the n-th items of its flows and stops when any of them completes. The row text
        // therefore changes only after all three flows have emitted.
        shareImageCacheFlow.zip(cacheSizeFlow.zip(glideCacheFlow) { a, b -> CacheErrorFallback()(a, b) }) { a, b -> NewsCacheSizeFormatter()(a, b) }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .collect(AppSettingCollector(activity))
    }

    private class AppSettingCollector(private val activity: AppSettingActivity) : FlowCollector<String> {

        override suspend fun emit(value: String) {

            activity.binding.menuClearCache.setRightText(value)
        }
    }
}
