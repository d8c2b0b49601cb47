/*
 * Shows the loaded drawable, or the fallback icon's resource when the drawable is null, then sets
 * loadedFlag and posts callback to the activity's main handler. Because loadedFlag is a Ref, the
 * code that created it sees the change.
 */
package share.image

import android.graphics.drawable.Drawable
import app.binding.ImageHolderBinding
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref

class ImageSetter(
    private val drawable: Drawable?,
    private val imageBinding: ImageHolderBinding,
    private val fallbackIcon: ShareItem,
    private val loadedFlag: Ref.BooleanRef,
    private val activity: ShareAppActivity,
    private val callback: Runnable
) : Runnable {
    override fun run() {
        val image = imageBinding
        val d = drawable
        if (d != null) {
            image.imageView.setImageDrawable(d)
        } else {
            image.imageView.setImageResource(fallbackIcon.getTypeId())
        }
        loadedFlag.element = true
        activity.mainHandler.post(callback)
    }
}
