/*
 * Turns a feed row's LOAD_CACHE_IMAGE event for a News item into a cached image load, finding the
 * hosting activity from the page binding's context.
 */
package app.feed

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

import app.binding.ShortsPageBinding
import app.dimen.ViewUtils
import app.ui.base.ClickEvent
import app.util.ActivityUtils

class ImageLoadCallback (val binding: ShortsPageBinding): (View, Any, ClickEvent) -> Unit {

    override fun invoke(view: View, any: Any, type: ClickEvent) {
        if (type == ClickEvent.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
            val ctx = binding.contentLayout.context
            val act = ActivityUtils.findActivity(ctx)
            // The load runs in the activity's lifecycleScope, so it is cancelled with the
            // activity. Without a FragmentActivity the event is ignored.
            if (act is FragmentActivity) {
                val news = any
                ViewUtils.loadCacheImage(view, act.lifecycleScope, news)
            }
        }
    }
}
