/*
 * Shows one lottery type's feed as a list, taking its type and source label from the fragment
 * arguments. The type goes to LotteryListPresenter, whose models reach a FeedAdapter through
 * updateList. refresh shows the spinner, clears the list and asks the presenter to reload.
 * onResume and onPause switch the adapter's native ad state so the ad row is redrawn on return,
 * and onResume also logs a show event with the source. LotteryFragment calls the refresh methods
 * and caps this fragment's lifecycle, so onResume runs only for the selected page.
 */
package com.telrenia.android.localnews.ui.home.br

import ads.AdManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseListBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.LotteryMixedItem
import com.telrenia.android.localnews.ui.base.BaseListFragment
import androidx.core.content.ContextCompat
import app.decoration.CityItemDecoration
import app.dimen.ViewUtils
import feed.FeedAdapter
import app.ui.base.ErrorViewModel
import presenter.LotteryListPresenter
import res.CommonRes
import app.dimen.Analytics

class LotteryListFragment : BaseListFragment<Any>() {
    /**
     * Read lazily, so the arguments are only read on first use. Missing arguments give type 0 and
     * an empty source.
     */
    private val lotteryType: Int by lazy { arguments?.getInt("arg_lottery_type", 0) ?: 0 }
    private val fromSource: String by lazy { arguments?.getString("arg_from") ?: "" }

    override fun createViewModel(): ErrorViewModel<*> {
        return LotteryListPresenter(lotteryType)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return FeedAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val context = requireContext()
        return CityItemDecoration(
            context,
            ViewUtils.dpToPx(context, 6, "requireContext(...)").toInt(),
            ContextCompat.getColor(requireContext(), CommonRes.dividerColor)
        ).apply {
            // Draws a divider unless the row is a LotteryMixedItem whose checkDrawDivider returns
            // false. With no adapter, a divider is always drawn.
            dividerPredicate = CityItemDecoration.DividerPredicate { position ->
                val feedAdapter = adapter as FeedAdapter?
                var drawDivider = true
                if (feedAdapter != null) {
                    val item = feedAdapter.currentList[position] as LotteryMixedItem?
                    if (item != null) {
                        drawDivider = item.checkDrawDivider()
                    }
                }
                drawDivider
            }
        }
    }

    override fun getLayoutId(): Int {
        return CommonRes.listLayout
    }

    override fun getEmptyIconRes(): Int {
        return R.drawable.ic_newspaper
    }

    override fun getEmptyTextRes(): Int {
        return R.string.App_NoData
    }

    override fun onResume() {
        super.onResume()
        val feedAdapter = adapter as FeedAdapter?
        if (feedAdapter != null) {
            // Marks the ad as resumed and clears any pending position. It then redraws only the ad
            // row, using the "resumeNative" payload. An adPosition of -1 means there is no ad row.
            val adState = feedAdapter.nativeAdState
            adState.resumed = true
            adState.pendingPosition = -1
            val adPosition = adState.adPosition
            if (adPosition != -1) {
                feedAdapter.notifyItemChanged(adPosition, "resumeNative")
            }
            // The rest only logs. With a Grid or Linear layout manager, it logs when the ad row is
            // off screen, for example adPosition 12 while rows 3 to 9 are visible. With no
            // recycler view, no layout manager or another layout manager type, it logs every time.
            val recyclerView = feedAdapter.recyclerView
            if (recyclerView != null) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    // GridLayoutManager extends LinearLayoutManager, so it must be tested first to
                    // reach its own branch.
                    if (layoutManager is GridLayoutManager) {
                        val first = layoutManager.findFirstVisibleItemPosition()
                        val last = layoutManager.findLastVisibleItemPosition()
                        if (first > adPosition || adPosition > last) {
                            AdManager.debugLog("native not attach window")
                        }
                    } else if (layoutManager is LinearLayoutManager) {
                        val first = layoutManager.findFirstVisibleItemPosition()
                        val last = layoutManager.findLastVisibleItemPosition()
                        if (first > adPosition || adPosition > last) {
                            AdManager.debugLog("native not attach window")
                        }
                    } else {
                        AdManager.debugLog("native not attach window")
                    }
                } else {
                    AdManager.debugLog("native not attach window")
                }
            } else {
                AdManager.debugLog("native not attach window")
            }
        }
        // Logged on every resume. Because of LotteryFragment's caps, this counts each time this
        // page becomes the resumed one.
        Analytics.logEvent("BR_Lottery_Show", "From", fromSource)
    }

    override fun onPause() {
        super.onPause()
        (adapter as FeedAdapter?)?.let { it.nativeAdState.resumed = false }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (adapter as FeedAdapter?)?.let {
            // Runs each callback registered on the adapter, in list order, as the view is
            // destroyed.
            for (function in it.onDestroyCallbacks) {
                function.invoke()
            }
        }
    }

    override fun updateList(models: List<Any>) {
        (adapter as FeedAdapter?)?.setModels(models)
    }

    override fun isRefreshEnabled(): Boolean {
        // Refresh is allowed only while no refresh is already running.
        return !(binding?.refreshLayout?.isRefreshing ?: false)
    }

    override fun isRefreshing(): Boolean {
        return binding?.refreshLayout?.let { ViewUtils.isRefreshing(it) } ?: false
    }

    /**
     * Shows the spinner, then empties the list, then starts the reload. The old rows are therefore
     * gone before new models arrive through updateList.
     */
    override fun refresh() {
        binding?.refreshLayout?.setRefreshing(true)
        (adapter as FeedAdapter?)?.setModels(emptyList())
        (viewModel as LotteryListPresenter?)?.let { ErrorViewModel.reload(it) }
    }
}
