/*
 * Holds the followed-topics list that TopicsLoadTask posts for observers.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feed.Tag

class TopicsManagerViewModel : ViewModel() {

    val topicsLiveData = MutableLiveData<List<Tag.NormalTag>>()
}
