package app.news.viewmodel

import app.dimen.CoroutineErrorHandler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.BlockUserHelper
import app.newsdetail.NewsNavigator
import app.repository.NewsRepository
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.SmallNews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

class ReadNewsViewModel : ViewModel() {
    val repository: NewsRepository = NewsRepository
    val readNewsList: MutableLiveData<List<News>> = MutableLiveData()
    val readVideoNewsList: MutableLiveData<List<News>> = MutableLiveData()
    val unReadMarked: MutableLiveData<Boolean> = MutableLiveData()
    val unVideoReadMarked: MutableLiveData<Boolean> = MutableLiveData()
    /** How many history rows are chosen for removal (0 once they are removed or the choosing ends). */
    val unReadSelectCount: MutableLiveData<Int> = MutableLiveData()

    fun markUnReadSelect(count: Int) {
        unReadSelectCount.value = count
    }

    /**
     * Opens a news of the reading history on the detail page (source 10, page "Read", the feed it
     * came from: "historyToday" for a today-in-history news, else "foryou"), as the history list's
     * cell click does; [isVideo] rows open the same way.
     */
    fun skipToNewsDetailPage(activity: FragmentActivity, item: SmallNews.Item, isVideo: Boolean) {
        val news = item.news
        val builder = NewsNavigator.Builder()
        builder.id = news.id
        builder.newsId = news.newsId
        builder.type = 10
        builder.from = "Read"
        builder.tag = if (news.isHistoryNews) "historyToday" else "foryou"
        NewsNavigator.start(activity, builder)
    }

    /**
     * Posts the read list without items whose author is blocked. A null or empty result posts an
     * empty list, so observers always get a value.
     */
    fun loadReadNewsList() {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val readNewsList = repository.fetchReadNewsList()
            if (!(readNewsList == null || readNewsList.isEmpty())) {
                val list = ArrayList<News>()
                readNewsList.forEach { news ->
                    val realElectionContent = news.realElectionContent
                    // The author comes from election content first, then post content, else 0L.
                    // Plain news is checked against user 0.
                    val userId = if (realElectionContent != null) {
                        realElectionContent.userId
                    } else {
                        news.realPostContent?.userId ?: 0L
                    }
                    if (!BlockUserHelper.isUserBlocked(userId)) {
                        list.add(news)
                    }
                }
                // postValue is used because this runs off the main thread.
                this@ReadNewsViewModel.readNewsList.postValue(list)
            } else {
                this@ReadNewsViewModel.readNewsList.postValue(ArrayList())
            }
        }
    }

    /**
     * Sets the read state of the chosen history items: unread takes them out of the reading history
     * ([unReadMarked] then tells the list); read marks them read again.
     */
    fun batchRead(ids: ArrayList<Long>, read: Boolean) {
        if (read) {
            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) { ids.forEach { repository.markRead(it) } }
        } else {
            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler, block = MarkUnReadCoroutine(this, ids))
        }
    }

    /**
     * Unlike the read list, video items are posted unfiltered. A null result becomes an empty
     * list.
     */
    fun loadReadVideoNewsList() {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val readVideoNewsList = repository.fetchReadVideoNewsList()
            if (readVideoNewsList == null || readVideoNewsList.isEmpty()) {
                this@ReadNewsViewModel.readVideoNewsList.postValue(ArrayList())
            } else {
                this@ReadNewsViewModel.readVideoNewsList.postValue(readVideoNewsList)
            }
        }
    }
}
