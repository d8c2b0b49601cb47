/*
 * Loads the news item for newsId and posts it to videoNewsLiveData.
 */
package app.home

class CheckDeepLinkTask(private val viewModel: NewsViewModel, private val newsId: Long) {

    suspend fun run() {
        viewModel.run {
            videoNewsLiveData.postValue(repository.getNewsById(newsId))
        }
    }
}
