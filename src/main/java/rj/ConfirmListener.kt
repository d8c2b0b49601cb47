package rj

import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity

/**
 * The offline page's delete confirmed: the checked news leave the offline store. [kind] is the
 * case its caller picks (0); it is the only one the app creates.
 */
class ConfirmListener(private val activity: OfflineNewsActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val adapter = activity.adapter ?: return
        val ids = adapter.selectedIds.toList()
        if (ids.isEmpty()) return
        adapter.selectedIds.clear()
        activity.viewModel.deleteNews(ids)
    }
}
