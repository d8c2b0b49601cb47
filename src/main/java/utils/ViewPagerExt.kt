package utils

import androidx.viewpager2.widget.ViewPager2

/**
 * The pager keeps no saved state of its own: a screen restored after a process death builds its
 * tabs afresh, so the adapter's restore never meets pages it does not have (which throws).
 */
fun ViewPager2.disableExceptionHandler() {
    isSaveEnabled = false
}
