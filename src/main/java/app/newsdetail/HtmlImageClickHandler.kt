/*
 * Opens the image viewer when an HTML image in the shown article is tapped. For any kind but 0,
 * the event is matched to the fragment's news by id, its image list is stored on that news, and
 * the viewer starts at the tapped index.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class HtmlImageClickHandler(
    private val fragment: BaseNewsContentFragment<*>,
    private val kind: Int
): (Any?) ->Unit {

        override operator fun invoke(p1: Any?) {
            when(kind) {
                0 -> {
                    p1 as News?
                    return
                }
            }
            p1 as HtmlImageClickEvent
            fragment.apply {
                if (news != null && p1.newsId == news!!.newsId) {
                    news!!.imageContents = ArrayList(p1.imageUrls)
                    // With no activity attached, nothing opens, but imageContents has already been
                    // replaced.
                    activity?.let { activity ->
                        val newsX = news!!
                        ImageViewerActivity.start(
                            activity,
                            p1.index,
                            newsX,
                            false
                        )
                    }
                }

            }

        }
    }
