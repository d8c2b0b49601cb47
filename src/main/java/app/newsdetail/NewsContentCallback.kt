/*
 * Serves both as a web load callback for the news content fragment and as a task completion
 * listener. first and second are cast differently for each role, so an instance must be built with
 * the pair that the invoked interface expects, or the cast throws.
 */
package app.newsdetail

import app.dimen.CoroutineErrorHandler
import androidx.lifecycle.lifecycleScope
import app.binding.NewsWebBinding
import app.web.LoadCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView
import kotlinx.coroutines.launch

class NewsContentCallback(val first: Any, val second: Any) : LoadCallback, OnCompleteListener<Any> {

    /**
     * Only a 404 has an effect: it shows the loading state unless the news has showFragment set to
     * 1.
     */
    override fun loadError(code: Int, msg: String): Unit {
        if (code == 404) {
            val fragment = first as NewsContentWebFragment
            if (fragment.news?.showFragment != 1) {
                fragment.setLoading(true)
            }
        }
    }

    override fun loadStart(): Unit {
        val webView: NestedScrollingNewsWebView = (second as NewsWebBinding).webView
        (first as NewsContentWebFragment).reportNewsEnabled = false
    }

    /**
     * The refresh runs in the fragment's lifecycleScope, so it is cancelled with that lifecycle; a
     * failed load or a missing binding skips it.
     */
    override fun loadFinish(hasError: Boolean): Unit {
        if (!hasError) {
            val fragment = first as NewsContentWebFragment
            val binding2 = fragment.binding as NewsWebBinding?
            if (binding2 != null) {
                fragment.lifecycleScope.launch(CoroutineErrorHandler) { WebContentRefresh(fragment).refresh() }
            }
        }
    }

    /**
     * The removal happens while holding the monitor of gCallback.f, so it is serialized with other
     * code that locks the same object.
     */
    override fun onComplete(completeTask: Task<Any>): Unit {
        val gCallback = first as vb.w_2
        val task = second as TaskCompletionSource<*>
        synchronized(gCallback.f) { gCallback.e.remove(task) }
    }
}
