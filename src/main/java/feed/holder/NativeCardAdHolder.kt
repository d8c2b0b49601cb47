/*
 * Holds a card-style native ad. The companion loadAd shows the card container, then either reports
 * a block for ad-free users or loads a native ad with ActionHandler as its callback.
 */
package feed.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.cardnews.ActionHandler
import databinding.ItemAdStyleCardBinding
import app.ads4.NativeAdHandle

class NativeCardAdHolder(val binding: ItemAdStyleCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var adView: NativeAdHandle? = null
    val refreshTask = Runnable {
        adView?.destroy()
    }

    companion object {
        fun loadAd(positionId: String, holder: NativeCardAdHolder) {
            val binding = holder.binding
            // The container is made visible in every path, including ad-free and skipped loads.
            binding.cl.visibility = View.VISIBLE
            if (AdManager.isAdFree()) {
                AdManager.onAdBlocked(positionId)
                holder.adView = null
            } else {
                val adContainer = binding.layoutAd
                val adsCallback = ActionHandler(positionId, holder)
                // Ends with a null handle when shouldSkipNative is true, the same as in the
                // ad-free branch.
                holder.adView = if (AdManager.shouldSkipNative().not()) {
                    AdManager.loadNative(
                        adContainer,
                        positionId,
                        com.telrenia.android.localnews.R.layout.layout_ad_native_card, 0, adsCallback
                    )
                } else null
            }
        }
    }
}
