/*
 * Lists read news in a swipe-refresh RecyclerView with two modes. In normal mode a tap opens the
 * detail page; in any other mode a tap toggles the item's select flag. initView builds the adapter
 * with its click handlers and asks the activity-scoped ReadNewsViewModel to load the list.
 * initListener observes the loaded list to fill the list or show the empty view. It also observes
 * unReadMarked to leave selection mode and BlockUserEvent to drop a blocked user's items. The host
 * activity calls setReadMode to switch modes and clear selection, and getSelectedNewsIds to read
 * the select flags from the current list.
 */
package com.telrenia.android.localnews.ui.me.read

import app.dimen.dp
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentReadNewsBinding
import androidx.core.content.ContextCompat
import app.decoration.CityItemDecoration
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.font.EmptyView
import app.main.listeners.ColorRes
import app.news.viewmodel.ReadNewsViewModel
import app.read.ReadMode
import app.read.ReadNewsAdapter
import app.res2.DrawableIds
import app.res2.StringRes
import app.read.ReadNewsAdapter as ListItemClickHandler
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.BaseBindingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadNewsFragment : BaseBindingFragment<FragmentReadNewsBinding>() {
    /**
     * Scoped to the activity, so this is the same ReadNewsViewModel instance the activity uses for
     * batchRead.
     */
    val viewModel: ReadNewsViewModel by activityViewModels()
    var adapter: ReadNewsAdapter? = null
    /**
     * Kept in step with each toggle and cleared by setReadMode. getSelectedNewsIds reads the item
     * flags instead of this list.
     */
    private val selectedIds = ArrayList<Long>()
    /**
     * Created on first use by the companion showEmptyView and reused afterwards.
     */
    var emptyView: EmptyView? = null
    @set:JvmName("assignReadMode") // its JVM setter would clash with the fun setReadMode below
    var readMode: ReadMode = ReadMode.NORMAL_MODE

    override fun createBinding(): FragmentReadNewsBinding {
        return FragmentReadNewsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The argument must name a ReadMode constant, since valueOf throws
        // IllegalArgumentException on an unknown name. Missing arguments give NORMAL_MODE.
        val mode = arguments?.getString(
            "arg_mode", ReadMode.NORMAL_MODE.name
        )?.let { ReadMode.valueOf(it) } ?: ReadMode.NORMAL_MODE
        readMode = mode
        binding?.apply {
            val normalMode = mode == ReadMode.NORMAL_MODE
            swipeRefresh.isEnabled = normalMode
            swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(), ColorRes.c5
                )
            )
            // The spinner stays on until the readNewsList observer receives a value.
            swipeRefresh.isRefreshing = true
            // In this handler TO_DETAILS opens the detail page whatever the mode, and MENU does
            // nothing.
            adapter = ReadNewsAdapter(requireActivity(), newsClickHandler = {
                when (it.actionType) {
                    ListItemClickHandler.ClickItem.TO_DETAILS -> {
                        viewModel.skipToNewsDetailPage(
                            requireActivity(), it.newsItem, false
                        )
                    }
                    ListItemClickHandler.ClickItem.MENU -> {

                    }
                }
            }, listItemClickHandler = {
                adapter?.mode?.let { mode ->
                    when (mode) {
                        // Branches on adapter.mode, which setReadMode updates, rather than the
                        // readMode field, which is assigned only in initView.
                        ReadMode.NORMAL_MODE -> {
                            when (it.actionType) {
                                ListItemClickHandler.ClickItem.TO_DETAILS -> {
                                    viewModel.skipToNewsDetailPage(
                                        requireActivity(), it.newsItem, false
                                    )
                                }
                                ListItemClickHandler.ClickItem.MENU -> {

                                }
                            }
                        }
                        else -> {
                            when (it.actionType) {
                                // Toggles the flag and mirrors it in selectedIds, then reports how
                                // many items in the current list are selected. For example, with
                                // two items selected, tapping a third reports 3 and tapping a
                                // selected one reports 1.
                                ListItemClickHandler.ClickItem.CLICK, ListItemClickHandler.ClickItem.TO_DETAILS -> {
                                    it.newsItem.select = !it.newsItem.select
                                    if (it.newsItem.select) {
                                        selectedIds.add(it.newsItem.news.newsId)
                                    } else {
                                        selectedIds.remove(it.newsItem.news.newsId)
                                    }
                                    viewModel.markUnReadSelect(
                                        adapter?.currentList?.count { item -> item is SmallNews.Item && item.select }
                                            ?: 0
                                    )
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }
            })
            adapter?.apply {
                // The mode is set before the adapter is attached, so the first bind already uses
                // it.
                this.mode = readMode
                notifyDataSetChanged()
            }
            rlRead.adapter = adapter
            // Adds a 0.5dp divider in colour c4, with 16dp top and bottom spacing.
            rlRead.addItemDecoration(CityItemDecoration(
                requireContext(),
                0.5f.dp.toInt(),
                ContextCompat.getColor(requireContext(), ColorRes.c4)
            ).apply {
                topSpacing = 16f.dp.toInt()
                bottomSpacing = 16f.dp.toInt()
            })
        }
        // The result is handled by the readNewsList observer in initListener.
        viewModel.loadReadNewsList()
    }

    override fun initListener() {
        // Keeps every non-Item entry. An Item is kept when its author differs from the blocked
        // user, taking election content's userId first and post content's userId otherwise.
        val onReceived: (BlockUserEvent) -> Unit = {
            adapter?.submitList(
                adapter?.currentList?.filter { item ->
                    item !is SmallNews.Item || ((item.news.realElectionContent?.userId ?: item.news.realPostContent?.userId) != it.userId)
                }?.toMutableList()
            )
        }
        // When eventViewModel is null, no subscription is made.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onReceived
        )
        lifecycleScope.launch {
            viewModel.unReadMarked.observe(this@ReadNewsFragment) {
                // On true, resets the selected count to 0 and leaves selection mode.
                if (it) {
                    viewModel.markUnReadSelect(0)
                    setReadMode(ReadMode.NORMAL_MODE)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.readNewsList.observe(this@ReadNewsFragment) {
                binding?.apply {
                    swipeRefresh.isRefreshing = false
                    // A non-empty list is wrapped as fresh SmallNews.Item values and the empty
                    // view is hidden. An empty list shows the empty view and hides the
                    // RecyclerView.
                    if (it.isNotEmpty()) {
                        emptyView?.isGone = true
                        adapter?.submitList(it.map { news -> SmallNews.Item(news) })
                        rlRead.isVisible = true
                    } else {
                        showEmptyView(this@ReadNewsFragment)
                        rlRead.isGone = true
                    }
                }
            }
        }
        binding?.apply {

            swipeRefresh.setOnRefreshListener {
                // Reloads the list; the spinner stops when the observer receives the result.
                viewModel.loadReadNewsList()
            }
        }

    }

    fun setReadMode(readModeEnum: ReadMode) {
        // The copy made by toMutableList holds the same item objects, so clearing select here
        // clears the flags on the items shown.
        selectedIds.clear()
        adapter?.currentList?.toMutableList()?.map {
            if (it is SmallNews.Item) {
                it.select = false
            }
        }
        binding?.apply {
            swipeRefresh.isEnabled = (readModeEnum == ReadMode.NORMAL_MODE)
        }
        adapter?.apply {
            this.mode = readModeEnum
            // Rebinding every row shows both the cleared flags and the new mode.
            notifyDataSetChanged()
        }
    }

    fun getSelectedNewsIds(): ArrayList<Long> {
        val list = ArrayList<Long>()
        adapter?.apply {
            // Collects IDs in list order. For example, items 5, 7 and 9 with 7 and 9 selected give
            // [7, 9]; with no adapter the result is empty.
            this.currentList.toMutableList().filterIsInstance<SmallNews.Item>().map {
                if (it.select) {
                    list.add(it.news.newsId)
                }
            }
        }
        return list
    }

    /** Shows the empty view in place of the list (the read-list observer's empty case). */
    fun showEmptyView() = showEmptyView(this)

    companion object {
        // Creates the empty view on first use and shows it in place of the list
        private fun showEmptyView(fragment: ReadNewsFragment) {
            // Built only once, so the style chosen from readMode at that moment is kept on later
            // calls.
            if (fragment.emptyView == null) {
                fragment.emptyView = EmptyView(fragment.requireContext()).apply {
                    // In NORMAL_MODE the tip's action finishes the host. The cast throws
                    // ClassCastException if the host is not a ReadNewsActivity.
                    if (fragment.readMode == ReadMode.NORMAL_MODE) {
                        showActionTip(
                            StringRes.App_Read_Empty_Action,
                            DrawableIds.icon_line_add,
                            DrawableIds.no_news, {
                                (fragment.requireActivity() as ReadNewsActivity).finish()
                            }
                        )
                    } else {
                        showEmptyMessage(StringRes.App_NoData, DrawableIds.no_news, 0)
                        if (fragment.readMode == ReadMode.SINGLE_MODE) {
                            // Moves the view up by a quarter of the screen height; for example, a
                            // height of 2400px gives a top margin of -600.
                            setMarginTop(0 - ViewUtils.displayMetrics().heightPixels / 4)
                        }
                    }
                }.apply {
                    attachTo(fragment.binding?.root)
                }
            }
            // Runs on every call, so a view hidden by a non-empty load is shown again.
            fragment.emptyView?.isVisible = true
            fragment.binding?.apply {
                rlRead.isGone = true
            }
        }
    }

}
