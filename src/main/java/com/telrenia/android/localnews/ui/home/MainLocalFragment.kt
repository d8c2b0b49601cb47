package com.telrenia.android.localnews.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ads.AdManager
import app.binding.MainLocalBinding
import app.callbacks.ActionHandler
import app.callbacks.ClickActionHandler
import app.callbacks.EventActionHandler
import app.data.CityHistory
import app.dimen.Analytics
import app.dimen.click
import app.dispatch4.CallbackDispatcher
import app.dispatch4.CallbackDispatcher2
import app.dispatch4.ViewActionHandler2
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.home.ActionCallback
import app.home.HomeCountdownTimer
import app.home.SearchUiStarter
import app.home.UiEventHandler
import app.lambdas.FactoryFunction0
import app.location.CityLocator
import app.post.PostActionDispatcher
import app.post.ViewActionListener
import app.post.ViewEventLambda
import app.repository.weather.MMKVWeatherRepository
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.core.eventbus.RewardBlockHintPopEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.HintRewardWithoutAdPop
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The bottom bar's Local tab: a pager of city pages under a tab row. Page 0 is the current city's
 * local news (LocalFragment); the pages after the [headerCount] fixed ones are the followed cities
 * (NorLocalFragment), in [followCityList]'s order. The top bar shows the selected city's weather,
 * the post button and the no-ad card with its countdown.
 */
class MainLocalFragment : BaseBindingFragment<MainLocalBinding>() {

    companion object {
        /** The followed cities, one tab each after the fixed pages. */
        @JvmStatic
        val followCityList = ArrayList<FollowCityListItem>()

        /** The tab to select when the tabs are (re)built, e.g. a city just chosen elsewhere. */
        @JvmStatic
        var pendingTabIndex = -1

        /** The tab the pager shows; the pager is put back on it when the tabs are rebuilt. */
        @JvmStatic
        var selectedTab = 0

        /** The current city page's list position; 0 after the city changed. */
        @JvmStatic
        var scrollPosition = 0

        /** How the tab was reached ("LongIcon": the news tab's local shortcut), reported when it shows. */
        @JvmStatic
        var iconStyle = ""

        /** Where the current city was chosen (the first-open city choice), reported when the tab shows. */
        @JvmStatic
        var chooseCitySource = ""
    }

    /** The fixed pages before the followed cities: the current city. */
    val headerCount = 1

    /** Set while the followed cities are loaded and the tabs rebuilt. */
    var isLoadingTabs = false

    val pagerAdapter: Lazy<PagerAdapter> = lazy { FactoryFunction0(this, 8).invoke() as PagerAdapter }

    /** The selected city's weather, kept to show it again when the unit changes. */
    var weather: WeatherInfo? = null

    var countdownTimer: HomeCountdownTimer? = null
    var rewardHintPop: HintRewardWithoutAdPop? = null

    override fun createBinding(): MainLocalBinding = MainLocalBinding.inflate(layoutInflater)

    override fun initView() {
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope, null, null, RefreshFollowedCity(this, null), 3)
    }

    override fun initListener() {
        val binding = binding ?: return
        binding.ivWeather.click(ViewEventLambda(this, 2))
        binding.actionAdd.click(ViewActionListener(this, 2))
        binding.tipLayout.clPost.click(ClickActionHandler(this, 9))
        binding.tipLayout.cardVip.click(CallbackDispatcher(this, 27))

        val events = ViewModelStoreHolder.eventViewModel ?: return
        events.observeEvent(this, ManageCityTabSwitchEvent::class.java.name, Dispatchers.Main.immediate, false, ui.ViewActionHandler(this, 2))
        events.observeEvent(this, FollowCityEvent::class.java.name, Dispatchers.Main.immediate, false, ViewActionHandler2(this, 28))
        events.observeEvent(this, LocationEvent::class.java.name, Dispatchers.Main.immediate, false, ActionCallback(this, 1))
        events.observeEvent(this, NetworkChangeEvent::class.java.name, Dispatchers.Main.immediate, false, ActionHandler(this, 7))
        events.observeEvent(this, RefreshWeatherUnitEvent::class.java.name, Dispatchers.Main.immediate, false, CallbackDispatcher2(this, 29))
        events.observeEvent(this, RefreshPowerEvent::class.java.name, Dispatchers.Main.immediate, false, UiEventHandler(this, 0))
        events.observeEvent(this, RewardBlockHintPopEvent::class.java.name, Dispatchers.Main.immediate, false, EventActionHandler(this, 6))
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("Local_Show", "From", iconStyle.ifEmpty { chooseCitySource })
        iconStyle = ""
        onPostClick()
        onCountdownFinished()
        lifecycleScope.launch { SearchUiStarter(this@MainLocalFragment).start() }
    }

    override fun onPause() {
        super.onPause()
        countdownTimer?.cancel()
        countdownTimer = null
        runCatching { rewardHintPop?.dismiss() }.onFailure { it.printStackTrace() }
        rewardHintPop = null
    }

    override fun onDestroyView() {
        binding?.viewPager?.adapter = null
        super.onDestroyView()
    }

    /** Fits the tab row to the pages and picks the tab to show: the pending one when it exists. */
    fun setupTabs() {
        val binding = binding ?: return
        binding.tabLayout.tabMode = com.google.android.material.tabs.TabLayout.MODE_SCROLLABLE
        pagerAdapter.value.notifyDataSetChanged()
        val count = headerCount + followCityList.size
        selectedTab = if (pendingTabIndex in 0 until count) pendingTabIndex else selectedTab.coerceIn(0, count - 1)
        pendingTabIndex = -1
    }

    /** The city of the page at [position]: the current city, or a followed one. */
    fun cityAt(position: Int): City =
        if (position < headerCount) CityLocator.CityLocatorHelper.getCurrentCity()
        else followCityList[position - headerCount].let { City(cityName = it.showName, serviceCityId = it.id) }

    /** Loads the selected city's weather into the top bar. */
    fun refreshData() {
        val city = cityAt(binding?.viewPager?.currentItem ?: 0)
        viewLifecycleOwner.lifecycleScope.launch {
            val info = withContext(Dispatchers.IO) { MMKVWeatherRepository.requestWeather(city) }?.current
            weather = info
            refreshWeatherUnit()
        }
    }

    /** Shows the kept weather in the unit chosen now. */
    fun refreshWeatherUnit() {
        val binding = binding ?: return
        val info = weather
        binding.tvTemperature.text = info?.main?.let { WeatherConst.show(it.temp).toString() + WeatherConst.unit } ?: ""
        if (info != null && info.resId != 0) binding.ivWeather.setImageResource(info.resId)
    }

    /** The current city changed: its tab takes the city's name (the mediator titles it again), its page loads its news again and the weather follows. */
    fun reloadData() {
        if (binding?.viewPager?.adapter != null) pagerAdapter.value.notifyItemChanged(0)
        (childFragmentManager.findFragmentByTag("f0") as? BaseBindingFragment<*>)?.refresh()
        refreshData()
    }

    /** The Local tab's new-news badge goes once its news are loaded again. */
    fun refreshBadge() {
        (activity as? MainActivity)?.binding?.bottomNavigation?.removeBadge(R.id.navigation_local)
    }

    /** The post button's dot shows until the post screen's hint was seen. */
    fun onPostClick() {
        val binding = binding ?: return
        binding.tipLayout.postRedDot.visibility = if (PostActivity.hasShownHint()) View.GONE else View.VISIBLE
    }

    /** The no-ad card: VIP or no ad-free time left shows no countdown; else the time left counts down. */
    fun onCountdownFinished() {
        val tip = binding?.tipLayout ?: return
        countdownTimer?.cancel()
        countdownTimer = null
        if (UserCenter.isVip() || AdManager.isNoAdTimeOver()) {
            tip.countdownText.visibility = View.GONE
        } else {
            tip.countdownText.visibility = View.VISIBLE
            countdownTimer = HomeCountdownTimer(AdManager.getNoAdRemainTime(), tip, this).also { it.start() }
        }
    }

    /** The pages: the current city's, then one per followed city. */
    class PagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int = 1 + followCityList.size

        override fun createFragment(position: Int): Fragment {
            if (position == 0) return LocalFragment()
            val city = followCityList[position - 1]
            return NorLocalFragment().apply {
                arguments = Bundle().apply {
                    putString("ex_data_key_city_id", city.id)
                    putString("ex_data_key_city_name", city.showName)
                }
            }
        }

        /** A followed city keeps its page while the list changes around it. */
        override fun getItemId(position: Int): Long =
            if (position == 0) 0L else followCityList[position - 1].id.hashCode().toLong() shl 1 or 1L

        override fun containsItem(itemId: Long): Boolean =
            itemId == 0L || followCityList.any { (it.id.hashCode().toLong() shl 1 or 1L) == itemId }
    }

    /** Remembers the shown tab and loads its city's weather. */
    class PageChangeCallback(private val fragment: MainLocalFragment) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedTab = position
            if (fragment.view != null) fragment.refreshData()
        }
    }

    /** Loads the followed cities and rebuilds the tabs for them. */
    class RefreshFollowedCity(
        private val fragment: MainLocalFragment,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (fragment.isLoadingTabs) return
            fragment.isLoadingTabs = true
            val cities = try {
                withContext(Dispatchers.IO) { CityHistory.fetchFollowedCities() }
            } catch (e: Throwable) {
                fragment.isLoadingTabs = false
                throw e
            }
            followCityList.clear()
            followCityList.addAll(cities)
            PostActionDispatcher(fragment, 3).invoke(cities)
        }
    }

    /** The user's power (VIP, ad-free time) changed: the no-ad card follows. */
    class RefreshPowerTask(
        private val fragment: MainLocalFragment,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.onCountdownFinished()
        }
    }

    /** Shows the hint of the rewarded ad-free time under the no-ad card. */
    class RewardBlockHintCoroutine(private val fragment: MainLocalFragment) {
        suspend fun load() {
            val activity = fragment.activity ?: return
            val anchor = fragment.binding?.tipLayout?.cardVip ?: return
            val pop = HintRewardWithoutAdPop(activity)
            fragment.rewardHintPop = pop
            pop.showPop(anchor, false)
        }
    }
}
