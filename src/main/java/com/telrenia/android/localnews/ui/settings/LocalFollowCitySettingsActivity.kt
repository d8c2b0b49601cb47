/*
 * Lets the user manage followed cities: one list shows the followed cities, and tapping one drops
 * it from that adapter's working selection. A second list shows history cities plus nearby
 * recommendations, and tapping one follows it. Each emission of the view model's live data
 * replaces the followed list and rebuilds the second list. Edits stay inside the adapters until
 * onPause, which sends the added and removed cities to CityHistory and then reruns
 * LocalFollowCityRequestTask with the view model. Both adapters are null until initView builds
 * them, so onPause and the callbacks reach them only through safe calls.
 */
package com.telrenia.android.localnews.ui.settings

import app.feed.FollowCityAdapter
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogActivity
import app.binding.LocalFollowCityBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import app.decoration.CityItemDecoration
import app.event.ViewModelStoreHolder
import app.dimen.click
import app.dimen.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.location.CityLocator.CityLocatorHelper
import app.data.CityHistory
import app.dimen.AppDispatchers
import app.location.CityLocator2
import app.settings.LocalFollowCityRequestTask
import app.settings.LocalFollowCityViewModel

/**
 * Page for managing the followed cities.
 */
class LocalFollowCitySettingsActivity : BaseDialogActivity<ViewBinding>() {

    companion object {
        /**
         * Input handed to the city search launcher when the search action is tapped.
         */
        const val DEFAULT_CODE = 0
    }

    private val viewModel by viewModels<LocalFollowCityViewModel>()
    var followedAdapter: FollowCityAdapter? = null
    var recommendAdapter: FollowCityAdapter? = null
    /** The screen's binding under its own type, as the follow-city callbacks reach it. */
    val mBinding: LocalFollowCityBinding get() = binding as LocalFollowCityBinding
    /**
     * Nearby cities gathered once in initView, each flagged isRecommend; refreshRecommendList
     * filters this pool on every emission but never changes it.
     */
    private val recommendCities = ArrayList<FollowCityListItem>()
    val cityPickerLauncher =
        registerForActivityResult(CitySearchActivity.CityResultContract()) {}

    override fun onPause() {
        super.onPause()
        // The changed flag on either adapter opens the commit, but only the followed adapter's
        // added and removed cities are sent, since a tapped recommendation is moved into
        // followedAdapter through addCity.
        if (followedAdapter?.changed == true || recommendAdapter?.changed == true) {
            // Commit the cities followed and unfollowed on this page
            val newFollowComitedCities = followedAdapter?.getAddedCities() ?: emptyList()
            // Removed cities still flagged isRecommend are not sent as unfollows.
            val newUnfollowComitedCities = followedAdapter?.getRemovedCities()
                ?.filter { !it.isRecommend } ?: emptyList()
            if (newFollowComitedCities.isNotEmpty() || newUnfollowComitedCities.isNotEmpty()) {
                // The commit runs in AppDispatchers.appScope rather than a lifecycle scope, and
                // the view model is read into a local first so the lambdas don't go back through
                // the activity's delegate.
                val model = viewModel
                AppDispatchers.appScope.launch {
                    CityHistory.updateFollowCities(
                        newFollowComitedCities,
                        newUnfollowComitedCities
                    ) {
                        // Launched from the completion lambda given to updateFollowCities, so the
                        // request runs only after the follow and unfollow update has been handed
                        // over.
                        AppDispatchers.appScope.launch { LocalFollowCityRequestTask(model)() }
                    }
                }
            }
        }
    }

    /**
     * Builds the second list from the history cities first, then the recommendations that are
     * neither followed nor in history, keeping at most 10 of those. Example: 15 recommendations, 2
     * of them followed and 1 in history, leave 12, which are trimmed to 10; with 3 history cities
     * the adapter receives 13 items.
     */
    fun refreshRecommendList(
        followCities: List<FollowCityListItem>,
        historyCities: List<FollowCityListItem>,
    ) {
        // 从本地推荐城市中过滤掉已关注城市和历史城市（历史城市可能是本地推荐城市的一部分）
        val filtered =
            recommendCities.filterNot { followCities.contains(it) || historyCities.contains(it) }

        // 最多保留 10 个推荐城市
        val finalRecommends =
            if (filtered.isNotEmpty()) filtered.subList(0, Math.min(filtered.size, 10))
            else mutableListOf()

        val targetList = mutableListOf<FollowCityListItem>().apply {
            addAll(historyCities)  //add history
            addAll(finalRecommends)  //add recommend
        }

        // With no recommendations left, only the history cities are shown.
        recommendAdapter?.setCities(targetList)
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return LocalFollowCityBinding.inflate(layoutInflater, parent, false)
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Manage_City))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // 当前定位城市
        (binding as LocalFollowCityBinding).tvCurCityName.text =
            CityLocatorHelper.getCurrentCityDisplayName()

        // 本地推荐城市
        CityLocator2.getCitiesNear(0.0, 0.0, "", "", "").map {
            // Nearby entries with a null or empty name are skipped; the rest become items that
            // carry the postal and admin codes and are marked isRecommend.
            if (!TextUtils.isEmpty(it.cityName)) {
                recommendCities.add(FollowCityListItem(it.serviceCityId, it.cityName, HashMap(), 0L).apply {
                    postalCode = it.postalCode
                    adminCode = it.adminCode
                    isRecommend = true
                })
            }
        }

        // 已关注城市：点击取消关注
        followedAdapter =
            FollowCityAdapter(this, false) { city, _ ->
                val data =
                    followedAdapter?.selectedCities?.filterNot { city.id == it.id }
                // The working list only: setCities would also reset the list that onPause compares
                // with, and the removal would never be sent.
                followedAdapter?.run {
                    // Replaces the selection in place with every entry whose id differs from the
                    // tapped city's id, or with nothing if the adapter was null.
                    selectedCities.clear()
                    selectedCities.addAll(data ?: emptyList())
                    // Sets the flag that onPause checks before committing.
                    changed = true
                    notifyDataSetChanged()
                }
            }
        (binding as LocalFollowCityBinding).followCity.apply {
            layoutManager = LinearLayoutManager(this@LocalFollowCitySettingsActivity)
            // A 1 dp divider in colour c3, inset 16 dp at each end; the recommendation list below
            // gets the same decoration.
            addItemDecoration(CityItemDecoration(
                this@LocalFollowCitySettingsActivity,
                ViewUtils.dpToPx(1).toInt(),
                ContextCompat.getColor(this@LocalFollowCitySettingsActivity, R.color.c3)
            ).apply {
                paddingStart = ViewUtils.dpToPx(16f).toInt()
                paddingEnd = ViewUtils.dpToPx(16f).toInt()
            })

            adapter = followedAdapter
        }

        recommendAdapter = FollowCityAdapter(this, true) { city, _ ->
            // 推荐城市
            followedAdapter?.let {
                // A tap is ignored while the followed list is full; otherwise the city loses its
                // isRecommend flag before being added, so it is treated as an ordinary followed
                // city.
                if (!it.isFull) {
                    city.isRecommend = false
                    followedAdapter?.addCity(city, true)
                }
            }
        }
        (binding as LocalFollowCityBinding).followedHistoryCity.apply {
            layoutManager = LinearLayoutManager(this@LocalFollowCitySettingsActivity)
            adapter = recommendAdapter
        }
        (binding as LocalFollowCityBinding).followedHistoryCity.addItemDecoration(
            CityItemDecoration(
                this@LocalFollowCitySettingsActivity,
                ViewUtils.dpToPx(1).toInt(),
                ContextCompat.getColor(this@LocalFollowCitySettingsActivity, R.color.c3)
            ).apply {
                paddingStart = ViewUtils.dpToPx(16f).toInt()
                paddingEnd = ViewUtils.dpToPx(16f).toInt()
            })

        // 我的关注列表
        // The history comes with it (first the history, then the followed cities).
        viewModel.followCitiesLiveData.observe(this) { (history, followed) ->
            followedAdapter?.setCities(followed)
            // Passing the fresh followed list keeps cities that were just loaded from being
            // offered again as recommendations.
            refreshRecommendList(followed, history)
        }

        (binding as LocalFollowCityBinding).actionSearch.click {
            cityPickerLauncher.launch(DEFAULT_CODE)
        }

        // Initial load: the followed cities are fetched into CityHistory first, then the request
        // task runs with the view model, both in order within the view model's scope.
        viewModel.viewModelScope.launch {
            CityHistory.fetchFollowedCities()
            LocalFollowCityRequestTask(viewModel)()
        }
    }

    override fun initData() {
        (binding as LocalFollowCityBinding).llLocation.click {
            startActivity(Intent(this@LocalFollowCitySettingsActivity, LocalSettingActivity::class.java))
        }

        // 定位变化时刷新当前城市
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            (binding as LocalFollowCityBinding).tvCurCityName.text =
                CityLocatorHelper.getCurrentCityDisplayName()
        }
    }
}
