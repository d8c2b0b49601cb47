package app.splash

import app.user.NewsApiService
import com.telrenia.android.localnews.model.ParagraphModel

/**
 * Merged lambda; [kind] picks the case and the argument's type: 2 asks the service for the user's
 * followed tags (NewsTagRepository.getFollow), 3 for the app's latest version (the update check),
 * any other kind tells whether a detail-page row is the desktop-widget tip (removed after "more").
 * The result is typed by the caller (a request flow or a Boolean).
 */
class ChannelSetup<R>(private val kind: Int) : (Any?) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): R = when (kind) {
        2 -> (p1 as NewsApiService).fetchFollowedTags()
        3 -> (p1 as NewsApiService).checkAppVersion()
        else -> (p1 as ParagraphModel) is ParagraphModel.AddNewsDeskWidgetTipModel
    } as R
}
