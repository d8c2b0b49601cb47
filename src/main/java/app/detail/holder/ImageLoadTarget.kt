/*
 * Glide target for a detail image. The placeholder and the final bitmap are each shown inside a
 * translucent ripple. The bitmap is scaled to fit the screen width minus margins and is kept on
 * the holder for the image viewer. A failed load shows Glide's error drawable.
 */
package app.detail.holder

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import app.main.listeners.ColorRes
import com.telrenia.android.localnews.NewsApplication
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.dimen.ViewUtils

class ImageLoadTarget(val holder: ImageItemHolder) : CustomTarget<Bitmap>() {
    override fun onLoadStarted(placeholder: Drawable?) {
        // Errors while setting the placeholder are only printed, so a failure here does not end
        // the load.
        runCatching {
            holder.binding.imageView.setImageDrawable(
                RippleDrawable(ColorStateList.valueOf(ColorRes.translucent20), placeholder, null)
            )
        }.onFailure { it.printStackTrace() }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        val binding = holder.binding
        try {
            // Fit the image to the screen width minus the side margins, keeping its aspect ratio.
            val scale = bitmap.height.toFloat() / bitmap.width
            val params = binding.imageView.layoutParams
            val width = ViewUtils.getScreenSize(binding.imageView.context).x - ViewUtils.dpToPx(16) * 2f
            val height = (scale * width).toInt()

            // A zero width also makes the height zero, so this stops only when the margins take
            // the whole screen width.
            if (width == 0f && height == 0) return

            params.height = height
            params.width = width.toInt()

            binding.imageView.layoutParams = params

            // The holder keeps this scaled copy, which ImageClickHandler hands to the viewer and
            // recycleBitmap frees.
            holder.bitmap = Bitmap.createScaledBitmap(bitmap, width.toInt(), height, false)

            binding.imageView.setImageDrawable(
                RippleDrawable(
                    ColorStateList.valueOf(ColorRes.translucent20),
                    BitmapDrawable(NewsApplication.getContext().resources, holder.bitmap),
                    null
                )
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {
        holder.binding.imageView.setImageDrawable(errorDrawable)
    }
}
