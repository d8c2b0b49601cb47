package com.telrenia.android.localnews.ui.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.dispatch4.CallbackDispatcher5
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import kotlinx.coroutines.Dispatchers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseListBinding
import app.font.EmptyView
import app.res2.DrawableIds
import app.ui.base.ErrorViewModel
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment

/**
 * Base of the plain list screens (trends, lottery results, points records, media): a pull-to-refresh
 * list whose items an [ErrorViewModel] loads. The first page loads when the screen is first shown;
 * pulling reloads it; an empty list shows the screen's empty icon and text.
 */
abstract class BaseListFragment<T> : BaseBindingFragment<BaseListBinding>() {

    var adapter: RecyclerView.Adapter<*>? = null
    var viewModel: ErrorViewModel<*>? = null
    private var emptyView: EmptyView? = null

    abstract fun createAdapter(): RecyclerView.Adapter<*>

    abstract fun createViewModel(): ErrorViewModel<*>

    /** Puts the loaded list into the adapter. */
    abstract fun updateList(models: List<T>)

    open fun getLayoutId(): Int = R.layout.base_list

    open fun getEmptyIconRes(): Int = DrawableIds.no_news

    open fun getEmptyTextRes(): Int = R.string.App_NoData

    /** The empty view's background colour, 0 for none. */
    open fun getEmptyRes(): Int = 0

    open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    /** Whether reaching the end of the list loads the next page. */
    open fun isLoadMoreEnabled(): Boolean = false

    override fun createBinding(): BaseListBinding =
        BaseListBinding.bind(layoutInflater.inflate(getLayoutId(), null, false))

    override fun initView() {
        val viewBinding = binding ?: return
        val listAdapter = createAdapter()
        adapter = listAdapter
        viewBinding.list.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.list.adapter = listAdapter
        createItemDecoration()?.let { viewBinding.list.addItemDecoration(it) }
        viewBinding.refreshLayout.setOnRefreshListener { refresh() }
        if (isLoadMoreEnabled()) {
            viewBinding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val model = viewModel ?: return
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && !model.isLoadingInProgress()) {
                        model.loadMore()
                    }
                }
            })
        }
    }

    override fun initData() {
        val model = createViewModel()
        viewModel = model
        model.liveData.observe(this) { list ->
            binding?.refreshLayout?.isRefreshing = false
            @Suppress("UNCHECKED_CAST")
            updateList(list as List<T>)
            showEmptyView(list.isEmpty())
        }
    }

    /** The list follows the network while its view exists (CallbackDispatcher5 16 hands the event to [onNetworkChanged]). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val events = ViewModelStoreHolder.eventViewModel ?: return
        events.observeEvent(
            viewLifecycleOwner, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, CallbackDispatcher5(this, 16)::invoke
        )
    }

    /** The network came back: a list that is still empty loads again. */
    fun onNetworkChanged(event: NetworkChangeEvent) {
        if (event.isAvailable && (adapter?.itemCount ?: 0) == 0) refresh()
    }

    override fun onLazyLoad() {
        binding?.refreshLayout?.isRefreshing = true
        viewModel?.loadMore()
    }

    override fun refresh() {
        binding?.refreshLayout?.isRefreshing = true
        viewModel?.let { ErrorViewModel.reload(it) }
    }

    override fun isRefreshing(): Boolean = binding?.refreshLayout?.isRefreshing ?: false

    private fun showEmptyView(empty: Boolean) {
        val viewBinding = binding ?: return
        if (!empty) {
            emptyView?.visibility = View.GONE
            return
        }
        val view = emptyView ?: EmptyView(requireContext()).also {
            it.showEmptyMessage(getEmptyTextRes(), getEmptyIconRes(), 0)
            if (getEmptyRes() != 0) {
                it.setBackgroundResource(getEmptyRes())
            }
            it.attachTo(viewBinding.root)
            emptyView = it
        }
        view.visibility = View.VISIBLE
    }
}
