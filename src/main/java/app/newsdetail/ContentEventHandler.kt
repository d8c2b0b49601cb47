/*
 * Routes an asynchronous result to one of two fragment actions chosen by kind. Kind 0 treats the
 * result as a list of related news and binds it into the fragment's adapter; any other kind treats
 * it as a BlockMediaEvent and runs RelatedNewsBlockFilter.
 */
package app.newsdetail

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.launch

class ContentEventHandler(private val fragment: BaseNewsContentFragment<*>, private val kind: Int) :
    (Any) -> Unit {

    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                val relNews = result as List<*>
                // With no adapter yet, the related news are dropped.
                val adapter = fragment.adapter ?: return
                fragment.lifecycleScope.launch {
                    fragment.bindNewsItems(adapter, relNews)
                }
            }

            else -> {
                val filter = result as BlockMediaEvent

                // This scope is tied to the fragment's view lifecycle, so it needs a created view.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    RelatedNewsBlockFilter(fragment, filter)
                }
            }
        }
    }
}
