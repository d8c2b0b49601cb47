/*
 * Exposes the election-schedule check on a given service as a suspend call.
 */
package app.home

import app.user.NewsApiService

internal class ElectionFetcher {
    suspend fun fetch(api: NewsApiService) = api.checkElectionSchedule()
}
