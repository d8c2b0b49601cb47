// Stand-in for androidx.core's font-callback step under a readable package (ResourcesCompat.FontCallback is served; only a merged case that
// nothing creates names this): FontHolder hands a loaded typeface on to the served callback, none as a failed load.
package font

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.core.provider.FontsContractCompat

object FontUtils {
    class FontHolder(private val callback: ResourcesCompat.FontCallback) {
        fun applyTypeface(typeface: Typeface?) {
            if (typeface != null) {
                callback.onFontRetrieved(typeface)
            } else {
                callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR)
            }
        }
    }
}
