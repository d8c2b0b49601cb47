/*
 * Turns the page number and keyword into string query parameters and returns the subject-search
 * call's result.
 */
package app.post

import app.user.NewsApiService

class PostSearchTagRequestCoroutine(private val page: Int, private val keyword: String) {

    suspend fun load(api: NewsApiService): Any? {
        val pairs = arrayOf(
            Pair("page_no", page.toString()),
            Pair("keyword", keyword)
        )
        return api.fetchUgcSubject(hashMapOf(*pairs))
    }
}
