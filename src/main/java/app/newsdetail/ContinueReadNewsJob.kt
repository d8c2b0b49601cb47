/*
 * Refreshes a NewsDetailViewModel: fetches the election paragraph once per view model in election
 * regions, sets editor-choice news as currentNews, loads shorts videos, then resets history ids
 * and shorts.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.editorchoice.EditorChoiceReq
import app.helper.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.continueReadNews(
    news: News,
    viewModel: NewsDetailViewModel
) {
    news.newsId
    if (AppHelper.isElectionRegion() && viewModel.paragraph == null) {
        viewModel.paragraph = viewModel.getElection(
            news.newsId
        )
    }
    val editorLifecycle = EditorChoiceReq.getEditorChoiceNews(true)
    viewModel.currentNews = editorLifecycle

    val videoDeferred = async {
        viewModel.shortsVideo = viewModel.loadShortsVideos()
    }
    // await suspends here, so the history clear and empty shorts post run only after shortsVideo
    // is assigned.
    videoDeferred.await()

    viewModel.historyNewsIds.clear()
    viewModel.shortsNews.postValue(emptyList())
}
