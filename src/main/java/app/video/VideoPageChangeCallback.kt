/*
 * Page-change listener for the video pager. It records the selected page, asks for more items near
 * the list end, stops playback on a real page change and passes the position on.
 */
package app.video

import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment

class VideoPageChangeCallback(val callback: BaseVideoFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val fragment = callback
        val adapter = fragment.adapter
        adapter.lastIndex = position

        // 触发加载更多数据
        val currentPage = fragment.currentPage
        // For example, with 20 items and a threshold of 3, moving forward to position 17 loads
        // more, because 20 minus 17 is 3.
        if (position > currentPage && adapter.items.size - position <= fragment.preloadThreshold) {
            fragment.loadMore()
        }

        if (fragment.currentPage != position) {
            fragment.stopPlayback()
        }

        fragment.currentPage = position
        fragment.onPageSettled(position)
    }
}
