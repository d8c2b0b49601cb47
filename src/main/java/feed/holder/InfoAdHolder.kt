/*
 * Keeps an ad handle as a plain Java field, and running refreshTask destroys that handle.
 */
package feed.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAdStyleImageViewerBinding
import app.ads4.NativeAdHandle

class InfoAdHolder(val binding: ItemAdStyleImageViewerBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField
    var adView: NativeAdHandle? = null

    val refreshTask = Runnable {
        adView?.destroy()
    }
}
