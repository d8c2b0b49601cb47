package home

import androidx.lifecycle.MutableLiveData
import com.telrenia.android.localnews.model.News

/**
 * The news home's state that its tabs share: [stateLiveData] carries (show the history tip, the
 * news is from history, that news), which NewsFragment hands to ViewActionCallback 1.
 */
class HomeStateHolder {
    val stateLiveData = MutableLiveData<Triple<Boolean, Boolean, News?>>()
}
