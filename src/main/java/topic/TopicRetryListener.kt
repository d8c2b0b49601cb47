package topic

import android.view.View
import com.telrenia.android.localnews.ui.topic.TopicFragment

/** The retry button of the topic page's no-network view: loads the topic's news again. */
class TopicRetryListener(private val fragment: TopicFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.refresh()
    }
}
