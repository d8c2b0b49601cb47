/*
 * Fetches one page of a user's posts, saves each post to the repository and posts the page to
 * pagedNewsList. A transport error, a missing response, a nonzero code or null data all post -1
 * with an empty list. On success it posts the server's nextPage with the list.
 */
package app.mycontent

import app.user.NewsApiHolder
import java.util.HashMap

class UserContentListFetcher(
    private val viewModel: MyContentPostViewModel,
    private val userId: Long,
    private val pageNo: Int
) {

    suspend fun run() {
        val params = HashMap<String, Any>()
        // A userId of zero or below leaves user_id out of the params.
        if (userId > 0) {
            params["user_id"] = userId
        }
        // The page number is sent as a string.
        params["page_no"] = "$pageNo"

        val result = NewsApiHolder.collectAll { fetchUserContentList(params) }
        val response = result.response
        if (result.error != null || response == null) {
            viewModel.pagedNewsList.postValue(-1 to emptyList())
        } else {
            if (response.code != 0 || response.data == null) {
                viewModel.pagedNewsList.postValue(-1 to emptyList())
            } else {
                val pageResponse = response.data
                pageResponse.list?.forEach { news ->
                    if (news.newsId == 0L) {
                        val newsId = news.userContent?.newsId
                            ?: news.electionContent?.newsId ?: 0L
                        news.newsId = newsId
                    }
                    viewModel.repository.saveNews(news)
                }
                // A null list is posted as empty, and nextPage is passed on unchanged.
                viewModel.pagedNewsList.postValue(
                    pageResponse.nextPage to (pageResponse.list ?: emptyList())
                )
            }
        }
    }


}
