/*
 * Marks the news as pending on the fragment and shows the ad for the news details dialog
 * placement. Each call creates a new flag and listener, so each ad result can open the news at
 * most once.
 */
package app.newsdetail

import ads.AdManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlin.jvm.internal.Ref

class NewsDetailDialogInvoker(
    val fragment: BaseNewsContentFragment<*>,
    val news: News
) : () -> Unit {

    override fun invoke() {
        fragment.pendingNews = news
        val news = news
        // Set once the ad callback has handled the result
        val awaitForAd = Ref.BooleanRef()
        val requireActivity = fragment.requireActivity()
        AdManager.showAd(requireActivity, "NewsDetails_BottomDialoge", NewsDetailAdListener(awaitForAd, fragment, news))
    }
}
