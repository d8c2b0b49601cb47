/*
 * Loads one native ad inside article text, choosing the position id from sequence. shown makes
 * loadAd a one-shot, so while it stays true, later calls (including refreshTask) return without
 * loading. The container keeps an AvatarBorderTransform background until the ad loads, then gets a
 * flat color.
 */
package feed.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ads.AdCallback
import ads.AdManager
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import databinding.ParagraphAdBinding
import app.font.AvatarBorderTransform
import app.ads4.NativeAdHandle

class ParagraphAdHolder(val binding: ParagraphAdBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var shown: Boolean = false
    @JvmField
    var adView: NativeAdHandle? = null

    var sequence = 0
    val refreshTask = Runnable {
        loadAd()
    }

    fun loadAd() {
        // For example, sequence 0 gives "NewsDetails_12Line" and sequence 3 gives
        // "NewsDetails_followup30_3".
        val posId = when (sequence) {
            0 -> "NewsDetails_12Line"
            else -> "NewsDetails_followup30_$sequence"
        }
        if (shown) {
            return
        }
        shown = true
        val container = binding.layoutAd
        container.background = AvatarBorderTransform(container.context, 0, 0, 0, 30)
        // Any earlier handle is destroyed before loading.
        adView?.let {
            it.destroy()
        }
        if (AdManager.isAdFree()) {
            AdManager.onAdBlocked(posId)
        } else {
            adView = if (AdManager.shouldSkipNative()) null
            else AdManager.loadNative(
                container,
                posId,
                com.telrenia.android.localnews.R.layout.layout_ad_native_paragraph, 1,
                object : AdCallback {
                    override fun onAdComplete(isUserClick: Boolean) {}

                    override fun onAdShow(adInfo: OptAdInfo) {}
                    override fun onAdReward(adInfo: OptAdInfo, type: Int) {}
                    // The border background is swapped for color c1 only once an ad has actually
                    // loaded.
                    override fun onAdLoaded() {
                        container.setBackgroundColor(
                            ContextCompat.getColor(container.context, com.telrenia.android.localnews.R.color.c1)
                        )
                    }

                    override fun onAdClick(price: Double, type: Int) {}
                }
            )
        }
    }
}
