package tts

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.core.text.HtmlCompat
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.TTSPlayEvent

/**
 * Reads a news aloud with the system's text-to-speech engine. Each start and end of the speech
 * posts a TTSPlayEvent, so the screens can show whether it plays.
 */
object TtsPlayer {

    private var engine: TextToSpeech? = null
    private var pending: String? = null

    @Volatile
    private var playing = false

    fun isPlaying(): Boolean = playing

    /** Reads [text] (plain or HTML) from its start, replacing what was being read. */
    fun play(text: String) {
        val plain = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        val tts = engine
        if (tts == null) {
            pending = plain
            engine = TextToSpeech(NewsApplication.getContext()) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    engine?.setOnUtteranceProgressListener(Progress)
                    pending?.let { speak(it) }
                } else {
                    engine?.shutdown()
                    engine = null
                }
                pending = null
            }
        } else {
            speak(plain)
        }
    }

    fun stop() {
        engine?.stop()
        setPlaying(false)
    }

    private fun speak(text: String) {
        engine?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "news")
    }

    private fun setPlaying(value: Boolean) {
        playing = value
        ViewModelStoreHolder.eventViewModel
            ?.postEvent(false, TTSPlayEvent::class.java.name, TTSPlayEvent())
    }

    private object Progress : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) = setPlaying(true)
        override fun onDone(utteranceId: String?) = setPlaying(false)
        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) = setPlaying(false)
    }
}
