/*
 * Builds the news item's tag list off the main thread, then shows it on the main thread. It keeps
 * a list of copied area keywords in step with the activity's follow-state updates. Each holder has
 * at most one such observer at a time, held in tagFollowObservers.
 */
package app.detail.holder

import androidx.core.view.isGone
import androidx.lifecycle.Observer
import app.feed.Tag
import app.feed.TagListAdapter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

// The follow-state observer currently registered for each holder; touched only on the main thread.
private val tagFollowObservers = WeakHashMap<NewsLastParagraphViewHolder, Observer<Any?>>()

suspend fun NewsLastParagraphViewHolder.bindTags(news: News) {
    val tags = news.getTagBeans()
    val tagList = tags.filterIsInstance<Tag.AreaTag>()
    val tagFollowList = mutableListOf<AreaKeyWord>()
    val tagUnFollowList = mutableListOf<AreaKeyWord>()
    // Both lists grow in the same loop, so index i in each refers to the same area tag; the
    // observer's index-based copy relies on this.
    tagList.forEach { tag ->
        tagFollowList.add(tag.keyWord)
        tagUnFollowList.add(
            AreaKeyWord(
                tag.keyWord.id,
                tag.keyWord.name,
                tag.keyWord.adminName,
                tag.keyWord.names
            ).apply {
                follow = tag.keyWord.follow
            })
    }
    tagUnFollowList.toString()
    tagFollowList.toString()
    withContext(Dispatchers.Main) {
        binding.tags.isGone = tags.isEmpty()
        binding.tags.adapter = TagListAdapter(tags, onClickLister, "NewsDetail")
        (context as? NewsDetailActivity)?.apply {
            val observer = Observer<Any?> {
                tagFollowList.forEachIndexed { index, keyWord ->
                    tagUnFollowList[index].follow = keyWord.follow
                }
            }
            // put returns the observer left by an earlier bind of this holder; removing it keeps a
            // rebound holder from piling up observers.
            tagFollowObservers.put(this@bindTags, observer)?.let { tagFollowData.removeObserver(it) }
            tagFollowData.observe(this, observer)
        }
    }
}
