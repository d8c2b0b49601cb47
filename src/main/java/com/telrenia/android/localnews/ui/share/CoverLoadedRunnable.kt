package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import app.binding.ShareImageBinding
import kotlin.jvm.internal.Ref
import share.image.ShareItem

/**
 * The share image's cover has loaded (null: it failed, the item's own picture stays): it goes on the
 * card, the cover counts as done, and the render is tried again.
 */
class CoverLoadedRunnable(
    private val drawable: Drawable?,
    private val binding: ShareImageBinding,
    private val item: ShareItem,
    private val coverLoaded: Ref.BooleanRef,
    private val activity: ShareAppActivity,
    private val createUriRun: Runnable,
) : Runnable {
    override fun run() {
        if (drawable != null) binding.ivCover.setImageDrawable(drawable) else binding.ivCover.setImageResource(item.getTypeId())
        coverLoaded.element = true
        activity.mainHandler.post(createUriRun)
    }
}
