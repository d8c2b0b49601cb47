/*
 * Calls the service's short-video recommendation fetch with fixed token and video_id parameters.
 */
package app.home

import app.user.NewsApiService

class ShortsVideoRequestCoroutine(val scope: NewsApiService) {

    suspend operator fun invoke() = scope.fetchShortVideoRecommendations(hashMapOf("token" to "", "video_id" to ""))
}
