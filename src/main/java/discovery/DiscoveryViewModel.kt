package discovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import kotlinx.coroutines.launch

/** The discovery page's top categories, as the server gives them (null when it can't answer). */
class DiscoveryViewModel : ViewModel() {

    val categories = MutableLiveData<List<NewsTopCategory>?>()

    fun loadCategories() {
        viewModelScope.launch {
            categories.value = NewsApiHolder.collectAll { fetchMediaCategories() }.response?.data?.topList
        }
    }
}
