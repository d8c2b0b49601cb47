package app.news.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity

/** The reading history's pages: the news read, then the videos watched (the activity's two fragments). */
class ReadPagerAdapter(
    private val activity: ReadNewsActivity,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) activity.newsFragment else activity.videoFragment
}
