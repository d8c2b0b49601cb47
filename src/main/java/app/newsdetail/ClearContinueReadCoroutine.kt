package app.newsdetail

/**
 * Clears the continue-read record for the given news ID, tagged with the view model's string form.
 */
suspend fun clearContinueRead(viewModel: NewsDetailViewModel, newsId: Long) {
    // The view model's toString() is passed as the tag beside the news ID.
    viewModel.repository.clearContinueRead(newsId, viewModel.toString())
}
