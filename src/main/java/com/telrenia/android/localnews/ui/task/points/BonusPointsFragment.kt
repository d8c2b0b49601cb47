/*
 * Supplies the base list fragment with what it needs for bonus points: the empty-state icon and
 * text, a BonusPointsAdapter and a BonusPointsViewModel scoped to this fragment. Loaded lists
 * reach updateList, which mirrors them into the adapter.
 */
package com.telrenia.android.localnews.ui.task.points

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.feed.BonusPointsAdapter
import app.home.action.BonusPointsViewModel
import app.ui.base.ErrorViewModel
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.BonusPoint
import com.telrenia.android.localnews.ui.base.BaseListFragment

class BonusPointsFragment : BaseListFragment<BonusPoint>() {
    override fun getEmptyIconRes(): Int {
        return R.drawable.coins_no
    }

    override fun getEmptyTextRes(): Int {
        return R.string.App_Tasks39
    }

    override fun createAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        return BonusPointsAdapter()
    }

    override fun createViewModel(): ErrorViewModel<*> {
        return ViewModelProvider(this).get(BonusPointsViewModel::class.java)
    }

    /**
     * Clears and refills the adapter's points so it holds exactly the latest list; nothing happens
     * while the adapter is null.
     */
    override fun updateList(models: List<BonusPoint>) {
        (adapter as BonusPointsAdapter?)?.apply {
            points.clear()
            points.addAll(models)
            notifyDataSetChanged()
        }
    }
}
