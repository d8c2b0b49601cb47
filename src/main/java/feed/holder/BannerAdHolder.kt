/*
 * Hosts one recommendation banner ad in a recycler row. showAd may expand the area first, then
 * either reports a block for ad-free users or loads a banner into layoutAd. Whenever it ends with
 * no handle, the area is collapsed to 1px and hidden. The showing flag stops showAd from loading
 * twice until releaseAd clears it.
 */
package feed.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adcallback.AdLoadCallback
import adconfig.AdConfig
import ads.AdManager
import databinding.BannerAdBinding
import app.ads4.NativeAdHandle

class BannerAdHolder(val binding: BannerAdBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var adView: NativeAdHandle? = null
    /**
     * While true, showAd returns immediately, and only releaseAd resets it.
     */
    var showing = false
    var collapsed = false
    val refreshTask = Runnable {
        collapseAd()
    }

    /**
     * Resets showing so the next showAd call loads again, and destroys the current handle.
     */
    fun releaseAd() {
        showing = false
        adView?.destroy()
        adView = null
    }

    fun showAd(showCallBack: (Any?) -> Unit) {
        if (showing) return
        showing = true
        if (AdConfig.shouldReserveSpace()) {
            expandAd()
        }

        if (AdManager.isAdFree()) {
            collapsed = false
            AdManager.onAdBlocked("NewsDetails_Recommend")
            adView = null
        } else {
            adView = AdManager.loadBanner(
                binding.layoutAd,
                "NewsDetails_Recommend",
                AdLoadCallback(this, showCallBack)
            )
        }
        // Reached in the ad-free path and when loadBanner returns null; both leave an empty slot
        // that may already have been expanded.
        if (adView == null) {
            collapseAd()
        }
    }

    fun expandAd() {
        val adRoot = binding.adRoot
        adRoot.height
        val layoutAd = binding.layoutAd
        layoutAd.height
        adView?.destroy()
        adView = null
        adRoot.visibility = View.VISIBLE
        val line = binding.line
        line.visibility = View.VISIBLE
        val adRootLp = adRoot.layoutParams
        val adLp = layoutAd.layoutParams
        adRootLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        adLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning the params is what applies the WRAP_CONTENT heights; changing the object
        // alone does not request a new layout.
        adRoot.layoutParams = adRootLp
        layoutAd.layoutParams = adLp
        adRoot.height
        layoutAd.height
    }

    // Shrinks the ad area to 1px and hides it unless an ad is already showing
    fun collapseAd() {
        if (collapsed) return
        adView?.destroy()
        adView = null
        val adRoot = binding.adRoot
        val adRootLp = adRoot.layoutParams
        adRootLp.height = 1
        adRoot.layoutParams = adRootLp
        val layoutAd = binding.layoutAd
        val adLp = layoutAd.layoutParams
        adLp.height = 1
        layoutAd.layoutParams = adLp
        adRoot.height
        layoutAd.height
        adRoot.visibility = View.GONE
    }

}
