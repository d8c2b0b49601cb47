/*
 * Rebuilds the adapter's current paragraph list without the blocked user's posts, then submits the
 * rebuilt list. Other items keep their order. If the adapter is null, nothing is submitted.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment

/**
 * 收到 BlockUserEvent 后，从 NorPostItem 中过滤掉被屏蔽用户的帖子，并重新提交列表。
 */
internal class BlockUserFilter(
    private val fragment: BaseNewsContentFragment<*>,
    private val event: BlockUserEvent,
) {

    fun filter() {
        val newList = mutableListOf<ParagraphModel>()
        fragment.adapter?.currentList?.mapIndexed { _, it ->
            when (it) {
                is ParagraphModel.NorPostItem -> {
                    val electionContent = it.news.realElectionContent
                    // A post is kept when it has no election content or a different author. For
                    // example, an event userId of 7 drops only posts whose electionContent.userId
                    // is 7.
                    if (electionContent == null || event.userId != electionContent.userId) {
                        newList.add(it)
                    }
                }

                else -> newList.add(it)
            }
        }
        fragment.adapter?.submitList(newList)
    }
}
