/*
 * Loads an inline ad into a recycler row for a given position id and keeps the row sized to match.
 * loadAd may expand the area first, then loads through AdManager with a callback. The callback
 * re-expands on load, sets adLoaded on show, and collapses when the ad completes without a user
 * click. Once adLoaded is true, collapseAd does nothing, so a shown ad keeps its space.
 */
package feed.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adconfig.AdConfig
import ads.AdCallback
import ads.AdManager
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import app.binding.ItemAdStyleNormalBinding
import app.ads4.NativeAdHandle

class InlineAdHolder(val binding: ItemAdStyleNormalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var adView: NativeAdHandle? = null
    /**
     * Set only when the ad is shown and cleared in the ad-free path; it gates every collapse.
     */
    var adLoaded = false

    val refreshTask = Runnable {
        collapseAd()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    fun loadAd(positionId: String, sequence: Boolean) {
        if (AdConfig.shouldReserveSpace()) {
            expandAd()
        }
        val adCallback = object : AdCallback {
            override fun onAdLoaded() {
                // expandAd destroys and clears adView, so the handle is set aside and then
                // restored to keep the just-loaded ad alive.
                val loadedView = adView
                adView = null
                expandAd()
                adView = loadedView
            }

            override fun onAdComplete(isUserClick: Boolean) {
                // A click completion leaves the area open; any other completion collapses it
                // unless adLoaded is already true.
                if (isUserClick.not()) {
                    collapseAd()
                }
            }

            override fun onAdShow(adInfo: OptAdInfo) {
                adLoaded = true
                binding.line.visibility = View.VISIBLE
            }

            override fun onAdReward(adInfo: OptAdInfo, type: Int) {
            }

            override fun onAdClick(price: Double, type: Int) {
            }
        }
        if (AdManager.isAdFree()) {
            adLoaded = false
            AdManager.onAdBlocked(positionId)
            adView = null
        } else {
            adView =
                AdManager.loadInline(
                    binding.layoutAd,
                    positionId,
                    adCallback, sequence
                )
        }
        // Covers the ad-free path and a null from loadInline, hiding the unused slot.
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
        adRoot.layoutParams = adRootLp
        // Assigning the params back applies the WRAP_CONTENT heights; changing the object alone
        // requests no new layout.
        layoutAd.layoutParams = adLp
        adRoot.height
        layoutAd.height
    }

    // Shrinks the ad area to 1px and hides it unless an ad is already showing
    fun collapseAd() {
        if (adLoaded) return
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
