package task

import android.os.Message
import android.view.ViewGroup
import ads.AdManager
import com.telrenia.android.localnews.R
import feed.holder.AdFeedHolder

/**
 * The small ad row's loader: the adapter posts message 1 with the slot's positionId to the
 * holder's handler, and the ad for that slot loads into the row; invoking the task (when the row
 * is recycled) drops a pending load and frees the shown ad.
 */
class PollTask(private val holder: AdFeedHolder) : () -> Unit {

    fun onTaskExecute(message: Message) {
        if (message.what != 1) return
        val positionId = message.obj as? String ?: return
        holder.adView?.destroy()
        holder.adView = null
        if (AdManager.isAdFree()) {
            AdManager.onAdBlocked(positionId)
            return
        }
        holder.adView = AdManager.loadNative(
            holder.binding.root as ViewGroup,
            positionId,
            R.layout.layout_ad_native_banner,
            0,
            AdFeedHolder.AdStateListener(holder, positionId)
        )
    }

    override fun invoke() {
        holder.handler.removeMessages(1)
        holder.adView?.destroy()
        holder.adView = null
    }
}
