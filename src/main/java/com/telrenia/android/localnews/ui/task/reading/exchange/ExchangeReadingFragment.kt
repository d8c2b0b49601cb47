/*
 * Lists reading awards inside the shared list fragment. The base class takes the empty-state icon
 * and text, the adapter and the view model from these overrides. It then passes each loaded list
 * to updateList, which replaces the adapter's contents.
 */
package com.telrenia.android.localnews.ui.task.reading.exchange

import app.feed.ExchangeReadingAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ErrorViewModel
import com.telrenia.android.localnews.model.reading.ReadingAwardBean
import com.telrenia.android.localnews.ui.base.BaseListFragment
import app.res2.DrawableIds
import app.res2.StringRes
import viewmodels.ExchangeReadingViewModel

class ExchangeReadingFragment : BaseListFragment<ReadingAwardBean>() {

    override fun getEmptyIconRes(): Int {
        return DrawableIds.commerce_no
    }

    override fun getEmptyTextRes(): Int {
        return StringRes.App_Tasks38
    }

    override fun createAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        return ExchangeReadingAdapter()
    }

    override fun createViewModel(): ErrorViewModel<*> {
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes.
        return ViewModelProvider(this).get(ExchangeReadingViewModel::class.java)
    }

    override fun updateList(models: List<ReadingAwardBean>) {
        (adapter as ExchangeReadingAdapter?)?.run {
            items.clear()
            items.addAll(models)
            // The whole list is replaced, so every row is rebound rather than diffed.
            notifyDataSetChanged()
        }
    }
}
