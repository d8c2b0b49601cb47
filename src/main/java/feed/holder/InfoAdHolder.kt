package feed.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAdStyleImageViewerBinding as InfoAdBinding
import app.ads4.NativeAdHandle

class InfoAdHolder(val binding: InfoAdBinding) : RecyclerView.ViewHolder(binding.root) {
    var adView: NativeAdHandle? = null

    /**
     * Destroys the handle, but adView still refers to it afterwards.
     */
    val refreshTask = Runnable {
        adView?.destroy()
    }
}
