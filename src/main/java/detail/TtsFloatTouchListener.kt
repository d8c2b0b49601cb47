package detail

import android.view.View
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import floathelper.AppFloatHelper
import floatwindow.FloatManager
import tts.TtsPlayer

/**
 * A tap on the floating listen button stops the reading aloud and takes the button away; the
 * detail page's listen button starts it again.
 */
class TtsFloatTouchListener(private val activity: NewsDetailActivity) : AppFloatHelper.FloatClickListener {
    override fun onClick(view: View) {
        TtsPlayer.stop()
        FloatManager.controls.remove("tts")?.cancel()
        activity.updateFanIcon(activity.newsId)
    }
}
