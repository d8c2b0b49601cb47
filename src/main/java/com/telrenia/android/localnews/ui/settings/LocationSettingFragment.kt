package com.telrenia.android.localnews.ui.settings

import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LocationSettingBinding
import app.callbacks.EventActionHandler
import app.callbacks.MultiActionFunction
import app.data.CityHistory
import app.dimen.AppDispatchers
import app.dimen.CacheStore
import app.feed.FollowCityAdapter
import app.home.MultiActionHandler2
import app.location.CityLocator.CityLocatorHelper
import app.location.CityLocator2
import app.settings.FollowCityToggleAction
import app.settings.LocalFollowCityRequestTask
import app.settings.LocalFollowCityViewModel
import app.settings.LocationPermissionCallback
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.BaseBindingFragment
import kotlinx.coroutines.launch

/**
 * The local settings page (hosted by LocalSettingActivity): the current city with its locate and
 * change actions, the followed cities and the recent and nearby cities (a tap follows one). The
 * follow changes are sent to the server when the page pauses.
 */
class LocationSettingFragment : BaseBindingFragment<LocationSettingBinding>() {

    /** Where the page was opened from. */
    enum class From { Setting, Me_Location, Located_City, Follow_City }

    val viewModel: LocalFollowCityViewModel by createViewModelLazy(
        LocalFollowCityViewModel::class,
        ViewModelStoreProducer { requireActivity() },
        factoryProducer = ViewModelFactoryProducer({ requireActivity() }, this),
    )

    var followAdapter: FollowCityAdapter? = null
    var historyAdapter: FollowCityAdapter? = null

    /** The app's page in the system settings; back from it, a granted location permission locates. */
    val settingsLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LocationPermissionCallback(this))

    /** Nearby cities offered to follow. */
    private val recommendCities = ArrayList<FollowCityListItem>()

    override fun createBinding(): LocationSettingBinding = LocationSettingBinding.inflate(layoutInflater)

    override fun initView() {
        val views = binding ?: return
        CityLocator2.getCities().forEach {
            if (!TextUtils.isEmpty(it.cityName)) {
                recommendCities.add(FollowCityListItem(it.serviceCityId, it.cityName, HashMap(), 0L).apply {
                    postalCode = it.postalCode
                    adminCode = it.adminCode
                    isRecommend = true
                })
            }
        }
        // A followed row's taps (FollowedClick/FollowedRemove); a nearby row's Add (RecommendedClick).
        val toggle = { city: FollowCityListItem, add: Boolean -> FollowCityToggleAction(views, this)(city, add); Unit }
        val follow = MultiActionFunction(1, views, this)
        followAdapter = FollowCityAdapter(requireContext(), false, toggle)
        historyAdapter = FollowCityAdapter(requireContext(), true) { city, add -> follow(city, add); Unit }
        views.followCity.layoutManager = LinearLayoutManager(requireContext())
        views.followCity.adapter = followAdapter
        views.followedHistoryCity.layoutManager = LinearLayoutManager(requireContext())
        views.followedHistoryCity.adapter = historyAdapter
        refreshLocation()
    }

    override fun initListener() {
        val views = binding ?: return
        views.actionLocate.setOnClickListener { EventActionHandler(this, 14)(it) }
        views.actionChange.setOnClickListener { navigateTo(CITY_SEARCH_SOURCE) }
        views.actionSearch.setOnClickListener { navigateTo(CITY_SEARCH_SOURCE) }
    }

    override fun initObserver() {
        viewModel.followCitiesLiveData.observe(this) { (history, followed) ->
            followAdapter?.setCities(followed)
            val hasFollowed = followed.isNotEmpty()
            binding?.followCity?.isVisible = hasFollowed
            binding?.followTitle?.isVisible = hasFollowed
            updateCityLists(followed, history)
        }
        viewModel.followStateLiveData.observe(this) { MultiActionHandler2(this, 3)(it) }
    }

    override fun initData() {
        refreshCities()
    }

    override fun onResume() {
        super.onResume()
        refreshLocation()
    }

    override fun onPause() {
        super.onPause()
        val adapter = followAdapter ?: return
        if (!adapter.changed) return
        val added = adapter.getAddedCities()
        val removed = adapter.getRemovedCities().filter { !it.isRecommend }
        if (added.isEmpty() && removed.isEmpty()) return
        val model = viewModel
        AppDispatchers.appScope.launch {
            CityHistory.updateFollowCities(added, removed) { model.followStateLiveData.postValue(true) }
        }
    }

    /** Loads the followed cities from the server, then the lists show them with the history. */
    fun refreshCities() {
        lifecycleScope.launch {
            CityHistory.fetchFollowedCities()
            LocalFollowCityRequestTask(viewModel)()
        }
    }

    /** Shows the current city. */
    fun refreshLocation() {
        binding?.tvCurCityName?.text = CityLocatorHelper.getCurrentCityDisplayName()
    }

    /**
     * The recent and nearby list, as LocalFollowCitySettingsActivity.refreshRecommendList builds
     * it: the history cities, then at most 10 nearby cities; none of them followed.
     */
    fun updateCityLists(followCities: List<FollowCityListItem>, historyCities: List<FollowCityListItem>) {
        fun List<FollowCityListItem>.has(city: FollowCityListItem) = any { it.isSameCity(city.id, city.name) }
        val history = historyCities.filterNot { followCities.has(it) }
        val nearby = recommendCities.filterNot { followCities.has(it) || history.has(it) }.take(10)
        val rows = history + nearby
        historyAdapter?.setCities(rows)
        binding?.history?.isVisible = rows.isNotEmpty()
        binding?.followedHistoryCity?.isVisible = rows.isNotEmpty()
    }

    /** The follow changes were saved: the lists show the server's state. */
    fun onSaveSuccess() {
        refreshCities()
    }

    /** Opens the city search (the current city changes there). */
    fun navigateTo(source: Int) {
        startActivity(CitySearchActivity.LaunchHelper.createIntent(requireActivity(), source))
    }

    companion object {
        /** The city search's source for the manage-cities pages. */
        const val CITY_SEARCH_SOURCE = 6

        /** Forgets the GPS city cached for the choose dialog and shows the current city again. */
        fun resetGpsCity(fragment: LocationSettingFragment) {
            CacheStore.put(null, "key_gps_location_city")
            fragment.refreshLocation()
        }
    }
}
