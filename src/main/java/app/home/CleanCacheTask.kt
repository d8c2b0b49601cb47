/*
 * Clears the app caches and Glide's disk cache off the main thread, then waits one second and
 * posts true to the view model's loginStatus.
 */
package app.home

import app.dimen.CacheCleaner
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CleanCacheTask(private val viewModel: MeViewModel) {

    suspend fun run() {
        viewModel.run {
            val application = NewsApplication.AppInstance.getContext()
            // Glide requires clearDiskCache to run on a background thread, so both clears run on
            // the IO dispatcher.
            withContext(Dispatchers.IO) {
                CacheCleaner.clearCaches()
                Glide.get(application).clearDiskCache()
            }
            delay(1000L)
            loginStatus.postValue(true)
        }
    }
}
