/*
 * Click action for the related-news label: it logs the related-news click and opens the
 * related-news screen for the item's newsId. The index == 0 branch and the other branch run
 * identical steps.
 */
package feed.holder

import android.view.View
import android.widget.TextView
import app.dimen.Analytics
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.relate.RelateNewsActivity

class RelatedNewsClick(private val view: TextView, private val news: News, private val index: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (index == 0) {
            Analytics.logEvent("NewsList_RelatedNews_Click")
            // Uses the label's context to start the screen.
            RelateNewsActivity.Launcher.start(view.context, news.newsId)
        } else {
            Analytics.logEvent("NewsList_RelatedNews_Click")
            RelateNewsActivity.Launcher.start(view.context, news.newsId)
        }
    }
}
