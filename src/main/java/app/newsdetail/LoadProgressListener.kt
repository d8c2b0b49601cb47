/*
 * Drives the web page load bar from progress callbacks and starts two follow-up jobs on the
 * fragment's lifecycle scope: web content setup once progress reaches 50, and a content refresh
 * once it reaches 100.
 */
package app.newsdetail

import app.dimen.CoroutineErrorHandler
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import app.binding.NewsWebBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.web.ReadyCallback

class LoadProgressListener : ReadyCallback {

    /**
     * All three lateinit fields must be assigned before the first onProgress call, or reading them
     * throws.
     */
    lateinit var binding: NewsWebBinding
    lateinit var fragment: NewsContentWebFragment
    /**
     * Shared with the caller; once it is true, no later 100% callback starts another refresh.
     */
    lateinit var flag: Ref.BooleanRef

    override fun isReady() {
        // no-op
    }

    override fun onProgress(progress: Int) {
        binding.loadBar.visibility = if (progress == 100) View.GONE else View.VISIBLE
        binding.loadBar.progress = progress

        // Clearing paginationEnabled first makes this block run only once, even though progress
        // keeps reporting values of 50 and above.
        if (progress >= 50 && fragment.paginationEnabled) {
            fragment.paginationEnabled = false
            fragment.binding?.let { b ->
                fragment.lifecycleScope.launch {
                    initWebContentCoroutine(fragment, b as NewsWebBinding)
                }
            }
            binding.loadLayout.visibility = View.GONE
        }

        if (progress == 100 && !flag.element) {
            flag.element = true
            fragment.binding?.let { b ->
                fragment.lifecycleScope.launch(CoroutineErrorHandler) {
                    WebContentRefresh(fragment).refresh()
                }
            }
        }
    }
}
