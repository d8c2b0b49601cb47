/*
 * Shows the favourites screen as a dialog-styled activity with a tab strip over a ViewPager2.
 * createBinding inflates the layout and checks that its required views exist. initView sets the
 * pager adapter and a TabLayoutMediator that names the tabs. initData sets the toolbar. The
 * mediator is kept in a field so that onDestroy can detach it.
 */
package com.telrenia.android.localnews.ui.me.favor

import app.dimen.CoroutineErrorHandler
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.g_2

import app.ui.base.BaseDialogActivity
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityFavorBinding

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb

import favor.TabSelectListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.telrenia.android.localnews.R


class FavorActivity : BaseDialogActivity<ActivityFavorBinding>() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Stays null until initView attaches it. onDestroy reaches it through a safe call, so a
     * destroy that comes before initView skips the detach.
     */
    var tabMediator: TabLayoutMediator? = null

    override fun onDestroy() {
        super.onDestroy()
        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
            NewsDb.getInstance(NewsApplication.getContext()).getDetailRecordDao().let { it.deleteAllFavors(ArrayList(it.getAllFavors())) }
        }
        tabMediator?.detach()
    }

    override fun createBinding(container: ViewGroup?): ActivityFavorBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_favor, container, false)
        rootView.let {
            // Each required view is looked up in the inflated root, and a missing one throws a
            // NullPointerException that names its resource. The pager is checked first, so if both
            // views are missing, only the pager is named. The root is cast to LinearLayout, so the
            // layout's root must be one.
            val pager = g_2.e(R.id.pager, rootView) as ViewPager2?
            if (pager != null) {
                val tabLayout = g_2.e(R.id.tab_layout, rootView) as TabLayout?
                if (tabLayout != null) {
                    return ActivityFavorBinding(rootView as LinearLayout, pager, tabLayout)
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: "
                            .plus(rootView.resources.getResourceName(R.id.tab_layout))
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.pager))
                )
            }
        }
    }

    override fun initView() {
        resetToolbarElevation()
        binding.tabLayout.addOnTabSelectedListener(
            TabSelectListener()
        )
        tabMediator = binding.tabLayout.let {
            binding.pager.let { viewpager ->
                viewpager.adapter = FavorPagerAdapter(supportFragmentManager, lifecycle)
                // Keeps one page on each side of the current one alive, so switching to a
                // neighbouring tab does not recreate it.
                viewpager.offscreenPageLimit = 1
                // The tabs' names (their merged case is not in the first commit).
                TabLayoutMediator(it, viewpager) { tab, position ->
                    tab.text = getString(if (position == DEFAULT_TAB_INDEX) R.string.App_Read_News else R.string.App_Video)
                }
            }
        }.also {
            // attach must run after the pager has its adapter, because TabLayoutMediator throws an
            // IllegalStateException otherwise.
            it.attach()
        }
    }

    override fun initData() {
        setToolbarTitle(getString(R.string.App_Me_Favor_Title))
        mToolbarBinding.actionRightMainMenu.isVisible = false
    }
}
