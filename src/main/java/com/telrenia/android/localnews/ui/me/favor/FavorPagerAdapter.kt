/*
 * Feeds a ViewPager2 its two pages, building a new fragment each time the pager asks for a
 * position.
 */
package com.telrenia.android.localnews.ui.me.favor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The favourites' pages: the saved news, then the saved videos. */
class FavorPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 2

    /**
     * Position 0 gets FavorNewsFragment; any other position falls through to FavorVideoFragment.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) FavorNewsFragment.newInstance() else FavorVideoFragment()
}
