/*
 * Shows a trends list backed by a fragment-scoped GoogleTrendViewModel, and logs a show event for
 * the page and for each visible news row on every resume. On each resume except the first, it adds
 * or removes a NoNetwork row at the top. The adapter's hasNetwork field holds the state last
 * applied, so the list is changed only when DeskWidgetHelper's widget state differs from it.
 * refresh() empties the adapter and asks the view model to reload.
 */
package com.telrenia.android.localnews.ui.home.news

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.feed.TrendAdapter
import app.feed.holder.NewsTextViewHolder
import app.trend.GoogleTrendViewModel
import app.ui.base.ErrorViewModel
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.base.BaseListFragment

class GoogleTrendFragment : BaseListFragment<Any>() {

    /**
     * Stays true until the end of the first onResume, so the widget check is skipped on the first
     * resume.
     */
    private var isFirstResume = true

    override fun isRefreshing(): Boolean {
        return binding?.refreshLayout?.let {
                    ViewUtils.isRefreshing(it)
                }
                ?: false
    }

    override fun refresh() {
        // The adapter is emptied before ErrorViewModel.reload, so old rows are not shown while the
        // reload runs.
        binding?.refreshLayout?.isRefreshing = true
        (adapter as TrendAdapter?)?.setItems(listOf())
        (viewModel as GoogleTrendViewModel?)?.let { ErrorViewModel.reload(it) }
    }

    override fun getEmptyRes(): Int {
        return R.color.c1
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return TrendAdapter()
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            (adapter as TrendAdapter?)?.let {
                try {
                    val added = DeskWidgetHelper.isWidgetAdded()
                    // The "network" flag is simply the inverse of whether the widget is added.
                    val hasNetwork = !added
                    // only touch the list when the top item state really changed
                    if (hasNetwork != it.hasNetwork) {
                        val items = it.items
                        // Widget added: the NoNetwork row, if present, is removed. Widget not
                        // added: a NoNetwork row is inserted at position 0.
                        if (added) {
                            val index = items.indexOfFirst { item -> item is TrendAdapter.Item.NoNetwork }
                            if (index != -1) {
                                items.removeAt(index)
                                it.notifyItemRemoved(index)
                            }
                        } else {
                            items.add(0, TrendAdapter.Item.NoNetwork)
                            it.notifyItemInserted(0)
                        }
                    }
                    it.hasNetwork = hasNetwork
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
        isFirstResume = false
        Analytics.logEvent("Home_GoogleTrends_Show")
        binding?.apply {
            val lm: RecyclerView.LayoutManager = list.layoutManager ?: return@apply
            if (lm is LinearLayoutManager) {
                var start = lm.findFirstVisibleItemPosition()
                val end = lm.findLastVisibleItemPosition()
                // Walks first..last visible positions inclusive. Each row that is a
                // NewsTextViewHolder, is visible on screen and has news logs one "show" event.
                while (start <= end) {
                    lm.findViewByPosition(start)?.let { view ->
                        val holder = list.findViewHolderForAdapterPosition(start) ?: return@let
                        val isShown = ViewUtils.isViewVisible(view)
                        if (isShown && holder is NewsTextViewHolder) {
                            holder.news?.let { news ->
                                RecommendModuleActionEvent.onEvent(
                                        "Google", "google_trend", "show", news
                                )
                            }
                        }
                    }
                    ++start
                }
            }
        }
    }

    override fun createViewModel(): ErrorViewModel<*> {
        // Scoped to this fragment, so the view model does not outlive it.
        return ViewModelProvider(this).get(GoogleTrendViewModel::class.java)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun updateList(models: List<Any>) {
        (adapter as TrendAdapter?)?.setItems(models)
    }
}
