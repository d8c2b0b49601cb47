/*
 * Hosts a ViewPager2 of lottery tabs with a TabLayout above it. initData builds a fixed list of
 * LotteryTab entries and diffs it into LotteryPagerAdapter. It then attaches a TabLayoutMediator
 * that titles each tab from that list, and selects a page chosen by the static initialLotteryType
 * or the remembered currentPage. Each page change caps the lifecycle of the child fragments so
 * that only the selected page's LotteryListFragment can be RESUMED. The refresh queries are
 * forwarded to that fragment, which is found among the child fragments by its "arg_lottery_type"
 * argument.
 */
package com.telrenia.android.localnews.ui.home.br

import androidx.activity.j_2
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import binding.LotteryBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.LotteryType
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.widget.HorizontalView
import hometabs.LotteryPagerAdapter
import app.hometabs.LotteryTab
import utils.disableExceptionHandler as disableUiTracking
import androidx.viewbinding.ViewBinding

class LotteryFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Tab order in this list is page order. The mediator titles tab N from lotteryItems[N], and
     * getListFragmentAt maps pager position N to the child fragment whose type equals
     * lotteryItems[N].lotteryType.
     */
    val lotteryItems = arrayListOf<LotteryTab>()
    private var pagerAdapter: LotteryPagerAdapter? = null
    /**
     * Last selected page, set by the page callback. initData selects it again, so a recreated view
     * returns to the same tab unless initialLotteryType overrides it.
     */
    private var currentPage = 0
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Inflates the layout and looks up the pager and then the tab layout. The variable id records
     * which lookup is running, so a missing pager is reported as R.id.pager and a missing tab
     * layout as R.id.tab_layout.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_lottery_home, null, false)
        val root = view as HorizontalView
        var id = R.id.pager
        val pager = g_2.e(id, view) as ViewPager2?
        if (pager != null) {
            id = R.id.tab_layout
            val tabLayout = g_2.e(id, view) as TabLayout?
            if (tabLayout != null) {
                return LotteryBinding(root, pager, tabLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        (binding as LotteryBinding?)?.pager.let { pager ->
            pager?.disableUiTracking()
            // Keeps one page on each side of the current one alive, in addition to the visible
            // page.
            pager?.offscreenPageLimit = 1
            pager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // onCurrentPage runs before currentPage is updated and works only from the
                    // position argument.
                    onCurrentPage(position)
                    currentPage = position
                }
            })
        }
    }

    override fun initData() {
        try {
            // Clearing first keeps a repeated initData call from doubling the tabs.
            lotteryItems.clear()
            // AllType takes only a title. Every later tab also passes a LotteryType value as its
            // type, and the child-fragment lookup matches on that type.
            lotteryItems.add(LotteryTab.AllType(getString(R.string.App_BR_Lottery27)))
            lotteryItems.add(
                LotteryTab.DayOfLuck(
                    getString(R.string.App_BR_Lottery9),
                    LotteryType.DayOfLuck.value
                )
            )
            lotteryItems.add(
                LotteryTab.DoubleSena(
                    getString(R.string.App_BR_Lottery6),
                    LotteryType.DoubleSena.value
                )
            )
            lotteryItems.add(
                LotteryTab.Federal(
                    getString(R.string.App_BR_Lottery7),
                    LotteryType.Federal.value
                )
            )
            lotteryItems.add(
                LotteryTab.Loteca(
                    getString(R.string.App_BR_Lottery8),
                    LotteryType.Loteca.value
                )
            )
            lotteryItems.add(
                LotteryTab.EasyLot(
                    getString(R.string.App_BR_Lottery2),
                    LotteryType.EasyLot.value
                )
            )
            lotteryItems.add(
                LotteryTab.Lotomania(
                    getString(R.string.App_BR_Lottery4),
                    LotteryType.Lotomania.value
                )
            )
            lotteryItems.add(
                LotteryTab.PlusMillionaire(
                    getString(R.string.App_BR_Lottery11),
                    LotteryType.PlusMillionaire.value
                )
            )
            lotteryItems.add(
                LotteryTab.MegaSena(
                    getString(R.string.App_BR_Lottery1),
                    LotteryType.MegaSena.value
                )
            )
            lotteryItems.add(
                LotteryTab.Quina(
                    getString(R.string.App_BR_Lottery3),
                    LotteryType.Quina.value
                )
            )
            lotteryItems.add(
                LotteryTab.SuperSeven(
                    getString(R.string.App_BR_Lottery10),
                    LotteryType.SuperSeven.value
                )
            )
            lotteryItems.add(
                LotteryTab.TimeMania(
                    getString(R.string.App_BR_Lottery5),
                    LotteryType.TimeMania.value
                )
            )
        } catch (e: Exception) {
            e.message
        }

        (binding as LotteryBinding?)?.let {
            val pager = it.pager
            // The adapter is bound to childFragmentManager and the view lifecycle, so its pages
            // are child fragments. For that reason findListFragmentByType searches
            // childFragmentManager.fragments.
            pagerAdapter = LotteryPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            pager.adapter = pagerAdapter
            val tabLayout = it.tabLayout
            tabMediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = lotteryItems[position].tabName
            }
            tabLayout.post(j_2(tabLayout, 12))

            // The diff is computed before the adapter's own list is replaced. dispatchUpdatesTo
            // can then report the change from the old contents to lotteryItems.
            pagerAdapter?.let { adapter ->
                val newItems = lotteryItems.toMutableList()
                val items = adapter.items
                val diffResult = DiffUtil.calculateDiff(LotteryPagerAdapter.DiffCallback(items, newItems))
                items.clear()
                items.addAll(newItems)
                diffResult.dispatchUpdatesTo(adapter)
            }
            // attach builds tabs from the adapter's current items, so it runs after the list
            // update.
            tabMediator?.attach()

            // Selects the first tab whose lotteryType matches initialLotteryType. For example, if
            // only the Quina tab matches, newPageIndex is 9. The field is then reset to 0 so later
            // calls keep the user's page.
            val newPageIndex = lotteryItems.indexOfFirst { lottery ->
                lottery.lotteryType == initialLotteryType
            }
            if (newPageIndex != -1) {
                currentPage = newPageIndex
                initialLotteryType = 0
            }

            val page = currentPage
            // Selecting a tab that the mediator links to the pager also moves the pager. If that
            // throws, the pager is moved directly without animation.
            try {
                tabLayout.selectTab(tabLayout.getTabAt(page), true)
            } catch (e: Throwable) {
                pager.setCurrentItem(currentPage, false)
            }
        }
    }

    /**
     * Detaches the mediator from the tab layout and pager, then removes the adapter from the pager
     * if the binding is still available.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabMediator?.detach()
        tabMediator = null
        (binding as LotteryBinding?)?.pager?.adapter = null
    }

    /**
     * Refresh, isRefreshEnabled and isRefreshing all forward to the list fragment of the pager's
     * current item. When no fragment is found, refresh does nothing and the two queries return
     * false.
     */
    override fun refresh() {
        (binding as LotteryBinding?)?.let {
            try {
                val fragment = getListFragmentAt(it.pager.currentItem)
                fragment?.refresh()
            } catch (e: Exception) {
                try {
                    e.message
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun isRefreshEnabled(): Boolean {
        var refreshEnabled = false
        (binding as LotteryBinding?)?.let {
            try {
                val listFragment = getListFragmentAt(it.pager.currentItem)
                refreshEnabled = listFragment?.isRefreshEnabled() ?: false
            } catch (e: Exception) {
                try {
                    e.message
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return refreshEnabled
    }

    override fun isRefreshing(): Boolean {
        var refreshing = false
        (binding as LotteryBinding?)?.let {
            try {
                val fragment = getListFragmentAt(it.pager.currentItem)
                refreshing = fragment?.isRefreshing() ?: false
            } catch (e: Exception) {
                try {
                    e.message
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return refreshing
    }

    /**
     * Returns null when there is no binding, when position falls outside lotteryItems (the index
     * error is caught) or when no child fragment has the matching type.
     */
    private fun getListFragmentAt(position: Int): LotteryListFragment? {
        try {
            if (binding == null) {
                return null
            }
            return findListFragmentByType(lotteryItems[position].lotteryType)
        } catch (e: Throwable) {
            e.message
            return null
        }
    }

    /**
     * Caps every child fragment at STARTED except the selected page's list fragment, which may go
     * on to RESUMED. As a result only the visible list runs its onResume work, such as
     * LotteryListFragment's ad and analytics code. If no fragment matches, every child is capped
     * at STARTED.
     */
    private fun onCurrentPage(position: Int) {
        try {
            (binding as LotteryBinding?)?.let {
                val selected = getListFragmentAt(position)
                val transaction = childFragmentManager.beginTransaction()
                childFragmentManager.fragments.forEach {
                    if (it != null) {
                        if (it == selected) {
                            transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                        } else {
                            transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                        }
                    }
                }
                // Allowing state loss lets the caps be committed even after state has been saved,
                // where a plain commit would throw.
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * Matches on "arg_lottery_type", the same key LotteryListFragment reads its type from. A
     * fragment without arguments never matches, and one without that key reads as 0. The method
     * returns null before the fragment is added, because childFragmentManager is not usable then.
     */
    private fun findListFragmentByType(type: Int): LotteryListFragment? {
        try {
            if (!isAdded) {
                return null
            }
            return childFragmentManager.fragments
                .filterIsInstance<LotteryListFragment>()
                .find { it.arguments?.getInt("arg_lottery_type", 0) == type }
        } catch (e: Throwable) {
            e.message
            return null
        }
    }


    companion object {
        /**
         * Static, so it can be set before this fragment exists. A value of 0 means no tab is
         * waiting to be selected.
         */
        @JvmStatic var initialLotteryType = 0
    }
}
