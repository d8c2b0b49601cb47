/*
 * Sends a click on a media-source view to the holder's callback, passing the media and
 * CLICK_MEDIA_SOURCE.
 */
package app.home.adapter

import android.view.View
import com.telrenia.android.localnews.model.NewsMediaV2
import app.ui.base.ClickEvent

class MediaSourceClickListener(val holder: MediaSourceViewHolder, val media: NewsMediaV2) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The clicked view must be non-null.
        holder.onClickListener(view!!, media, ClickEvent.CLICK_MEDIA_SOURCE)
    }
}
