/*
 * Loads pages of city search results for the Paging library, sending the search key and session id
 * along with the current city's coordinates. A failed response becomes an empty page rather than
 * an error. The last page always ends with an extra City built from empty strings and the current
 * coordinates.
 */
package app.settings

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.location.CityLocator.CityLocatorHelper as CityLocator
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.City

/**
 * 自定义分页数据源（支持无限滚动）
 */
class CityPagingSource(
    val key: String,
    val searchSessionId: String
) : PagingSource<Int, City>() {

    /**
     * A null refresh key makes every refresh start over at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, City>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, City> {
        return try {
            val page = params.key ?: 1

            val lng = CityLocator.getCurrentCity().lng
            val lat = CityLocator.getCurrentCity().lat

            // The request gets this source, which carries key and searchSessionId, plus the page,
            // loadSize, lat and lng. On the first load, loadSize is the config's initialLoadSize.
            val r = NewsApiHolder.collectAll {
                SearchCityRequestCoroutine(
                    this@CityPagingSource,
                    page,
                    params.loadSize,
                    lat,
                    lng
                ).request(this)
            }
            // A missing nextPage falls back to the current page, which ends paging below.
            val nextPage = r.response?.data?.nextPage ?: page
            val response = r.response?.data
            val cities = if (r.error == null && response != null) {
                response.list as ArrayList<City>
            } else {
                ArrayList()
            }

            // Example: on page 3, a server nextPage of 3 or an empty list gives null. A nextPage
            // of 7 with results still gives 4, because only page + 1 is used.
            val nextKey = if (nextPage == page || cities.isEmpty()) null else page + 1
            // 没有下一页时在末尾追加一个占位城市
            if (nextKey == null) {
                cities.add(City("", "", lat, lng, "", ""))
            }

            LoadResult.Page(
                data = cities,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Only thrown exceptions reach here. An error carried in r gives an empty page with
            // the trailing placeholder instead.
            LoadResult.Error(e)
        }
    }
}
