package detail

import android.view.View
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import floathelper.AppFloatHelper
import tts.TtsPlayer

/**
 * Fills the floating listen button when it is made: it shows whether the news of [activity] is
 * being read aloud.
 */
class TtsFloatLifecycle(private val activity: NewsDetailActivity) : AppFloatHelper.FloatViewLifecycle {
    override fun onViewCreated(view: View) {
        view.isSelected = TtsPlayer.isPlaying()
        view.contentDescription = activity.news?.title
    }
}
