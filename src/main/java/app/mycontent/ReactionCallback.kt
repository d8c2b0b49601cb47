package app.mycontent

import app.newsdetail.NewsNavigator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment

/**
 * What a reactions/posts row does once its full item is loaded (loadFullContent's answer: a code and the news): opens
 * the news' detail page, logged as opened from [source]; a failed load (no news) opens nothing.
 */
class ReactionCallback(
    private val fragment: UserReactionAndPostFragment,
    private val source: UserReactionAndPostFragment.Source = UserReactionAndPostFragment.Source.ROOT,
) : (Int?, News?) -> Unit {
    override fun invoke(code: Int?, news: News?) {
        if (news != null && news.newsId != 0L) NewsNavigator.openNewsDetail(fragment.requireActivity(), news, source.from)
    }
}
