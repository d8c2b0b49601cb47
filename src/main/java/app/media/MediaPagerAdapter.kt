/*
 * Gives the media home's ViewPager2 exactly two pages: page 0 is the news list and page 1 is the
 * video list. Each new fragment gets the activity's current mediaId and its own position in its
 * arguments.
 */
package app.media

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeFragment
import com.telrenia.android.localnews.ui.news.media.MediaVideoFragment

/** A media's home pages: its news, then its videos, each for the activity's media (ex_media_id). */
class MediaPagerAdapter(
    private val mediaActivity: MediaHomeActivity,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        val mediaId = mediaActivity.mediaId
        return (if (position == 0) MediaHomeFragment() else MediaVideoFragment()).apply {
            arguments = Bundle().apply {
                putInt("ex_media_id", mediaId)
                // The position doubles as the media type, so the news page gets 0 and the video
                // page gets 1.
                putInt("ex_media_type", position)
            }
        }
    }
}
