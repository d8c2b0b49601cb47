/*
 * Fills a card page with one news item: images are parsed on the IO dispatcher, then the image
 * adapter, avatar, title and tips text are set, and finally the controls are refreshed.
 */
package app.cardnews

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.widget.AvatarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend inline fun CardNewsContentFragment.processDone(news: News) {
    withContext(Dispatchers.IO) {
        news.analysisContentImages()
        news.imageContents
    }.also {
        // A null or empty image list falls back to a one-item list holding the cover.
        if (it != null && it.isNotEmpty()) {
            imageAdapter.updatePhotos(it)
        } else {
            imageAdapter.updatePhotos(listOf(news.cover))
        }
    }
    binding?.let {
        // linkView is passed as the name view only while binding is set.
        it.avatarView.bindNews(news, nameView = if (binding != null) binding!!.linkView else null)
    }
    binding?.let {
        it.tvTitle.text = news.showTitle
    }
    val tips = binding
    if (tips != null) tips.tvTips.setText(
        getString(
            app.res2.StringRes.App_KR_CardNewsTips,
            news.mediaName,
            news.getPublish(requireContext()),
            news.title,
            news.author,
            news.linkUrl,
        )
    )
    news.newsId.also {
        news.showTitle.also { title ->

        }
    }
    updateControls()
}
