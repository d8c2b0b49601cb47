/*
 * Shows the read-history screen as a dialog-style activity with two pager tabs, news and video. It
 * also switches its own chrome between a toolbar layout and an edit layout with an action row and
 * bottom bar. initView wires the tab listener, pager adapter and tab mediator. initData registers
 * the dialog-result listener and the toolbar and action-row buttons. Those handlers drive both
 * fragments through setReadMode and getSelectedNewsIds, and drive the chrome through
 * applyReadMode. The mediator is kept in a field so onDestroy can detach it.
 */
package com.telrenia.android.localnews.ui.me.read

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentResultListener
import app.binding.ActivityReadNewsBinding
import app.dimen.click
import app.news.viewmodel.ReadNewsViewModel
import app.news.viewmodel.ReadPagerAdapter
import app.read.ReadMode
import app.res2.DrawableIds
import app.res2.StringRes
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ReadNewsActivity : BaseDialogActivity<ActivityReadNewsBinding>() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Null until initView creates and attaches the mediator.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    val viewModelLazy = viewModels<ReadNewsViewModel>()
    private val viewModel: ReadNewsViewModel by viewModelLazy
    /**
     * Held by the activity so the tab listener, buttons and dialog result can call setReadMode and
     * getSelectedNewsIds on these instances.
     */
    val newsFragment = ReadNewsFragment()
    val videoFragment = ReadVideoFragment()

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops the mediator from keeping the tabs and pager in step.
        tabLayoutMediator?.detach()
    }

    override fun createBinding(parent: ViewGroup?): ActivityReadNewsBinding {
        // Passing false means the returned root is not added to parent here.
        return ActivityReadNewsBinding.inflate(layoutInflater, parent, false)
    }

    override fun initView() {
        setToolbarTitle(getString(StringRes.App_Me_Read_Title))
        resetToolbarElevation()
        binding.apply {
            mToolbarBinding.actionRightMainMenu.isVisible = false
            // Captured by the listener and null at first, so the first selection always passes the
            // guard.
            var selectedTab: TabLayout.Tab? = null
            val tabSelectListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Only reset the modes when the selection really changes
                    if (tab == selectedTab) return
                    selectedTab = tab
                    // Both tabs do the same thing: they reset both fragments to NORMAL_MODE,
                    // clearing any selection, and restore the toolbar layout. A null tab or any
                    // other position only updates selectedTab.
                    when (tab?.position) {
                        0 -> {
                            videoFragment.setReadMode(ReadMode.NORMAL_MODE)
                            newsFragment.setReadMode(ReadMode.NORMAL_MODE)
                            applyReadMode(ReadMode.SINGLE_MODE)
                        }
                        1 -> {
                            videoFragment.setReadMode(ReadMode.NORMAL_MODE)
                            newsFragment.setReadMode(ReadMode.NORMAL_MODE)
                            applyReadMode(ReadMode.SINGLE_MODE)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            }
            // Added before the mediator attaches, so the tab selected while tabs are populated
            // reaches the listener.
            tabLayout.addOnTabSelectedListener(tabSelectListener)
            val adapter = ReadPagerAdapter(this@ReadNewsActivity, supportFragmentManager, lifecycle)
            pager.adapter = adapter
            // With two tabs, a limit of 1 keeps the off-screen fragment alive.
            pager.offscreenPageLimit = 1
            // Position 0 gets the news title and every other position gets the video title.
            tabLayoutMediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = getString(if (position == 0) StringRes.App_Read_News else StringRes.App_Read_Video)
            }
            tabLayoutMediator?.attach()

        }
    }

    override fun initData() {
        // Acts only when the result's "key" is "delete_news" and "confirm" is true. It then passes
        // the news fragment's selected IDs to batchRead. Any other key, or a false or missing
        // confirm, is ignored.
        supportFragmentManager.setFragmentResultListener("CommonDialog", this, FragmentResultListener { requestKey, result ->
            when (requestKey) {
                "CommonDialog" -> {
                    when (result.getString("key")) {
                        "delete_news" -> {
                            if (result.getBoolean("confirm")) {
                                viewModel.batchRead(newsFragment.getSelectedNewsIds(), false)
                            }
                        }
                    }
                }

            }
        })
        // Switches only the chrome to the edit layout. The fragment stays in its current mode
        // until actionSelect is tapped.
        val onClickLister: () -> Unit = {
            applyReadMode(ReadMode.NORMAL_MODE)
        }
        // initView hides this button and this line shows it, so whichever of the two runs last
        // decides its visibility.
        mToolbarBinding.actionRightMainMenu.isVisible = true
        mToolbarBinding.actionRightMainMenu.setImageResource(DrawableIds.ic_rubbish_wire)
        mToolbarBinding.actionRightMainMenu.setOnClickListener { onClickLister() }
        binding.apply {
            // Leaves editing: the fragment returns to NORMAL_MODE, which clears selections, and
            // the toolbar comes back.
            actionCancel.click {
                newsFragment.setReadMode(ReadMode.NORMAL_MODE)
                applyReadMode(ReadMode.SINGLE_MODE)
            }
            actionSelect.click {
                // SINGLE_MODE makes list taps toggle selection and turns off pull-to-refresh.
                newsFragment.setReadMode(ReadMode.SINGLE_MODE)
            }
            mbDel.click {
                // Makes the same batchRead call as the confirmed dialog path, but directly. With
                // nothing selected it passes an empty list.
                viewModel.batchRead(newsFragment.getSelectedNewsIds(), false)
            }
        }
    }

    fun applyReadMode(mode: ReadMode) {
        // NORMAL_MODE means the edit layout here. Every other ReadMode value gives the toolbar
        // layout.
        when (mode) {
            ReadMode.NORMAL_MODE -> {
                mToolbarBinding.toolbar.isGone = true
                binding.apply {
                    llAction.isVisible = true
                    bottomBar.isVisible = true
                }
            }
            else -> {
                mToolbarBinding.toolbar.isVisible = true
                binding.apply {
                    llAction.isGone = true
                    bottomBar.isGone = true
                }
            }
        }
    }
}
