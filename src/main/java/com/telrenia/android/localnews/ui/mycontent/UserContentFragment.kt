/*
 * Hosts two tabs, posts at position 0 and likes at position 1, in a ViewPager2 kept in step with a
 * TabLayout by TabLayoutMediator. createBinding inflates the layout itself and checks the app bar,
 * pager and tab layout by id in that order. The binding is then built from the root, pager and tab
 * layout.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.BaseBindingFragment
import databinding.FragmentUserContentBinding
import com.telrenia.android.localnews.R
import usercontent.UserContentPagerAdapter
import app.mycontent.UserContentTabListener

class UserContentFragment : BaseBindingFragment<FragmentUserContentBinding>() {
    /**
     * Assigned with = rather than by, so this is a Lazy and callers read userId.value. It is 0
     * when the argument is absent.
     */
    val userId = lazy {
        arguments?.getLong("EX_KEY_USER_ID") ?: 0L
    }

    override fun createBinding(): FragmentUserContentBinding {
        val root = layoutInflater.inflate(R.layout.fragment_user_content, null, false)
        // id always holds the view being checked, so the exception names the first one missing;
        // e.g. a missing pager gives R.id.pager's resource name.
        var id = R.id.app_bar_layout
        if ((g_2.e(id, root) as AppBarLayout?) != null) {
            id = R.id.pager
            val pagerId = g_2.e(id, root) as ViewPager2?
            if (pagerId != null) {
                id = R.id.tab_layout
                val tabLayoutId = g_2.e(id, root) as TabLayout?
                if (tabLayoutId != null) {
                    return FragmentUserContentBinding(
                        root as LinearLayout,
                        pagerId,
                        tabLayoutId
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

    override fun initView() {
        binding?.run {
            val onTabSelectedListener = UserContentTabListener(this@UserContentFragment)
            tabLayout.addOnTabSelectedListener(onTabSelectedListener)

            val pagerAdapter = UserContentPagerAdapter(this@UserContentFragment, childFragmentManager, lifecycle)
            pager.run {
                adapter = pagerAdapter
                // Keeps one neighbouring page built, which with two tabs keeps both pages alive.
                offscreenPageLimit = 1
            }

            TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = getString(if (position == 0) R.string.posts else R.string.likes)
            }.attach()
        }
    }

    override fun initListener() {
    }
}
