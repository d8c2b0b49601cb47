/*
 * Emits MeViewModel.directorySize of the image_manager_disk_cache folder under the app cache dir,
 * creating that folder if it is absent. It emits 0 instead when the cache dir is null or the
 * folder neither exists as a directory nor can be created.
 */
package app.home

import android.util.Log
import com.telrenia.android.localnews.NewsApplication
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class GlideDiskCacheFlow(private val viewModel: MeViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Long>) {
        // Glide's default internal disk cache directory
        val appCacheDir = NewsApplication.getContext().cacheDir
        if (appCacheDir == null && Log.isLoggable("Glide", Log.ERROR)) {
            Log.e("Glide", "default disk cache dir is null")
        }
        val cacheDir = appCacheDir
            ?.let { File(it, "image_manager_disk_cache") }
            ?.takeIf { it.isDirectory || it.mkdirs() }
        if (cacheDir == null) {
            collector.emit(0L)
        } else {
            collector.emit(MeViewModel.directorySize(cacheDir))
        }
    }
}
