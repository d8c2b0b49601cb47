package app.home

import android.view.ViewTreeObserver
import app.binding.NoticeFragmentBinding

/**
 * Only acts once a nonzero height exists, so passes that measure zero leave the listener attached.
 */
class ResizeOnLayoutListener(val binding: NoticeFragmentBinding):  ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Pin the view to its first measured height, then stop listening
        if (binding.container.measuredHeight > 0) {
            binding.container.layoutParams.apply {
                height = binding.container.measuredHeight
            }
            binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
