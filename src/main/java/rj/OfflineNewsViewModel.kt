package rj

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.NewsRepository
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.launch

/** The offline page's list: the stored offline news, newest stored first. */
class OfflineNewsViewModel : ViewModel() {

    val news = MutableLiveData<List<NewsModel>>()

    fun loadNews() {
        viewModelScope.launch {
            news.value = NewsRepository.database.getNewsDao().getOfflineNews().map { NewsModel.CommonNewsItem(it) }
        }
    }

    /** Removes the given news from the offline store, then shows what is left. */
    fun deleteNews(newsIds: List<Long>) {
        viewModelScope.launch {
            NewsRepository.database.getNewsDao().deleteOfflineNews(newsIds)
            loadNews()
        }
    }
}
