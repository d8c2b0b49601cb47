/*
 * Rebuilds the adapter's list without the blocked media's content and submits it. Related-news
 * groups keep only entries from other media, and recommended items from that media are dropped.
 * All other paragraph types pass through in order.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment

/**
 * 收到 BlockMediaEvent 后，从 RelatedNewsItem / RecommendCommonNews 中过滤掉被屏蔽媒体的新闻，并重新提交列表。
 */
internal class RelatedNewsBlockFilter(
    private val fragment: BaseNewsContentFragment<*>,
    private val event: BlockMediaEvent,
) {

    fun filter() {
        val newList = mutableListOf<ParagraphModel>()
        fragment.adapter?.currentList?.mapIndexed { _, it ->
            when (it) {
                is ParagraphModel.RelatedNewsItem -> {
                    val newList2 = it.list.filter { item ->
                        event.mediaId != item.mediaId
                    }
                    // A filtered group is rebuilt with the same isAiNews flag, and a group left
                    // empty is dropped entirely. For example, a group of three with one blocked
                    // entry becomes a group of two.
                    if (newList2.isNotEmpty()) {
                        newList.add(ParagraphModel.RelatedNewsItem(newList2, isAiNews = it.isAiNews))
                    }
                }

                is ParagraphModel.RecommendCommonNews -> {
                    if (event.mediaId != it.news.mediaId) {
                        newList.add(it)
                    }
                }

                else -> newList.add(it)
            }
        }
        fragment.adapter?.submitList(newList)
    }
}
