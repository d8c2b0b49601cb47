// The view model of a news list that only ClickActionListener's kind 2 names (a failed load publishes an empty page
// on newsData); nothing creates that case.
package newslist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.NewsLiveData

/** Publishes the list's pages on [newsData]. */
class NewsListViewModel : ViewModel() {
    val newsData = MutableLiveData<NewsLiveData>()
}
