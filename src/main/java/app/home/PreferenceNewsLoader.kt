package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.NewsCategory
import request.Requester
import requestext.buildFlow
import retry.ExceptionFilter
import retry.RetryConfig
import app.dimen.Logger2
import java.util.concurrent.CancellationException

class PreferenceNewsLoader(
    private val loadIndex: Int,
    private val viewModel: NewsViewModel,
    private val category: NewsCategory
) {
    suspend fun load() {
        //刷新重置数据
        if (loadIndex == 0) {
            viewModel.run {
                searchWord = ""
                topicNoMore = true
            }
        }
        // 从网络加载
        if (viewModel.topicNoMore) {
            runCatching {
                val liveData = NewsLiveData(mutableListOf(), loadIndex)
                Requester.collect(
                    Requester.buildFlow { viewModel.requestPreferenceNews(category) },
                    RetryConfig(true, object : ExceptionFilter {
                        override fun filter(e: Throwable): Boolean {
                            return e is CancellationException
                        }
                    }),
                    TopicNewsCollector(viewModel, category, loadIndex, liveData),
                    PreferenceNewsPageCollector(loadIndex, liveData, category, viewModel)
                )
            }.onFailure {
                // A failure is only logged; nothing is posted on this path.
                Logger2.logError("getPreferenceNews", it)
            }
        } else {
            val liveData = NewsLiveData(mutableListOf(), loadIndex)
            //走本地缓存
            val localPreferenceNews = viewModel.repository
                .getPreferenceNewsList(category.id, false)
            liveData.news = localPreferenceNews.map { news ->
                if (news.objType == ObjTypeEnum.Post.type) {
                    val realPostContent = news.realPostContent
                    NewsModel.NorPostItem(news)
                } else {
                    NewsModel.CommonNewsItem(news)
                }
            }
            // On the cache path, loadKey is set to loadIndex rather than to a next page.
            liveData.loadKey = loadIndex
            viewModel.topicNoMore = false
            viewModel.shortsLiveData.postValue(liveData)
        }
    }
}
