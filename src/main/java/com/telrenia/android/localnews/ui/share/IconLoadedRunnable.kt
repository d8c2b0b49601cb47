package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import app.binding.ShareImageBinding
import kotlin.jvm.internal.Ref

/** The share image's icon has loaded: it goes on the card, the icon counts as done, and the render is tried again. */
class IconLoadedRunnable(
    private val iconLoaded: Ref.BooleanRef,
    private val drawable: Drawable?,
    private val binding: ShareImageBinding,
    private val activity: ShareAppActivity,
    private val createUriRun: Runnable,
) : Runnable {
    override fun run() {
        if (drawable != null) binding.ivIcon.setImageDrawable(drawable)
        iconLoaded.element = true
        activity.mainHandler.post(createUriRun)
    }
}
