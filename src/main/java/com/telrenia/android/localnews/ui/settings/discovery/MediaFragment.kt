/*
 * Shows the media entries of one category in a list, using the hooks of the base list fragment for
 * the adapter, view model and item decoration. The category id comes in as ARG_CATEGORY and is set
 * on the MediaViewModel in initData, after the base setup. Lists from the base class reach
 * updateList, which replaces the adapter's contents in full. Follow events from the shared event
 * view model cause a full rebind, so the follow state shown stays current.
 */
package com.telrenia.android.localnews.ui.settings.discovery

import app.home.action.SwitchedFunction3
import app.feed.MediaAdapter2
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ErrorViewModel
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.ui.base.BaseListFragment
import app.decoration.CityItemDecoration
import discovery.MediaClickListener
import discovery.MediaViewModel
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import app.dimen.ViewUtils
import app.dimen.dp
import app.home.BaseViewModel

class MediaFragment : BaseListFragment<NewsMediaV2>() {
    private val baseViewModel by activityViewModels<BaseViewModel>()
    override fun initData() {
        super.initData()
        // Missing arguments give 0, the same fallback DiscoveryFragment uses. If the view model is
        // null, the id is not set.
        val categoryId = arguments?.getInt(ARG_CATEGORY) ?: 0
        (viewModel as MediaViewModel?)?.categoryId = categoryId
    }
    companion object{
        const val ARG_CATEGORY = "arg_category"
    }
    override fun initView() {
        super.initView()
        // If the shared eventViewModel is null, nothing is observed. Otherwise a FollowEvent,
        // matched by class name, rebinds every row while the fragment is at least CREATED.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this@MediaFragment,
            FollowEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ){ event ->
            adapter?.notifyDataSetChanged()
        }
    }
    override fun getEmptyRes(): Int {
        return R.color.c_000B2D_F2
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return CityItemDecoration(
            requireContext(),
            RecyclerView.VERTICAL,
            ContextCompat.getColor(requireContext(), R.color.c_60F4F6FB)
        ).apply {
            // This is 16dp turned into pixels and cut down to an integer.
            horizontalSpacing = 16f.dp.toInt()
            listener = object : CityItemDecoration.Listener {
                override fun hasDecoration(itemPos: Int, viewType: Int): Boolean {
                    // Position 0 gets no divider, and every later position gets one.
                    return itemPos != 0
                }
            }
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return MediaAdapter2(MediaClickListener(this@MediaFragment), SwitchedFunction3(this@MediaFragment, 2))
    }

    override fun createViewModel(): ErrorViewModel<*> {
        // The view model is scoped to this fragment, so each category child keeps its own
        // MediaViewModel and category id.
        return ViewModelProvider(this)[MediaViewModel::class.java]
    }

    override fun updateList(models: List<NewsMediaV2>) {
        with(adapter as MediaAdapter2?) {
            if (this != null) {
                // Clearing first makes the adapter hold exactly the given models, and an empty
                // list leaves it empty. A null adapter is skipped.
                items.clear()
                items.addAll(models)
                notifyDataSetChanged()
            }
        }
    }
}
