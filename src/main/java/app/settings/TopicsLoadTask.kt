/*
 * Reads the followed tags from NewsTagRepository and wraps each one's tag in a Tag.NormalTag,
 * keeping their order. It then posts the list to topicsLiveData.
 */
package app.settings

import app.data.NewsTagRepository
import app.feed.Tag
import kotlinx.coroutines.CoroutineScope

class TopicsLoadTask(private val viewModel: TopicsManagerViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {

        ArrayList<Tag.NormalTag>().apply {
            NewsTagRepository.readFollowTags().forEach {
                add(Tag.NormalTag(it.tag))
            }
            viewModel.topicsLiveData.postValue(this)
        }
    }
}
