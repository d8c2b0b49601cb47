package rj

import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity

/** The offline list's divider rule: a divider under every row but the last. */
class DecorationCallback(private val activity: OfflineNewsActivity) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean = position < (activity.adapter?.itemCount ?: 0) - 1
}
