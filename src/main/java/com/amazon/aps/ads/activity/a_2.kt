package com.amazon.aps.ads.activity

import android.view.MotionEvent
import android.view.View
import feed.holder.NewsItemHolder

/**
 * The app's touch listener under an ad SDK's shrunk name: kind 2 (a news row is touched) clears the
 * like/share bar's pressed background, as app.font.ViewTouchHandler does for the card and post
 * rows, and lets the row handle the touch as usual.
 */
class a_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            2 -> (target as NewsItemHolder).itemBinding.likeShareView.binding?.container?.setBackgroundColor(0)
        }
        return false
    }
}
