/*
 * Hosts a tabbed notice screen. createBinding inflates the layout and checks each required child,
 * initView connects the pager to its adapter and tabs, and initListener attaches the back and menu
 * click handlers. The pager height is reset and measured again through a layout listener, both at
 * setup and after each configuration change. The fragment keeps its two push pages as fields, and
 * from the second resume on it asks the news page to refresh.
 */
package com.telrenia.android.localnews.ui.home

import actions.RewardRequestAction
import android.content.res.Configuration
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.binding.NoticeFragmentBinding
import app.callbacks.ViewActionHandler2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.home.notice.PushNoticeVideoFragment
import app.home.FragmentEventHandler
import app.home.NoticePagerAdapter
import app.home.NoticeTabListener
import app.home.ResizeOnLayoutListener
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.dimen.click

class NoticeFragment : BaseBindingFragment<ViewBinding>() {

    var pageIndex = 0
    /**
     * Held as a field so that onResume calls refreshNews on this same instance.
     */
    val pushNewsFragment = PushNewsFragment()
    val pushNoticeVideoFragment = PushNoticeVideoFragment()
    /**
     * True until the first onResume ends, so only later resumes refresh the news.
     */
    var firstResume = true

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.fragment_notice, null, false)
        // id holds the last child looked up, so a missing view can be reported by name
        var id = ViewIds.action_back
        val actionBack = g_2.e(id, view) as AppCompatImageView?
        if (actionBack != null) {
            id = ViewIds.header
            if ((g_2.e(id, view) as ConstraintLayout?) != null) {
                id = ViewIds.menu
                val menu = g_2.e(id, view) as AppCompatImageView?
                if (menu != null) {
                    id = ViewIds.pager
                    val pager = g_2.e(id, view) as ViewPager2?
                    if (pager != null) {
                        id = ViewIds.tab_layout
                        val tabLayout = g_2.e(id, view) as TabLayout?
                        if (tabLayout != null) {
                            id = ViewIds.title
                            if ((g_2.e(id, view) as TextView?) != null) {
                                return NoticeFragmentBinding(
                                    view as ConstraintLayout,
                                    actionBack,
                                    menu,
                                    pager,
                                    tabLayout
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup came back null, and id still names that child; for example,
        // if the pager lookup fails, the message names ViewIds.pager. The header and title are
        // checked but not kept in the binding.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // Returns early when there is no binding; a binding of another type would throw on the
        // cast.
        val binding = binding as NoticeFragmentBinding? ?: return

        binding.tabLayout.addOnTabSelectedListener(NoticeTabListener(this))

        // The adapter and tab mediator are set up only while an activity is attached; otherwise
        // the pager is left without an adapter.
        if (activity != null) {
            val adapter = NoticePagerAdapter(this, childFragmentManager, lifecycle)
            binding.pager.adapter = adapter
            // Keeps one page on each side of the current one alive.
            binding.pager.offscreenPageLimit = 1

            // RewardRequestAction is passed as the mediator's tab callback, with the four titles
            // in this order; attach then links tab selection to the pager position.
            TabLayoutMediator(
                binding.tabLayout, binding.pager,
                RewardRequestAction(
                    this@NoticeFragment,
                    arrayOf<String?>(
                        getString(StringRes.App_Notice_Push_News),
                        getString(StringRes.App_Home_Video),
                        getString(StringRes.App_Post_24),
                        getString(StringRes.App_Notice_Comment)
                    )
                )
            ).attach()
        }

        (this.binding as NoticeFragmentBinding?)?.apply {
            // The height is set to 0 before the layout listener runs; a new ResizeOnLayoutListener
            // holding the binding is registered each time.
            pager.layoutParams.height = 0
            pager.viewTreeObserver.addOnGlobalLayoutListener(ResizeOnLayoutListener(this))
        }
    }

    override fun initListener() {
        val binding = binding as NoticeFragmentBinding? ?: return

        binding.actionBack.click(FragmentEventHandler(this, 1))
        binding.menu.click(ViewActionHandler2(this, 9))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (binding as NoticeFragmentBinding?)?.apply {
            // Repeats the resize from initView, because a configuration change can change the
            // space the pager has.
            pager.layoutParams.height = 0
            pager.viewTreeObserver.addOnGlobalLayoutListener(ResizeOnLayoutListener(this))
        }
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            // The refresh happens only while a view binding exists.
            binding?.let {
                pushNewsFragment.refreshNews()
            }
        }
        // Cleared after the check, so only the first resume skips the refresh.
        firstResume = false
    }
}
