/*
 * Supplies the three pages of a ViewPager2, building a fresh fragment with its arguments each time
 * the adapter asks for a position. Page 0 is a top-news fragment tagged "Me" under keyFrom with
 * nested scrolling enabled, and pages 1 and 2 are both reaction-and-post fragments that differ
 * only in show type.
 */
package app.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

class HomePagerAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> {
            TopNewsFragment().apply {
                arguments = Bundle().apply {
                    putString(keyFrom, "Me")
                    putBoolean(keyNestedScrollingEnabled, true)
                }
            }
        }

        1 -> {
            UserReactionAndPostFragment().apply {
                arguments = Bundle().apply {
                    // Both pages pass user id 0L, so show type 0 here versus 1 on page 2 is what
                    // tells them apart.
                    putInt("EX_KEY_SHOW_TYPE", 0)
                    putLong("EX_KEY_USER_ID", 0L)
                }
            }
        }

        2 -> {
            UserReactionAndPostFragment().apply {
                arguments = Bundle().apply {
                    putInt("EX_KEY_SHOW_TYPE", 1)
                    putLong("EX_KEY_USER_ID", 0L)
                }
            }
        }

        else -> {
            // Any other position gets page 0's configuration.
            TopNewsFragment().apply {
                arguments = Bundle().apply {
                    putString(keyFrom, "Me")
                    putBoolean(keyNestedScrollingEnabled, true)
                }
            }
        }
    }
}
