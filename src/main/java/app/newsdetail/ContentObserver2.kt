/*
 * Observer whose handling is picked by kind. Kind 0 reads the value as related news, inserts one
 * RelatedNewsItem into both the adapter list and the fragment's paragraphsCopy, then calls
 * loadNewsDetail. Any other kind acts only on a NewsContentHtmlFragment: it takes the News from a
 * DataResult, sets maxScrollPercent and refreshes content.
 */
package app.newsdetail

import app.ui.base.DataResult
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel

class ContentObserver2(
    private val kind: Int, // 0 -> List<News>, else -> DataResult<News>
    private val fragment: com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment<*>
) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val relatedNews = value as List<News>?
            val news2 = fragment.news ?: return
            if (!relatedNews.isNullOrEmpty()) {
                // One related item is enough for AI news; other news needs at least two. When
                // skipped, loadNewsDetail still runs.
                if (relatedNews.size >= 2 || news2.isAiNews()) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val newParagraphs = adapter.currentList.toMutableList()
                        val lastIndexField = newParagraphs.indexOfFirst { it is ParagraphModel.NewsLastParagraph }
                        // This return leaves onChanged entirely, so loadNewsDetail is skipped when
                        // the list has no last-paragraph marker.
                        if (lastIndexField == -1) return
                        val paragraphsCopy = fragment.paragraphsCopy
                        try {
                            val relatedModel = ParagraphModel.RelatedNewsItem(relatedNews, news2.isAiNews())
                            // Example with [P0, P1, Last]: AI news gives [P0, P1, Related, Last],
                            // other news gives [P0, P1, Last, Related]. The copy gets the same
                            // change only if it has a marker or, in the other case, is non-empty.
                            if (news2.isAiNews()) {
                                if (newParagraphs.size > 0) {
                                    newParagraphs.add(lastIndexField, relatedModel)
                                    val lastIndexCopy = paragraphsCopy.indexOfFirst { it is ParagraphModel.NewsLastParagraph }
                                    if (lastIndexCopy != -1) {
                                        paragraphsCopy.add(lastIndexCopy, relatedModel)
                                    }
                                }
                            } else {
                                newParagraphs.add(newParagraphs.size, relatedModel)
                                if (paragraphsCopy.size > 0) {
                                    paragraphsCopy.add(paragraphsCopy.size, relatedModel)
                                }
                            }
                            // Edits go to a fresh copy of currentList, which is then replaced as a
                            // whole through submitList.
                            adapter.submitList(newParagraphs)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            e.message
                        }
                    }
                }
            }
            fragment.loadNewsDetail()
        } else if (fragment is com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment) {
            // A null result or null data still refreshes the content, but leaves the fragment's
            // news untouched.
            val r = value as DataResult<*>?
            val news = r?.data as News?
            if (news == null) {
                fragment.refreshContent()
                return
            }
            // A news id of 0 returns without any refresh.
            if (news.newsId == 0L) {
                return
            }
            if (fragment.news == null) {
                fragment.news = news
            }
            val current = fragment.news
            if (current != null) {
                // On the first delivery fragment.news was just set to news, so this call gets news
                // itself.
                news.copyDetailInfo(current)
            }
            val percent = try {
                // For example, 250 loaded characters of 1000 give 25. Math.rint rounds halves to
                // even, so 12.5 gives 12. With contentLength 0, Infinity maps to 0, and an empty
                // content gives NaN, whose toInt is 0.
                val p = (news.content.length * 100.0) / news.contentLength
                if (p.isInfinite()) 0 else Math.rint(p).toInt()
            } catch (_: Throwable) { 0 }
            fragment.maxScrollPercent = percent
            fragment.refreshContent()
        }
    }
}
