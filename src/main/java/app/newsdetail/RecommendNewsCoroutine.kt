/*
 * Coroutine body that inserts cached news for the fragment's city into its RecyclerView as
 * recommended items beside the last visible row, then submits a deduplicated copy of the list to
 * the adapter. The city id is read on the first pass and kept in cityId, with label set to 1.
 * Nothing is submitted when the cache has no news for the city or no row is visible. When no news
 * item exists to anchor on, the list is resubmitted without insertions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.newsdetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.NewsCache
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment\$getFeedRecommendContextNews\$1", f = "BaseNewsContentFragment.kt", l = [2168], m = "invokeSuspend")
internal class RecommendNewsCoroutine(
    val fragment: BaseNewsContentFragment<*>,
    val view: RecyclerView,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Any?>) -> Any? {
    var label = 0
    var cityId: String? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return RecommendNewsCoroutine(fragment, view, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(scope, continuation) as RecommendNewsCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val fragment = fragment
        val currentCityId: String

        // Label 0 is the first entry, and label 1 restores the city id saved in cityId; any other
        // label throws.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            currentCityId = cityId!!
            o.throwOnFailure()
        } else {
            o.throwOnFailure()
            currentCityId = fragment.getCityId()
            cityId = currentCityId
            this.label = 1
            if (emptyList<News>() === suspended) {
                return suspended
            }
        }

        // Checked after the city is read, so a detached fragment or a finishing or destroyed
        // activity stops before any list work.
        if (!fragment.isAdded || fragment.requireActivity().isFinishing || fragment.requireActivity().isDestroyed) {
            return Unit
        }

        val list = NewsCache.cityNews[currentCityId]
        val cachedNews = list?.toList() ?: emptyList()

        val recommendModels = cachedNews.map { news -> ParagraphModel.RecommendCommonNews(news) }
        if (recommendModels.isNotEmpty()) {
            // The value is -1 when the layout manager isn't linear or no row is visible, and in
            // that case nothing is inserted.
            val i = (view.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
            if (i != -1) {
                val adapter = fragment.adapter
                val collection = adapter?.currentList ?: emptyList()
                val items = collection.toMutableList()
                // getOrNull yields null past the end, which takes the first-news-item path. For
                // example, with [Header, Post A, Post B] and i = 1 the items go in at index 2;
                // with i = 0 they go in at index 1, before Post A.
                val item = items.getOrNull(i)

                // Insert after the item at the position when it is a news item,
                // otherwise before the first news item of the list
                if (item !is ParagraphModel.NorPostItem && item !is ParagraphModel.RecommendCommonNews) {
                    val itemIndex = items.indexOfFirst {
                        it is ParagraphModel.NorPostItem || it is ParagraphModel.RecommendCommonNews
                    }
                    if (itemIndex != -1) {
                        items.addAll(itemIndex, recommendModels)
                    }
                } else {
                    items.addAll(i + 1, recommendModels)
                }
                // Drops recommended news that already appear earlier in the list
                val hashSet = LinkedHashSet<Long>()
                val arrayList = ArrayList<ParagraphModel>()
                for (obj in items) {
                    // Only RecommendCommonNews ids are tracked, so other items always stay. With
                    // recommended ids 5, 7, 5, the second 5 is dropped, and a NorPostItem with id
                    // 5 does not count.
                    if (!if (obj is ParagraphModel.RecommendCommonNews) hashSet.add(obj.news.newsId) else true) {
                        continue
                    }
                    arrayList.add(obj)
                }
                fragment.adapter?.submitList(arrayList)
            }
        }
        return Unit
    }
}
