/*
 * Builds a card that holds a native ad. It inflates the ad layout into itself and sizes that
 * layout's root from the screen width, then gives it a drawn background. Nothing in this class
 * changes the ad handle or the exposure fields.
 */
package app.ads5

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.ads4.NativeAdHandle
import app.binding.AdItemBinding
import app.dimen.ViewUtils
import app.font.AvatarBorderTransform
import com.telrenia.android.localnews.R

class AdItemView(context: FragmentActivity, val slot: String) : LinearLayout(context, null, 0) {
    var adView: NativeAdHandle? = null
    val binding: AdItemBinding
    val exposureThreshold: Long = 400
    var isExposed = false
    var exposureStartTime: Long = -1

    init {
        // The width is the screen width less 18dp on each side, and the height is 1.238 times the
        // width. For example, a 1080px screen at 3x density gives 1080 - 54*2 = 972px wide and
        // about 1203px high.
        val adWidth2: Float = ViewUtils.getScreenSize(context).x.toFloat() - ViewUtils.dpToPx(18) * 2
        val adHeight2: Float = adWidth2 * 1.238f
        // Passing this view as the parent without attaching gives the view LinearLayout params, so
        // the layoutParams read below are non-null.
        val view = LayoutInflater.from(context).inflate(R.layout.item_ad_style_hmtl, this, false)
        addView(view)
        binding = AdItemBinding.bind(view)

        adView?.destroy()

        val adContainer = binding.root
        val layoutParams = adContainer.layoutParams
        layoutParams.height = adHeight2.toInt()
        layoutParams.width = adWidth2.toInt()

        adContainer.background = AvatarBorderTransform(
            adContainer.context,
            0,
            0, 0, 30
        )
    }
}
