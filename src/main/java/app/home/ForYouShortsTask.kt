/*
 * Fetches shorts videos through the view model and stores them there.
 */
package app.home

internal class ForYouShortsTask(private val viewModel: NewsViewModel) {
    suspend fun run() {
        viewModel.shortsVideoItem = viewModel.fetchShortsVideos()
    }
}
