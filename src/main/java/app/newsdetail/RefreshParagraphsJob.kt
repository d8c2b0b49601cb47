/*
 * Rebuilds a fragment's paragraph list by joining fresh paragraphs, the old items after the last
 * paragraph, and the fragment's current paragraphs. It then pushes the result to the adapter on
 * the main thread.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshParagraphsJob(
    private val fragment: NewsContentFragment
) {

    suspend fun run() {
        try {
            val mOldData = fragment.paragraphsCopy
            // indexOfFirst returns -1 when no match exists, so a missing last paragraph makes the
            // sublist below cover the whole old list.
            val lastParagraphIdx = mOldData.indexOfFirst { it is ParagraphModel.NewsLastParagraph }
            val relatedIdx = mOldData.indexOfFirst { it is ParagraphModel.RelatedNewsItem }

            // Example: with 10 old items and the last paragraph at index 6, this keeps old indices
            // 7 to 9.
            val subList = mOldData.subList(lastParagraphIdx + 1, mOldData.size)
            val paragraphList = fragment.paragraphsOf()
            // Keep a related item that stood before the last paragraph in front of it
            if (relatedIdx in 0 until lastParagraphIdx) {
                paragraphList.add(
                    paragraphList.indexOfFirst { it is ParagraphModel.NewsLastParagraph },
                    mOldData[relatedIdx]
                )
            }
            // The order is fresh paragraphs, then the old trailing items, then
            // fragment.paragraphs.
            val mData = ArrayList<ParagraphModel>()
            mData.addAll(paragraphList)
            mData.addAll(subList)
            mData.addAll(fragment.paragraphs)
            fragment.adapter?.reloadFontGear()
            // The adapter is only touched on the main thread.
            withContext(Dispatchers.Main) {
                fragment.adapter?.submitList(mData)
                fragment.adapter?.notifyDataSetChanged()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
