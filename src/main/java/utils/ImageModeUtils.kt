package utils

import android.content.Context
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity

/** The browsing mode's image choice (settings: browser mode, with or without pictures). */
object ImageModeUtils {
    /** False when the user chose to browse without pictures. */
    @JvmStatic
    fun canLoadImage(context: Context): Boolean = BrowserModeActivity.mode != BrowserModeActivity.AUTOSAVE_MODE_NO
}
