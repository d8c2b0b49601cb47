/*
 * Feeds a ViewPager2 three fixed pages by returning fragments held by the election home fragment:
 * candidates at position 0, schedule at 1, and discussion for any other position.
 */
package ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.election.ElectionHomeFragment

class ElectionPagerAdapter(val fragment: ElectionHomeFragment, manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                (fragment.candidateFragment)
            }
            1 -> {
            fragment.scheduleFragment
            }
            else -> fragment.discussFragment
        }

    }

    override fun getItemCount(): Int = 3
}
