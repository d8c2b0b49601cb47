/*
 * Hosts a ViewPager2 of three safety-warning tabs, each backed by its own child fragment, and
 * labels them through a TabLayoutMediator. initObserver builds the tabs on the main thread, and
 * selectedPosition together with the companion pendingTabClass decides which page opens. Refresh,
 * load-more and swipe-refresh queries go to the fragment of the current page, which getFragmentAt
 * finds by tab type. Any failure there ends in false or no action.
 */
package com.telrenia.android.localnews.ui.home.en

import app.hometabs.TabPagerAdapter
import app.hometabs.TypedTab
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment
import databinding.FragmentSafetyWarningHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.CoroutineErrorHandler
import utils.disableExceptionHandler

class SafetyWarningHomeFragment : BaseBindingFragment<FragmentSafetyWarningHomeBinding>() {

    /**
     * Index of the page to show. The page callback updates it on every swipe, and it is reused
     * when the tabs are rebuilt.
     */
    private var selectedPosition = 0

    private var pagerAdapter: TabPagerAdapter? = null
    private var tabMediator: TabLayoutMediator? = null

    val tabs = ArrayList<TypedTab>()

    companion object {
        // Set from outside to ask for a tab by its class. setupTabs clears it only when that exact
        // class is in the list; otherwise it stays set.
        var pendingTabClass: Class<out TypedTab>? = null
    }

    // Builds the tab order for the given scene and selects the pending tab, if any
    private fun setupTabs(scene: Int) {
        val viewBinding = binding ?: return
        val viewPager = viewBinding.pager
        viewPager.disableExceptionHandler()
        try {
            tabs.clear()
            // Scene 1 gives the order person, child, wanted, and scene 2 gives wanted, child,
            // person. Any other value, including the 0 from initObserver, gives child, wanted,
            // person.
            when (scene) {
                1 -> {
                    tabs.add(TypedTab.TabMissingPerson(getString(R.string.App_US_FBI2)))
                    tabs.add(TypedTab.TabMissingChild(getString(R.string.App_US_MissingChildren)))
                    tabs.add(TypedTab.TabWantedCriminal(getString(R.string.App_US_FBI1)))
                }
                2 -> {
                    tabs.add(TypedTab.TabWantedCriminal(getString(R.string.App_US_FBI1)))
                    tabs.add(TypedTab.TabMissingChild(getString(R.string.App_US_MissingChildren)))
                    tabs.add(TypedTab.TabMissingPerson(getString(R.string.App_US_FBI2)))
                }
                else -> {
                    tabs.add(TypedTab.TabMissingChild(getString(R.string.App_US_MissingChildren)))
                    tabs.add(TypedTab.TabWantedCriminal(getString(R.string.App_US_FBI1)))
                    tabs.add(TypedTab.TabMissingPerson(getString(R.string.App_US_FBI2)))
                }
            }
        } catch (e: Exception) {
            e.message
        }

        val pagerAdapter = TabPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle).also { this.pagerAdapter = it }
        viewPager.adapter = pagerAdapter
        val tabLayout = viewBinding.tabLayout

        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabs[position].tabName
        }
        tabLayout.post { tabLayout.requestLayout() }
        // The adapter's own items list is replaced with a copy of tabs, and the diff is dispatched
        // only afterwards, so the notifications match data the adapter already holds.
        this.pagerAdapter?.let { tabAdapter ->
            val newTabs = tabs.toMutableList()
            val oldTabs = tabAdapter.items
            val diffResult = DiffUtil.calculateDiff(TabPagerAdapter.DiffCallback(oldTabs, newTabs))
            oldTabs.clear()
            oldTabs.addAll(newTabs)
            diffResult.dispatchUpdatesTo(tabAdapter)
        }
        // The mediator is attached after the items are in place, so it creates one labelled tab
        // per page.
        tabMediator?.attach()
        pendingTabClass?.let { clazz ->
            val idx = tabs.indexOfFirst { it.javaClass == clazz }
            if (idx != -1) {
                selectedPosition = idx
                pendingTabClass = null
            }
        }
        // Jumps to the chosen page without animation. Because selectedPosition survives rebuilds,
        // an earlier selection comes back unless a pending tab replaced it.
        viewPager.setCurrentItem(selectedPosition, false)
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedPosition = position
            }
        })
    }

    override fun createBinding(): FragmentSafetyWarningHomeBinding {
        return FragmentSafetyWarningHomeBinding.inflate(layoutInflater)
    }

    override fun initObserver() {
        // Work starts on IO with the shared error handler but switches to Main at once, because
        // setupTabs touches views.
        lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            withContext(Dispatchers.Main) {
                setupTabs(0)
            }
        }
    }

    override fun onLazyLoad() {
    }

    /**
     * Returns false when the view is gone, when no fragment is found for the page, when that
     * fragment is not a BaseBindingFragment, or when anything throws.
     */
    override fun isSwipeRefreshVisible(): Boolean {
        val viewBinding = binding ?: return false
        try {
            val fragment = getFragmentAt(viewBinding.pager.currentItem) ?: return false
            if (fragment is BaseBindingFragment<*>) {
                return fragment.isSwipeRefreshVisible()
            }
        } catch (e: Exception) {
            try {
                e.message
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            return false
        }
        return false
    }

    override fun refresh() {
        val viewBinding = binding ?: return
        try {
            val fragment = getFragmentAt(viewBinding.pager.currentItem)
            if (fragment != null && fragment is BaseBindingFragment<*>) {
                fragment.refresh()
            }
        } catch (e: Exception) {
            try {
                e.message
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    override fun canLoadMore(): Boolean {
        val viewBinding = binding ?: return false
        return try {
            val fragment = getFragmentAt(viewBinding.pager.currentItem)
            if (fragment != null && fragment is BaseBindingFragment<*>) {
                fragment.canLoadMore()
            } else {
                false
            }
        } catch (e: Exception) {
            try {
                e.message
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            false
        }
    }

    /**
     * Takes the first fragment of the tab's class from childFragmentManager. An index outside tabs
     * throws inside runCatching and yields null, and the inner return null exits the whole
     * function when there is no binding.
     */
    fun getFragmentAt(position: Int): Fragment? {
        return runCatching {
            binding ?: return null
            val tab = tabs[position]
            return@runCatching when (tab) {
                is TypedTab.TabMissingChild -> if (isAdded) childFragmentManager.fragments.filterIsInstance<MissingChildFragment>().firstOrNull() else null
                is TypedTab.TabMissingPerson -> if (isAdded) childFragmentManager.fragments.filterIsInstance<MissingPersonFragment>().firstOrNull() else null
                is TypedTab.TabWantedCriminal -> if (isAdded) childFragmentManager.fragments.filterIsInstance<WantedCriminalFragment>().firstOrNull() else null
            }
        }.onFailure { it.message }.getOrNull()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator is detached and the pager's adapter cleared, so the destroyed view's pager
        // and tab layout are no longer linked.
        tabMediator?.detach()
        tabMediator = null
        binding?.pager?.adapter = null
    }

}
