package app.mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.NewsRepository
import com.telrenia.android.localnews.model.News

class MyContentPostViewModel : ViewModel() {

    val repository: NewsRepository = NewsRepository

    /**
     * First is the next page number, or -1 on failure. Second is that page's items.
     */
    val pagedNewsList = MutableLiveData<Pair<Int, List<News>>>()
    val loadingState = MutableLiveData<Boolean>()
    val newsDetail = MutableLiveData<News>()

    /** Page [page] of the posts of [userId] (0: the user's own) into [pagedNewsList]. */
    suspend fun requestPosts(userId: Long, page: Int) = UserContentListFetcher(this, userId, page).run()

}
