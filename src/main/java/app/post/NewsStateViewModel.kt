package app.post

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.News

/** The news a pasted share link points at, once loaded (null: the link leads to no news or video). */
class NewsStateViewModel : ViewModel() {
    val newsLiveData = MutableLiveData<News?>()
}
