package app.detail.holder

import android.view.View
import android.webkit.ValueCallback
import android.widget.AbsoluteLayout
import app.ads5.AdItemView
import org.json.JSONObject

/**
 * Receives the page's `_LN.getAds(width, height)` answer — the ad slots of the article (their ids
 * and CSS positions) and the page's height — and lays an [AdItemView] over each slot and a
 * "bottomMarker" view at the end of the article; [NewsHtmlHolder.checkVisibleAds] then fills the
 * slots that come on screen and gives the web view its full height once the end is seen.
 */
@Suppress("DEPRECATION")
class AdsLoadCallback(
    val width: Float,
    val height: Float,
    val holder: NewsHtmlHolder,
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        if (value.isNullOrEmpty() || value == "null") return
        val result = try {
            JSONObject(value)
        } catch (e: Exception) {
            return
        }
        val webView = holder.binding.webView
        val density = webView.resources.displayMetrics.density
        val slots = result.optJSONArray("slots")
        if (slots != null) {
            for (i in 0 until slots.length()) {
                val slot = slots.optJSONObject(i) ?: continue
                val adItemView = AdItemView(holder.context, slot.optString("id"))
                val params = AbsoluteLayout.LayoutParams(
                    (width * density).toInt(),
                    (height * density).toInt(),
                    (slot.optDouble("left", 0.0) * density).toInt(),
                    (slot.optDouble("top", 0.0) * density).toInt()
                )
                webView.addView(adItemView, params)
            }
        }
        val marker = View(holder.context)
        marker.tag = "bottomMarker"
        val bottom = (result.optDouble("bottom", 0.0) * density).toInt()
        webView.addView(marker, AbsoluteLayout.LayoutParams(1, 1, 0, (bottom - 1).coerceAtLeast(0)))
        holder.checkVisibleAds()
    }
}
