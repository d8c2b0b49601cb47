/*
 * Fills the base list fragment's hooks for exchange records: an empty-state icon and text, an
 * ExchangeRecordAdapter, and an ExchangePointsViewModel scoped to this fragment. The base class
 * drives the loading and hands each result list to updateList, which copies it into the adapter.
 */
package com.telrenia.android.localnews.ui.task.exchange

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.exchange.ExchangePointsViewModel
import app.feed.ExchangeRecordAdapter
import app.ui.base.ErrorViewModel
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.ExchangeRecord
import com.telrenia.android.localnews.ui.base.BaseListFragment

class ExchangePointsFragment : BaseListFragment<ExchangeRecord>() {
    override fun getEmptyIconRes(): Int {
        return R.drawable.commerce_no
    }

    override fun getEmptyTextRes(): Int {
        return R.string.App_Tasks38
    }

    override fun createAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        return ExchangeRecordAdapter()
    }

    override fun createViewModel(): ErrorViewModel<*> {
        return ViewModelProvider(this).get(ExchangePointsViewModel::class.java)
    }

    /**
     * Replaces the adapter's records wholesale rather than appending, then rebinds every row;
     * while the adapter is still null the update is dropped.
     */
    override fun updateList(models: List<ExchangeRecord>) {
        (adapter as ExchangeRecordAdapter?)?.apply {
            records.clear()
            records.addAll(models)
            notifyDataSetChanged()
        }
    }
}
