/*
 * Pages UGC subject items for one subjectId, with page numbers starting at 1. The previous and
 * next keys are derived from the requested page, the server's nextPage and the returned list.
 * getRefreshKey returns null, so a refresh reloads from page 1.
 */
package app.post

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.support.AppHelper
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.SubjectResp

class SubjectPagingSource(val subjectId: String) : PagingSource<Int, SubjectResp>() {

    override fun getRefreshKey(state: PagingState<Int, SubjectResp>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubjectResp> {
        try {
            val page = params.key ?: 1
            val response = NewsApiHolder.collectAll {
                fetchUgcSubject(hashMapOf("page" to page.toString(), "subjectId" to subjectId))
            }
            var list = ArrayList<SubjectResp>()
            val data = response.response?.data
            val nextPage = response.response?.data?.nextPage ?: page
            // An API error or null data leaves the list empty and yields an empty page rather than
            // LoadResult.Error; only thrown exceptions reach the catch.
            if (response.error == null && data != null) {
                list = data.list as ArrayList<SubjectResp>
            }
            // Page 1 has no previous key; page 4 gives prevKey 3.
            val prevKey = if (page > 1) page - 1 else null
            // No further page once the server repeats the page or returns nothing
            val nextKey = if (nextPage != page && !list.isEmpty()) page + 1 else null
            // Page 2 with nextPage 5 and items loads page 3 next, because the key is page + 1
            // rather than nextPage.
            return LoadResult.Page(list, prevKey, nextKey)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
