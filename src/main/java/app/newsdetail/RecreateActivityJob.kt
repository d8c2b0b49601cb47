/*
 * Recreates the detail activity when run.
 */
package app.newsdetail

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class RecreateActivityJob(
    private val activity: NewsDetailActivity
) {

    suspend fun run() {
        activity.recreate()
    }
}
