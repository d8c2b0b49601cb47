/*
 * Turns image viewer click events into activity state. A download start or leave event carries an
 * image index and records in loadStates whether that image can be downloaded. The download action
 * is shown or hidden only when that index is the image on screen. A completed download closes the
 * viewer.
 */
package app.image

import android.view.View
import app.binding.ImageViewerBinding
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import app.callback.ClickCallback

class ImageClickListener(private val activity: ImageViewerActivity) : ClickCallback<View, Any, ClickEvent, Unit> {
    override fun invoke(view: View, data: Any, clickType: ClickEvent) {
        when(clickType) {
            ClickEvent.IMAGE_CLICK_DOWNLOAD_START -> {
                // Events whose data is not an Int index are ignored.
                if (data is Int) {
                    activity.loadStates.put(data, true)
                    if (data == activity.currentIndex) {
                        activity.binding.actionDownload.visibility = View.VISIBLE
                    }
                }
            }
            ClickEvent.IMAGE_CLICK_DOWNLOAD_LEAVE-> {
                if (data is Int) {
                    activity.loadStates.put(data, false)
                    if (data == activity.currentIndex) {
                        activity.binding.actionDownload.visibility = View.GONE
                    }
                }
            }
            ClickEvent.IMAGE_CLICK_DOWNLOAD_COMPLETE -> {
                activity.finish()
            }
            else -> {}
        }
    }
}
