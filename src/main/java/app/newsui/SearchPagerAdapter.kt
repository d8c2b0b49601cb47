/*
 * Supplies ViewPager2 with four search result pages, building a fresh fragment for each position
 * as the pager requests it.
 */
package app.newsui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.news.search.SearchVideoFragment

class SearchPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * The count must match the cases below; positions 0 to 3 map to news, video, media and content
     * pages, and anything else falls back to news.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> SearchNewsFragment()
            1 -> SearchVideoFragment()
            2 -> SearchMediasFragment()
            3 -> SearchContentFragment()
            else -> SearchNewsFragment()
        }
}
