package data

import app.user.NewsApiHolder

/** App-wide data kept in memory once loaded. */
object AppDataRepo {

    private var searchWords: List<String> = emptyList()

    /**
     * The words the search boxes cycle through: asked from the server the first time, and again
     * when [refresh] is true; a failed or empty answer keeps the words held before.
     */
    suspend fun cachedSearchWords(refresh: Boolean): List<String> {
        if (searchWords.isNotEmpty() && !refresh) return searchWords
        val words = NewsApiHolder.collectAll { fetchSearchRecommendWords() }.response?.data?.list.orEmpty()
        if (words.isNotEmpty()) searchWords = words
        return searchWords
    }
}
