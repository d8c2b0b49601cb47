package app.feed.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.ads4.NativeAdHandle
import app.binding.AdNativeDetailRecommendBinding
import app.res2.LayoutIds

/**
 * The native ad row among a news detail's recommended news. The detail list calls [report] each
 * time the row is seen; the first call loads the "NewsDetails_Recommend" native ad into the row.
 */
class AdNativeDetailRecommendViewHolder(val binding: AdNativeDetailRecommendBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var isAdShown = false
    var nativeAd: NativeAdHandle? = null

    fun report() {
        if (isAdShown) return
        isAdShown = true
        if (AdManager.isAdFree()) {
            AdManager.onAdBlocked(POSITION_ID)
            return
        }
        nativeAd = AdManager.loadNative(binding.root as ViewGroup, POSITION_ID, LayoutIds.layout_ad_native_paragraph, 1, null)
    }

    companion object {
        const val POSITION_ID = "NewsDetails_Recommend"
    }
}
