/*
 * Feeds each loaded offline list into the adapter and swaps the empty view in or out. The empty
 * view is built only when the activity holds none, attached to the refresh layout's parent, and
 * kept on the activity so later empty loads reuse it.
 */
package rj

import android.view.View
import app.font.EmptyView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity

/** The offline news loaded: the list shows them, or the empty view when there are none. */
class NewsListCallback(private val activity: OfflineNewsActivity) : (List<NewsModel>) -> Unit {
    override fun invoke(value: List<NewsModel>) {
        // Every finished load ends the pull-to-refresh spinner, whether or not rows came.
        activity.binding.swipeRefresh.isRefreshing = false
        activity.adapter?.submitList(value)
        if (value.isEmpty()) {
            val empty = activity.loadingView ?: EmptyView(activity).also {
                it.showEmptyMessage(R.string.App_OffLineNews_NoNews, R.drawable.icon_line_set, 0)
                it.attachTo(activity.binding.swipeRefresh.parent as android.view.ViewGroup)
                activity.loadingView = it
            }
            empty.visibility = View.VISIBLE
        } else {
            activity.loadingView?.visibility = View.GONE
        }
    }
}
