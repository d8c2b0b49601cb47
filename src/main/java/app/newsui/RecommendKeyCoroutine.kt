/*
 * Prepares the suggestion view's layout, then refreshes its shown text only while the search key
 * field lacks focus.
 */
package app.newsui

import com.telrenia.android.localnews.ui.news.search.SearchActivity

class RecommendKeyCoroutine(
    private val activity: SearchActivity,
) {
    suspend fun run() {
        activity.binding.tvSuggestion.initOnLayout()
        if (!activity.binding.etKey.isFocused) {
            activity.binding.tvSuggestion.updateCurrentText()
        }
    }
}
