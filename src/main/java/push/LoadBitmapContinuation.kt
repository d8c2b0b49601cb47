/*
 * Acts as a no-argument function that builds one Glide bitmap request and starts it into a
 * LoadBitmapTarget, which later hands the result to callback. Only exceptions raised while the
 * request is being set up are caught here.
 */
package push

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrenia.android.localnews.NewsApplication
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.res2.DrawableIds
import app.dimen.ViewUtils
import app.dimen.dp

// Loads the image at url as a bitmap, optionally resized, and reports it through callback.
internal class LoadBitmapContinuation(
    private val width: Float,
    private val url: String,
    private val height: Float,
    private val callback: (Bitmap?) -> Unit
) : () -> Unit {

    override fun invoke() {
        val callback = callback
        val url = url
        val width = width
        try {
            // A width of exactly 0 leaves the size to Glide; otherwise both dimensions go through
            // dp and are truncated by toInt.
            val manager = if (width == 0f) {
                Glide.with(NewsApplication.getContext()).asBitmap()
            } else {
                Glide.with(NewsApplication.getContext()).asBitmap().override(width.dp.toInt(), height.dp.toInt())
            }
            // CenterCrop runs before RoundedCorners, so the 8dp radius is applied to the already
            // cropped image.
            val builder = manager.load(url)
                .placeholder(DrawableIds.resident_notification_news_loading)
                .error(DrawableIds.resident_notification_news_loading)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(8f.dp.toInt())))
            builder.into(LoadBitmapTarget(url, callback))
        } catch (t: Throwable) {
            // Here callback gets null straight away, on the calling thread.
            callback(null)
            t.printStackTrace()
        }
    }
}
