/*
 * Receives Glide's load result for the image viewer. A loaded bitmap is stored on the activity and
 * saved on the IO dispatcher. A failed load falls back to downloading the current image's url, but
 * only when that image is a cover.
 */
package app.image

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.dimen.ViewUtils
import com.telrenia.android.localnews.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageLoadTarget(private val activity: ImageViewerActivity) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The cast assumes Glide delivered a BitmapDrawable. The bitmap is stored before the null
        // check, so currentBitmap is set to null when there is no bitmap.
        val bitmap = (resource as BitmapDrawable).bitmap
        activity.currentBitmap = bitmap
        if (bitmap == null) {
            activity.showLoading(false)
        } else {
            // The save runs in the activity's lifecycleScope, so it is cancelled if the activity
            // is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.saveBitmap()
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        val position = activity.currentIndex
        if (position < 0) {
            activity.showLoading(false)
            return
        }

        val adapter = activity.adapter ?: return
        val model = adapter.images[position]
        if (model !is ImageModel.ImageBean) {
            activity.showLoading(false)
            return
        }

        // Only cover images get a fallback url. For any other image, url stays empty and the
        // failure toast below is shown.
        val url: String = if (model.isCover) model.url.orEmpty() else ""

        if (TextUtils.isEmpty(url)) {
            val string =
                activity.getString(R.string.App_Download_Image_Fail)
            ViewUtils.showToast(string)
            activity.showLoading(false)
            return
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.downloadImage(url)
        }
    }



}
