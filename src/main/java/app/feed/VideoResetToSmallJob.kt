package app.feed

import app.feed.VideoPagerAdapter.ExoVideoViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits, then shrinks the player back to its small layout on the main thread.
class VideoResetToSmallJob(private val holder: ExoVideoViewHolder) {
    suspend fun run() {
        // The wait is cancellable, so cancelling the job during it skips the reset.
        delay(1800)

        withContext(Dispatchers.Main) {
            VideoResetToSmallAction(holder).invoke()
        }
    }
}
