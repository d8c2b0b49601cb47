package discovery

import androidx.fragment.app.Fragment
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

/** A media tapped in a media list: its home page opens. */
class MediaClickListener(private val fragment: Fragment) : (NewsMediaV2) -> Unit {
    override fun invoke(media: NewsMediaV2) {
        MediaHomeActivity.launch(fragment.requireActivity(), media.mediaId, false)
    }
}
