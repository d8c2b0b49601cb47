/*
 * Routes item callbacks from two screens, chosen by kind. For kind 0, a media row in search
 * results either opens that media's home page or toggles following. For any other kind, an image
 * request on a news row loads its cached picture in the fragment's lifecycle scope. The target,
 * data and action are cast to the types each branch expects, so a mismatched kind throws
 * ClassCastException.
 */
package app.newsui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment

class MediaItemActionHandler(
    private val target: BaseBindingFragment<*>,
    private val kind: Int,
) : (View, Any, Any) -> Unit {
    override fun invoke(view: View, data: Any, action: Any) {
        when (kind) {
            0 -> {
                val action = action as Int
                val media = data as NewsMediaV2
                val fragment = target as SearchMediasFragment
                // Action 0 opens the media home page with false as its last argument. Action 1
                // passes the current follow status and 6 to toggleFollow. Any other action is
                // ignored.
                when (action) {
                    0 -> MediaHomeActivity.launch(fragment.requireActivity(), media.mediaId, false)
                    1 -> {
                        fragment.viewModel.toggleFollow(media, media.followStatus, 6)
                    }
                }
            }
            else -> {
                val eventType = action as ClickEvent
                // Other events, or data and views of other types, are ignored.
                if (eventType == ClickEvent.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
                    ViewUtils.loadCacheImage(view, (target as EarthquakeFragment).lifecycleScope, data)
                }
            }
        }
    }
}
