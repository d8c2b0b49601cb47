package androidx.activity

import ads.waterfall.WaterfallLoadListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.ExposureScrollListener
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import app.binding.ForyouBinding

/**
 * The app's runnable under a library's shrunk name: kind 1 (posted 500 ms after the For You list
 * took new rows) reports the rows now on screen, as HotNewsActivity.reportVisibleItems does (a
 * refresh scrolls nothing, so the exposure scroll listener does not see them); kind 2 (posted on
 * the preference feed's content view) does the same for the preference feed, as DeferredTaskRunnable
 * kind 7 does for the topic feed; kind 11
 * (queued by the ad waterfall's load listener when a rewarded Max ad failed to show) checks the
 * placement again.
 */
class l_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val fragment = target as ForyouFragment
                val list = fragment.binding?.list ?: return
                val layoutManager = list.layoutManager as? LinearLayoutManager ?: return
                (fragment.scrollListener as? ExposureScrollListener)?.exposeVisibleItems(
                    list, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), layoutManager
                )
            }
            2 -> (target as PreferenceFragment).loadData()
            11 -> (target as WaterfallLoadListener).viewModel.refresh(true)
        }
    }
}
