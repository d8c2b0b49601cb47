package app.data

import app.dimen.CacheStore
import app.dimen.CoroutineErrorHandler
import app.event.ViewModelStoreHolder
import app.user.NewsApiHolder
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.FollowCityReq
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The cities of the local-news settings: the cities the user follows, which the server keeps
 * ([list] holds its last answer and this app's changes since), and the cities the user chose
 * before ([records], newest first, at most [MAX_RECORDS], kept in the cache under [KEY_RECORDS]).
 */
object CityHistory {
    private const val KEY_RECORDS = "key_city_history_list"
    private const val MAX_RECORDS = 10

    /** The followed cities. */
    val list: MutableList<FollowCityListItem> = ArrayList()

    /** The chosen cities, newest first, and their ids; read from the cache on first use. */
    val records: MutableList<FollowCityListItem> = ArrayList()
    val recordKeys: MutableSet<String> = HashSet()

    fun readCities(): List<FollowCityListItem> = synchronized(list) { ArrayList(list) }

    fun readHistory(): List<FollowCityListItem> = synchronized(records) {
        loadRecords()
        ArrayList(records)
    }

    /** Records [city] as the newest chosen city (an earlier record of it moves to the front). */
    fun add(city: City) {
        val item = FollowCityListItem(city.serviceCityId, city.cityName, HashMap(), System.currentTimeMillis()).apply {
            adminCode = city.adminCode
            postalCode = city.postalCode
        }
        synchronized(records) {
            loadRecords()
            records.removeAll { it.isSameCity(item.id, item.name) }
            records.add(0, item)
            while (records.size > MAX_RECORDS) records.removeAt(records.size - 1)
            recordKeys.clear()
            records.mapTo(recordKeys) { it.id }
            CacheStore.put(KEY_RECORDS, ArrayList(records))
        }
    }

    /** Asks the server for the followed cities; the cities known before when it can't answer. */
    suspend fun fetchFollowedCities(): List<FollowCityListItem> {
        NewsApiHolder.collectAll { fetchFollowedCities(hashMapOf("page_no" to 1)) }.response?.data?.list?.let {
            synchronized(list) {
                list.clear()
                list.addAll(it)
            }
        }
        return readCities()
    }

    /**
     * Follows the cities of [follow] and unfollows those of [unfollow] on the server, one request
     * each; a city the server accepted changes [list], and then [FollowCityEvent] tells the Local
     * tabs. [onDone] runs when all were sent.
     */
    suspend fun updateFollowCities(
        follow: List<FollowCityListItem>,
        unfollow: List<FollowCityListItem>,
        onDone: (() -> Unit)? = null,
    ) {
        var changed = false
        for ((cities, type) in listOf(follow to 1, unfollow to 0)) {
            for (city in cities) {
                var accepted = true
                NewsApiHolder.fetchWithRetry(
                    NewsApiHolder.fetchAsFlow { it.followCity(FollowCityReq(city.id, type)) },
                    onError = { accepted = false },
                )
                if (!accepted) continue
                synchronized(list) {
                    list.removeAll { it.isSameCity(city.id, city.name) }
                    if (type == 1) list.add(city)
                }
                changed = true
            }
        }
        if (changed) ViewModelStoreHolder.eventViewModel?.postEvent(false, FollowCityEvent::class.java.name, FollowCityEvent())
        onDone?.invoke()
    }

    /** [updateFollowCities] started in the background, for callers outside a coroutine. */
    fun syncFollowCities(follow: List<FollowCityListItem>, unfollow: List<FollowCityListItem>) {
        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch { updateFollowCities(follow, unfollow) }
    }

    private fun loadRecords() {
        if (recordKeys.isNotEmpty() || records.isNotEmpty()) return
        val count = CacheStore.getInt(KEY_RECORDS + "_array_index")
        for (i in 0 until count) {
            val json = CacheStore.getString(KEY_RECORDS + i)
            if (json.isNotEmpty()) {
                runCatching { f0_2.getGson().fromJson(json, FollowCityListItem::class.java) }.getOrNull()?.let {
                    records.add(it)
                    recordKeys.add(it.id)
                }
            }
        }
    }
}
