package app.feed.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ads.AdCallback
import ads.AdManager
import app.ads4.NativeAdHandle
import app.binding.ItemAdStyleDetailNewsParagraphBinding
import app.font.AvatarBorderTransform
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.R

/**
 * The native ad row between the paragraphs of a news detail. The list sets [adItemId] (the slot,
 * e.g. "NewsDetails_followup_2") when it binds the row; the detail page calls [show] while the row
 * is on screen and destroys [nativeAd] (clearing [isAdShown]) when it leaves.
 */
class AdNativeNewsParagraphViewHolder(val binding: ItemAdStyleDetailNewsParagraphBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var isAdShown = false
    var nativeAd: NativeAdHandle? = null
    var adItemId = ""

    /** Loads the slot's ad into the row once; a second call while shown does nothing. */
    fun show() {
        if (isAdShown) return
        isAdShown = true
        val container = binding.layoutAd
        // The rounded placeholder stays until the ad has loaded.
        container.background = AvatarBorderTransform(container.context, 0, 0, 0, 30)
        nativeAd?.destroy()
        nativeAd = null
        if (AdManager.isAdFree()) {
            AdManager.onAdBlocked(adItemId)
            return
        }
        if (AdManager.shouldSkipNative()) return
        nativeAd = AdManager.loadNative(
            container,
            adItemId,
            R.layout.layout_ad_native_paragraph,
            1,
            object : AdCallback {
                override fun onAdComplete(shown: Boolean) {}
                override fun onAdShow(info: OptAdInfo?) {}
                override fun onAdReward(info: OptAdInfo?, amount: Int) {}
                override fun onAdLoaded() {
                    container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.c1))
                }
                override fun onAdClick(ecpm: Double, platformId: Int) {}
            }
        )
    }
}
