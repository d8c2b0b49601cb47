/*
 * Hosts three election tabs in a ViewPager2 linked to a TabLayout, with a back button that
 * finishes the activity. createBinding inflates the layout and checks that each required view is
 * present. initView then sets the pager adapter, attaches the tab mediator and chooses the
 * starting page. onDestroyView detaches the mediator and clears the adapter. At setup and after
 * every configuration change, the pager height is set to 0 and a new MeasureHeightListener is
 * added.
 */
package com.telrenia.android.localnews.ui.election

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingFragment
import databinding.FragmentElectionBinding
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import ui.ElectionPagerAdapter
import ui.MeasureHeightListener
import app.dimen.click

class ElectionHomeFragment : BaseBindingFragment<FragmentElectionBinding>() {

    /**
     * Each child fragment is created together with this fragment and carries a "from" argument
     * naming its tab.
     */
    val scheduleFragment = ElectionScheduleFragment().apply {
        arguments = Bundle().apply {
            putString("from", "calender")
        }
    }

    val candidateFragment = ElectionCandidateFragment().apply {
        arguments = Bundle().apply {
            putString("from", "candidates")
        }
    }

    val discussFragment = ElectionDiscussFragment().apply {
        arguments = Bundle().apply {
            putString("from", "discuss")
        }
    }

    private var tabMediator: TabLayoutMediator? = null

    /**
     * Each lookup sets missingId first, so the first view found null is named in the
     * NullPointerException; if all four are found, the binding is returned.
     */
    override fun createBinding(): FragmentElectionBinding {
        val view = layoutInflater.inflate(LayoutIds.fragment_election, null, false)
        var missingId = ViewIds.app_bar_layout
        if (g_2.e(missingId, view) as LinearLayoutCompat? != null) {
            missingId = ViewIds.pager
            val pager = g_2.e(missingId, view) as ViewPager2?
            if (pager != null) {
                missingId = ViewIds.tab_layout
                val tabLayout = g_2.e(missingId, view) as TabLayout?
                if (tabLayout != null) {
                    missingId = ViewIds.tv_back
                    val tvBack = g_2.e(missingId, view) as AppCompatImageView?
                    if (tvBack != null) {
                        return FragmentElectionBinding(view as ConstraintLayout, pager, tabLayout, tvBack)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        binding?.apply {
            val adapter = ElectionPagerAdapter(
                this@ElectionHomeFragment,
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )
            pager.adapter = adapter
            // Tab titles follow position: 0 is candidates, 1 is calendar and 2 is discuss; any
            // other position leaves its tab without text.
            tabMediator = TabLayoutMediator(
                tabLayout,
                pager
            ) { tab, position ->
                when (position) {
                    0 -> tab.setText(StringRes.Account_Candidates)
                    1 -> tab.setText(StringRes.Account_Calendar)
                    2 -> tab.setText(StringRes.Account_Discuss)
                    else -> Unit
                }
            }
            pager.offscreenPageLimit = 1
            // attach runs after pager.adapter is set, because TabLayoutMediator.attach throws when
            // the pager has no adapter.
            tabMediator?.attach()
            val activity = requireActivity()
            // The starting page comes from ElectionActivity.selectedTab when this fragment is
            // hosted there, otherwise page 0; false jumps to the page without a scroll animation.
            if (activity is ElectionActivity) {
                pager.setCurrentItem(activity.selectedTab.value, false)
            } else {
                pager.setCurrentItem(0, false)
            }
            binding?.apply {
                // Height is set to 0 and a new MeasureHeightListener is added with the binding;
                // onConfigurationChanged repeats the same pair.
                pager.layoutParams.height = 0
                pager.viewTreeObserver.addOnGlobalLayoutListener(MeasureHeightListener(this))
            }
        }
    }

    override fun initListener() {
        binding?.apply {
            tvBack.click {
                requireActivity().finish()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.apply {
            pager.layoutParams.height = 0
            pager.viewTreeObserver.addOnGlobalLayoutListener(MeasureHeightListener(this))
        }
    }

    /**
     * Detaching the mediator and clearing the adapter once the view is destroyed drops the tab and
     * page links to the old view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabMediator?.detach()
        tabMediator = null
        binding?.apply {
            pager.adapter = null
        }
    }

}
