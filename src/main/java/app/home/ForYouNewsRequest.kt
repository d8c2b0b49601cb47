/*
 * Builds the For You news call for one page and sends the view model's current city name and city
 * ID.
 */
package app.home

import app.user.NewsApiService
import com.telrenia.android.localnews.network.req.ForyouNewsReq

internal class ForYouNewsRequest(
    private val viewModel: NewsViewModel,
    private val page: Int
) {
    suspend operator fun invoke(api: NewsApiService) =
        api.fetchForYouNews(ForyouNewsReq(viewModel.cityName, page, viewModel.currentCityId))
}
