package app.dispatch4

import android.content.Context
import android.view.View
import app.newsdetail.NewsNavigator
import app.ui.base.ClickEvent
import feed.holder.PostItemHolder
import feed.holder.TagHolder

/**
 * Taps on tags and quoted news, by kind: 0 a tag's name (its news are searched through the list's
 * callback), 6 a subject chip of a post card (its subject page, through the card's callback), 8 a
 * quoted news item (its detail page).
 */
class TagClick(private val kind: Int, private val target: Any, private val arg: Any?) : (View) -> Unit {
    constructor(holder: TagHolder, tagName: String) : this(0, holder, tagName)

    override fun invoke(view: View) {
        when (kind) {
            0 -> (target as TagHolder).onClickLister(view, arg as String, ClickEvent.FORYOU_TAG_CLICK)
            6 -> {
                val subject = (target as PostItemHolder.SubjectItemHolder).subject ?: return
                (arg as PostItemHolder).onClickLister(view, subject, ClickEvent.CLICK_SUBJECT_DETAIL)
            }
            else -> NewsNavigator.start(target as Context, arg as NewsNavigator.Builder)
        }
    }
}
