/*
 * Shares followed-city data and a follow-state flag with observers.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.network.rsp.FollowCityListItem

class LocalFollowCityViewModel : ViewModel() {

    /**
     * The first list holds history items and the second holds cities, as posted by
     * LocalFollowCityRequestTask.
     */
    val followCitiesLiveData = MutableLiveData<Pair<List<FollowCityListItem>, List<FollowCityListItem>>>()

    val followStateLiveData = MutableLiveData<Boolean>()
}
