package app.newsdetail

import app.user.NewsApiService

/** Requests short videos with an empty token and video id. */
class ShortsVideoLambda {
    /**
     * Builds a new parameter map on each call, so calls share no state.
     */
    suspend operator fun invoke(apiService: NewsApiService) =
        apiService.fetchShortVideoRecommendations(
            hashMapOf("token" to "", "video_id" to "")
        )
}
