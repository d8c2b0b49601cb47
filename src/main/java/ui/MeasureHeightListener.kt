package ui

import android.view.ViewTreeObserver
import databinding.FragmentElectionBinding

/**
 * Once the container has been measured, fixes its height to the measured value.
 */
class MeasureHeightListener(val binding: FragmentElectionBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.run {
            // Layout can run before the container has a height, and passes that measure zero keep
            // listening.
            if (container.measuredHeight > 0) {
                container.layoutParams.height = container.measuredHeight
                // The listener is removed after the first positive height, so the height is fixed
                // only once.
                container.viewTreeObserver.removeOnGlobalLayoutListener(this@MeasureHeightListener)
            }
        }
    }
}
