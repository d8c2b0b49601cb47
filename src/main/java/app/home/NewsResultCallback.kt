/*
 * Handles the end of a follow-news load as a (Throwable?) -> Unit callback. In mode 1 it puts the
 * selected follow item back at the top and reloads the common follow items on the IO dispatcher.
 * Any other mode marks no network and posts an empty list.
 */
package app.home

import app.dimen.CoroutineErrorHandler
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref

class NewsResultCallback(
    private val mode: Int, private val selected: Ref.ObjectRef<*>,
    private val liveData: NewsLiveData, private val viewModel: NewsViewModel,
) : Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        if (mode == 1) {
            (selected.element as NewsModel.FollowMediaItem?)?.let {
                // The list is copied before inserting, so the previous list object is left
                // unchanged.
                liveData.news = liveData.news.toMutableList().apply { add(0, it) }
            }

            liveData.notifyNoNetwork = true
            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                FollowNewsCommonItemsTask(viewModel, liveData).run()
            }
        } else {
            liveData.noNetWork = true
            viewModel.isFirstLoad = true
            liveData.news = arrayListOf()
            viewModel.followLiveData.postValue(liveData)
        }
    }
}
