/*
 * Tap handler for a detail image: stores the holder's bitmap under a context-and-position key,
 * then reports a view-big-image click to the holder's handler.
 */
package app.detail.holder

import app.ui.base.ClickEvent
import android.view.View
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class ImageClickHandler(
    val holder: ImageItemHolder,
    val position: Int,
) : (View) -> Unit {
    override fun invoke(it: View) {
        ImageViewerActivity.putBitmap("${holder.context}_${position}", holder.bitmap)
        holder.onClickLister.invoke(it, position, ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE)
    }
}
