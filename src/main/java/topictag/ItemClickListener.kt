package topictag

import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.ui.topic.TopicFragment

/** Which rows of the topic page's news list get a divider: every row but the last (the list's end row). */
class ItemClickListener(private val fragment: TopicFragment) : CityItemDecoration.Listener {
    override fun hasDecoration(itemPos: Int, viewType: Int): Boolean =
        itemPos < (fragment.adapter?.itemCount ?: 0) - 1
}
