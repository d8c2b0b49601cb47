/*
 * Holds the state for a simulated progress bar that rises by one every 50 ms on the main thread
 * and stops at 90.
 */
package app.dimen

import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar

class ProgressSimulator(
    val progressBar: ProgressBar
) {
    private val handler = Handler(Looper.getMainLooper())
    private var progress = 0
    private val maxProgress = 90
    private val intervalMs = 50L
    private val step = 1
    private val ticker = object : Runnable {
        override fun run() {
            if (progress < maxProgress) {
                progress += step
                progressBar.progress = progress
                // Re-posting itself keeps the ticks going; once progress reaches maxProgress, it
                // stops posting.
                handler.postDelayed(this, intervalMs)
            }
        }
    }
}
