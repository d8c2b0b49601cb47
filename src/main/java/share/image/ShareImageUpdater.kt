/*
 * Runs on the main thread after the placeholder load. It marks that step done, shows the loaded
 * drawable or a default resource, then queues postShareUri to retry the combined share check.
 */
package share.image

import android.graphics.drawable.Drawable
import app.binding.ImageHolderBinding
import app.res2.DrawableIds
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref

internal class ShareImageUpdater(
    private val fallbackDone: Ref.BooleanRef,
    private val drawable: Drawable?,
    private val binding: ImageHolderBinding,
    private val activity: ShareAppActivity,
    private val postShareUri: Runnable,
) : Runnable {
    override fun run() {
        // Set before postShareUri is queued, so the later check already sees the placeholder step
        // finished.
        fallbackDone.element = true
        if (drawable != null) binding.imageView.setImageDrawable(drawable)
        else binding.imageView.setImageResource(DrawableIds.menu_icon_bg)
        activity.mainHandler.post(postShareUri)
    }
}
