/*
 * Supplies four notice pages to a ViewPager2. Pages 0 and 1 return fragments held by
 * NoticeFragment. Pages 2 and 3 create new CommentNoticeFragment instances, and only page 2 gets
 * KEY_IS_CONTENT set to 1.
 */
package app.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment

internal class NoticePagerAdapter(
    private val noticeFragment: NoticeFragment,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> noticeFragment.pushNewsFragment
        1 -> noticeFragment.pushNoticeVideoFragment
        2 -> CommentNoticeFragment().apply {
            arguments = Bundle().also {
                it.putInt("KEY_IS_CONTENT", 1)
            }
        }
        else -> CommentNoticeFragment()
    }

    /**
     * This count has to match the positions handled in createFragment. Position 3 is reached only
     * through the else branch.
     */
    override fun getItemCount(): Int = 4
}
