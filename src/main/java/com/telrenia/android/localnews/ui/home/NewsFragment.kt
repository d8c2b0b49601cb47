/*
 * Runs the home screen's tab pager. It builds an ordered list of HomeTabModel entries from the
 * user's preferred categories, two MMKV flags and the user language, hands that list to a
 * HomeTabAdapter and a TabLayoutMediator, and rebuilds it when events or the remote topic and
 * trend checks change which tabs exist. Tabs are built on an IO coroutine and applied on the main
 * thread, and both steps take a lock on the fragment. A requested tab is held as a class in
 * selectTabId and resolved to a pager position by selectPendingTab after each build. The header
 * also drives a VIP/no-ad card with a countdown and a history tip shown at most once a day.
 */
package com.telrenia.android.localnews.ui.home

import app.dispatch4.CallbackDispatcher
import action.NetworkChangeObserver
import app.dispatch4.ClickDispatchLambda
import app.hometabs.HomeTabAdapter
import ads.AdManager
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.maps.DismissCallback
import app.repository.weather.CategoryManager
import com.android.billingclient.api.f0_2
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.core.eventbus.MediaOfflineEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.RewardBlockHintPopEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.TopicInfoResp
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.HintRewardWithoutAdPop
import com.telrenia.android.localnews.ui.home.br.LotteryFragment
import com.telrenia.android.localnews.ui.home.en.SafetyWarningHomeFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.GoogleTrendFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.telrenia.android.localnews.widget.SearchTextSwitcher
import com.tencent.mmkv.MMKV
import app.user.NewsApiHolder
import app.user.UserCenter
import app.binding.NewsFragmentBinding
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.home.CountdownTimerTask
import home.HistoryTipDismissListener
import home.HomeStateHolder
import app.home.ViewActionCallback
import app.home.NewsViewModel
import app.home.PageChangeListener
import app.home.FragmentEventHandler
import app.home.MultiActionHandler2
import app.home.MultiActionHandler
import app.home.HomeClickHandler
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.language.LanguageUtil
import app.lambdas.ViewFactoryFunction
import app.post.ViewEventLambda
import app.callbacks.HistoryTodayPopup
import app.callbacks.UiActionHandler
import app.callbacks.ViewActionHandler2
import app.callbacks.ViewActionHandler
import app.callbacks.ClickActionHandler
import app.callbacks.ActionHandler
import app.callbacks.ViewClickHandler
import com.telrenia.android.localnews.R
import app.dimen.CoroutineErrorHandler
import app.dimen.CacheStore
import app.dimen.TimeUtils
import utils.disableExceptionHandler as checkNotFinished
import app.dimen.click
import utils.startShakeAnimation

class NewsFragment : BaseBindingFragment<NewsFragmentBinding>() {

    /**
     * The signed-in user changed (RefreshUserEvent: sign-in, VIP, synced preferences): the tabs
     * follow the user's categories again and the no-ad card the VIP state.
     */
    class RefreshUserCoroutine(
        private val fragment: NewsFragment,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Runs the two refreshes in this order, but refreshAdapter only launches a coroutine and
         * returns, so updateNoAdCard finishes before the tabs are actually rebuilt.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            fragment.refreshAdapter()
            fragment.updateNoAdCard()
        }
    }

    companion object {
        @JvmField
        var selectedNews: News? = null

        @JvmField
        var topicSpecialId = 0L

        /**
         * Answers from MMKV while the last successful check is at most 3 hours old. For example, a
         * check at 10:00 is reused at 12:59, and at 13:01 the server is asked again. If the time
         * cannot be read, it counts as 0, so the request always runs.
         */
        suspend fun checkHasGoogleTrend(): Boolean {
            val now = System.currentTimeMillis()
            val lastCheckTime = try {
                MMKV.defaultMMKV().decodeLong("mmkv_key_google_trend_check_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // 3 小时内直接使用缓存结果
            if (now - lastCheckTime <= TimeUnit.HOURS.toMillis(3L)) {
                var cached = false
                try {
                    cached = MMKV.defaultMMKV().decodeBool("mmkv_key_google_trend_check", false)
                } catch (e: Exception) {
                    e.toString()
                }
                return cached
            }

            // A failed request returns false without touching either key, so the next call asks
            // again, while rebuildTabs keeps using the flag stored by an earlier successful check.
            val result = NewsApiHolder.collectAll { googleTrendRetSuspend(this) }
            val error = result.error
            if (error != null) {
                error.message
                return false
            }
            // The check time is stored before the result. Any successful response, even one
            // without keywords, therefore restarts the 3-hour window.
            try {
                MMKV.defaultMMKV().encode("mmkv_key_google_trend_check_time", now)
            } catch (e: Exception) {
                e.toString()
            }
            val keywordsList = result.response?.data?.keywordsList
            // Only a non-empty keyword list counts. A null response, null data or an empty list
            // all store false.
            if (keywordsList != null && keywordsList.isNotEmpty()) {
                try {
                    MMKV.defaultMMKV().encode("mmkv_key_google_trend_check", true)
                } catch (e: Exception) {
                    e.toString()
                }
                return true
            }
            try {
                MMKV.defaultMMKV().encode("mmkv_key_google_trend_check", false)
            } catch (e: Exception) {
                e.toString()
            }
            return false
        }

        /**
         * Uses the same 3-hour window as checkHasGoogleTrend. The writes go through CacheStore
         * under the key names that this method and loadCachedTopic read from MMKV, and the topic
         * payload itself is saved under KEY_HOME_TOPIC for loadCachedTopic.
         */
        suspend fun checkHasTopic(): Boolean {
            val now = System.currentTimeMillis()
            val lastCheckTime = try {
                MMKV.defaultMMKV().decodeLong("mmkv_key_topic_check_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // 3 小时内直接使用缓存结果
            if (now - lastCheckTime <= TimeUnit.HOURS.toMillis(3L)) {
                var cached = false
                try {
                    cached = MMKV.defaultMMKV().decodeBool("mmkv_key_topic_check", false)
                } catch (e: Exception) {
                    e.toString()
                }
                return cached
            }

            val result = NewsApiHolder.collectAll { DeepLinkTopicCheck(this) }
            val error = result.error
            if (error != null) {
                error.message
                return false
            }
            CacheStore.put(now, "mmkv_key_topic_check_time")
            val data = result.response?.data
            // Unlike the trend check, any non-null data object counts as a topic, whatever its
            // contents.
            if (data != null) {
                CacheStore.put(data, "KEY_HOME_TOPIC")
                data.toString()
                CacheStore.putBoolean("mmkv_key_topic_check", true)
                return true
            }
            CacheStore.putBoolean("mmkv_key_topic_check", false)
            return false
        }
    }

    var isTabsLoaded = false

    /**
     * Shake animation on the no-ad icon. It is cancelled at the start of every updateNoAdCard and
     * in onPause.
     */
    var topNewsRedDotAni: ObjectAnimator? = null
    var historyTipPopup: HistoryTodayPopup? = null
    var vipDialog: HintRewardWithoutAdPop? = null

    /**
     * Orders the preference category ids in rebuildTabs. The sorted result supplies the preference
     * tabs placed after the fixed tabs.
     */
    val homeTabOrder = CategoryManager()
    /**
     * Pager positions index straight into this list. rebuildTabs clears it and refills it whole,
     * so any position must be looked up again after a rebuild.
     */
    val tabs = ArrayList<HomeTabModel>()
    /**
     * MMKV key read by updateActionAddVisibility. When it is true, the red dot on the add action
     * is hidden.
     */
    val actionAddKey = "click_home_action_add"

    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Position restored by selectPendingTab. If a rebuild leaves fewer tabs than this index, page
     * 0 is selected instead.
     */
    var currentTabIndex = 0

    /** Set by the first tab selection; every later selection offers MainActivity's pending popup. */
    var unusedFlag = false
    var adapter: HomeTabAdapter? = null

    /**
     * Makes the remote tab checks run once per fragment instance. Later calls to
     * checkDynamicTabFragment only reselect the pending tab.
     */
    var hasCheckedDynamicTab = false
    /**
     * Set to true by rebuildTabs when the stored flag is on, or by checkDynamicTabFragment. Once
     * it is true, the remote topic check is skipped.
     */
    var hasTopicTab = false
    var hasGoogleTrendTab: Boolean = false
    val liveDataHolder = HomeStateHolder()
    /**
     * Title for the topic tab, filled by loadCachedTopic. While it is null, no topic tab is added
     * even if the topic flag is set.
     */
    var topic: String? = null

    /**
     * Exact class of the tab to select next. It is cleared only when a tab of that class is found,
     * so an unmatched request waits for a later rebuild.
     */
    var selectTabId: Class<out HomeTabModel>? = null

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of the same
     * activity that use activityViewModels.
     */
    val newsViewModel: NewsViewModel by activityViewModels()

    /**
     * Countdown for the remaining no-ad time. updateNoAdCard starts it, and onPause cancels it.
     */
    var vipTimeDown: CountdownTimerTask? = null
    /**
     * Holds the user's preferred category ids, without 1801, as read by the last rebuildTabs.
     */
    val mCategoryIds = ArrayList<Int>()
    /**
     * Installed as the history tip popup's dismissCallback in showHistoryTipIfNeeded.
     */
    val historyTipPopupDismissListener = DismissCallback(this, 9)

    /** Closes the history tip; its dismiss listener then ends the history-today dialog's turn (HistoryTipDismissListener). */
    val dismissListener: () -> Unit = { historyTipPopup?.dismiss() }

    /**
     * Read only by showHistoryTipIfNeeded. Together with isShowTipHistory, it decides whether the
     * history dialog is dismissed when no news is available.
     */
    var needShowHistoryTip: Boolean = false

    /**
     * Gate for the history tip: while it is false, showHistoryTipIfNeeded returns before building
     * a popup.
     */
    var isShowTipHistory: Boolean = false

    /**
     * Holds the history-tip action that showHistoryTipIfNeeded queues when the home page is not
     * MainActivity's current tag.
     */
    val pendingActions = LinkedList<() -> Unit>()


    /**
     * Refills tabs in a fixed order: For You, Topic (flag on and a cached title), Top News, Google
     * Trend (flag on), at most one language tab, Latest, then one tab per sorted category. For
     * example, language "jp", both flags on and two categories give eight tabs. An exception stops
     * the build, and tabs keeps whatever was added before it.
     */
    fun rebuildTabs(newsFragment: NewsFragment) {
        synchronized(newsFragment) {
            try {
                newsFragment.tabs.clear()

                newsFragment.mCategoryIds.clear()
                val ids = getCategoryIds()
                newsFragment.mCategoryIds.addAll(ids)

                // mCategoryIds itself keeps the unsorted ids. Only the sorted categories drive the
                // preference tabs below.
                val categories = newsFragment.homeTabOrder.sortIds(newsFragment.mCategoryIds)
                newsFragment.mCategoryIds.toString()

                // 为你推荐，目前固定的
                newsFragment.tabs.add(
                    HomeTabModel.TabForYou(
                        newsFragment.getString(R.string.App_Home_Foryou),
                        "ForYou"
                    )
                )

                // 添加Topic热榜标签
                val topicCheck = try {
                    MMKV.defaultMMKV().decodeBool("mmkv_key_topic_check", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                // The flag comes from the last remote check, while the title comes from the cached
                // topic JSON. If that JSON is missing or unreadable, topic keeps its previous
                // value.
                if (topicCheck) {
                    newsFragment.hasTopicTab = true
                    newsFragment.loadCachedTopic()
                    val topic = newsFragment.topic
                    if (topic != null) {
                        newsFragment.tabs.add(
                            HomeTabModel.TabTopic(
                                topic,
                                "Topic"
                            )
                        )
                    }
                }

                // 添加Top News标签
                newsFragment.tabs.add(HomeTabModel.TabTopNews(newsFragment.getString(R.string.App_Top_News), "TopNews"))

                // Google Trend热榜
                val trendCheck = try {
                    MMKV.defaultMMKV().decodeBool("mmkv_key_google_trend_check", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }

                if (trendCheck) {
                    newsFragment.hasGoogleTrendTab = true
                    newsFragment.tabs.add(
                        HomeTabModel.TabGoogleTrend(
                            newsFragment.getString(R.string.App_News_Trend), "GoogleTrend"
                        )
                    )
                }

                // Locale.US.language is "en". Only one of the four branches can add a tab, and any
                // other language gets no extra tab here.
                val language = LanguageUtil.getUserLanguage()
                if (language == Locale.US.language) {
                    //usa safety warning
                    newsFragment.tabs.add(
                        HomeTabModel.TabSafetyWarning(
                            newsFragment.getString(R.string.App_US_SafetyWarning),
                            "SafetyWarning"
                        )
                    )
                } else if (language == "jp") {
                    newsFragment.tabs.add(
                        HomeTabModel.TabEarthquake(
                            newsFragment.getString(R.string.App_JP_Earthquake),
                            "Earthquake"
                        )
                    )
                } else if (language == "kr") {
                    newsFragment.tabs.add(
                        HomeTabModel.TabCardNews(
                            newsFragment.getString(R.string.App_KR_CardNews),
                            "CardNews"
                        )
                    )
                } else if (language == "pt_br") {
                    newsFragment.tabs.add(
                        HomeTabModel.TabLottery(
                            newsFragment.getString(R.string.App_BR_Lottery),
                            "Lottery"
                        )
                    )
                }
                // 追加头条标签
                newsFragment.tabs.add(
                    HomeTabModel.TabHeadlines(
                        newsFragment.getString(R.string.App_Home_Latest),
                        "Latest"
                    )
                )
                // 追加偏好标签

                categories.forEach {
                    // The tab keeps the whole category, so getTabFragment can later find the
                    // matching PreferenceFragment by its id.
                    newsFragment.tabs.add(
                        HomeTabModel.TabPreference(
                            it.name,
                            it.id.toString(),
                            it
                        )
                    )
                }
            } catch (e: Exception) {
                e.message?.let { }
            }
        }

    }

    /**
     * Copies the preference list and drops the first entry equal to 1801. Kotlin resolves
     * remove(Int) on a MutableList<Int> to removing that element, not removing at that index. A
     * null list gives an empty result.
     */
    fun getCategoryIds(): ArrayList<Int> {
        val ids = ArrayList<Int>()

        val categoryList = UserCenter.getPreferenceCategoryList()
        categoryList?.let {
            ids.addAll(it)
        }

        ids.toString()
        ids.remove(1801)
        ids.toString()

        return ids
    }


    /**
     * Forwards Back to the current page's fragment. It returns false when there is no binding,
     * when the page fragment is not a BaseBindingFragment, or when the lookup throws.
     */
    override fun onBackPressed(): Boolean {
        val binding = binding ?: return false
        return try {
            getTabFragment(binding.pager.currentItem)
                ?.let { (it as? BaseBindingFragment<*>)?.onBackPressed() }
                ?: false
        } catch (e: Exception) {
            e.message?.let { }
            false
        }
    }


    override fun createBinding(): NewsFragmentBinding =
        NewsFragmentBinding.inflate(layoutInflater)


    /**
     * The tab list is built on an IO coroutine, and the adapter, mediator and pending tab are set
     * on the main thread afterwards. The lines after the launch run first, while the pager still
     * has no adapter.
     */
    override fun initView() {
        val binding = binding ?: return
        val pager = binding.pager
        pager.checkNotFinished()
        binding?.let { currentBinding ->
            lifecycleScope.launch(CoroutineErrorHandler + Dispatchers.IO) {
                rebuildTabs(this@NewsFragment)
                withContext(Dispatchers.Main) { synchronized(this@NewsFragment) {
                    val tabAdapter = HomeTabAdapter(this@NewsFragment, tabs)
                    adapter = tabAdapter
                    currentBinding.pager.adapter = tabAdapter
                    // The title lambda reads tabs[position] directly. It therefore depends on tabs
                    // matching the adapter's item count when the mediator is attached or notified.
                    tabLayoutMediator = TabLayoutMediator(currentBinding.tabs, currentBinding.pager) { tab, position ->
                        tab.text = tabs[position].title
                    }.also { it.attach() }
                    selectPendingTab()
                } }
            }
        }
        // ViewPager2 keeps one page on each side alive. getTabFragment can therefore find
        // fragments for neighbouring pages, not only the current one.
        pager.offscreenPageLimit = 1

        pager.registerOnPageChangeCallback(PageChangeListener(this))
        updateActionAddVisibility()
    }

    override fun initListener() {
        // Every registration goes through the shared event view model. When
        // ViewModelStoreHolder.eventViewModel is null, no event reaches this fragment.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, RefreshHomeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, FragmentEventHandler(this, 0)
        )

        // Passed by reference, so NetworkChangeObserver and this registration share one boolean
        // that starts as true.
        val isFirstNetworkEvent = Ref.BooleanRef()
        isFirstNetworkEvent.element = true
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, NetworkChangeObserver(8, isFirstNetworkEvent, this)
        )

        binding?.let { binding ->
            binding.actionAdd.click(app.home.ViewActionHandler(this, 0))

            val topLayout = binding.tipSearch
            topLayout.llSearch.click(ClickDispatchLambda(this, 26))
            topLayout.clPost.click(ViewActionHandler2(this, 8))

            val vipDialogObserver = ViewEventLambda(binding, 3)
            // Both LiveData observers use the fragment itself as lifecycle owner. They stay
            // registered until the fragment is destroyed, not just its view.
            getViewModel().showVipDialog.observe(this@NewsFragment) {
                vipDialogObserver.invoke(it)
            }

            val timeLineObserver = ViewClickHandler(binding, 11)
            getViewModel().liveTimeLine.observe(this@NewsFragment) {
                timeLineObserver.invoke(it)
            }
        }

        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, PreferenceEvent::class.java.name,
            Dispatchers.Main.immediate, true, ViewActionHandler(this, 6)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, SwitchNewTabEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MultiActionHandler(this, 0)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, RefreshUserEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, MultiActionHandler2(this, 0)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, MediaOfflineEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, CallbackDispatcher(this, 29)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, MoreNewsEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, UiActionHandler(this, 12)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, RefreshPowerEvent::class.java.name,
            Dispatchers.Main.immediate, false, ClickActionHandler(this, 11)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, RewardBlockHintPopEvent::class.java.name,
            Dispatchers.Main.immediate, false, ActionHandler(this, 10)
        )

        val homeStateObserver = ViewActionCallback(this, 1)
        // Home state changes from liveDataHolder are handed to ViewActionCallback for as long as
        // the fragment is alive.
        liveDataHolder.stateLiveData.observe(this@NewsFragment) {
            homeStateObserver.invoke(it)
        }

        binding?.let { binding ->
            binding.tipSearch.cardVip.click(HomeClickHandler(this, 1))
        }

    }


    /**
     * Asks the current page's fragment whether it handled Back. Missing binding, non-matching
     * fragments and exceptions all give false.
     */
    override fun onChildBackHandled(): Boolean {
        val binding = binding ?: return false
        return try {
            getTabFragment(binding.pager.currentItem)?.let {
                if (it is BaseBindingFragment<*>) it.onChildBackHandled() else false
            } ?: false
        } catch (e: Exception) {
            e.message?.let { }
            false
        }
    }

    /**
     * Forwards scroll-to-top to the current page only. Without a binding, or when that page is not
     * a BaseBindingFragment, nothing happens.
     */
    override fun onChildScrollToTop() {
        val binding = binding ?: return
        try {
            getTabFragment(binding.pager.currentItem)?.let {
                if (it is BaseBindingFragment<*>) {
                    it.onChildScrollToTop()
                }
            }
        } catch (e: Exception) {
            e.message?.let { }
        }
    }

    /**
     * On the first call, waits 350 ms, then runs the topic and trend checks, each cached for 3
     * hours, for tabs not yet shown. For example, topic true and trend false sets tabsChanged, and
     * refreshAdapter rebuilds and reselects. A false result never removes a tab that is already
     * shown.
     */
    fun checkDynamicTabFragment() {
        if (!hasCheckedDynamicTab) {
            hasCheckedDynamicTab = true

            lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                delay(350)

                var tabsChanged = false

                // check topic show or not
                if (!hasTopicTab) {
                    // Written from the IO coroutine. A true value here also stops rebuildTabs from
                    // being the only place that sets this flag.
                    hasTopicTab = checkHasTopic()
                    tabsChanged = hasTopicTab
                }

                // check google trend
                if (!hasGoogleTrendTab) {
                    hasGoogleTrendTab = checkHasGoogleTrend()
                    tabsChanged = tabsChanged or hasGoogleTrendTab
                }

                // refreshAdapter already reselects the pending tab, so the main-thread
                // selectPendingTab runs only when nothing changed.
                if (tabsChanged) {
                    refreshAdapter()
                } else if (selectTabId != null) {
                    withContext(Dispatchers.Main) {
                        selectPendingTab()
                    }
                }
            }
        } else {
            selectTabId?.let {
                selectPendingTab()
            }
        }
    }

    /**
     * Maps a pager position to its tab model, then returns the first child fragment of the
     * matching type. It gives null when the fragment is not added, when the page was never
     * created, or when the position is out of range, because the IndexOutOfBounds exception is
     * caught.
     */
    fun getTabFragment(position: Int): Fragment? {
        return try {
            if (binding == null) {
                null
            } else {
                when (val tab = tabs[position]) {
                    // 推荐
                    is HomeTabModel.TabForYou -> {
                        val fragments = if (isAdded) childFragmentManager.fragments.filterIsInstance<ForyouFragment>() else null
                        fragments?.firstOrNull()
                    }
                    is HomeTabModel.TabTopic -> {
                        val fragments = if (isAdded) childFragmentManager.fragments.filterIsInstance<TopicFragment>() else null
                        fragments?.firstOrNull()
                    }
                    is HomeTabModel.TabTopNews -> {
                        val fragments = if (isAdded) childFragmentManager.fragments.filterIsInstance<TopNewsFragment>() else null
                        fragments?.firstOrNull()
                    }
                    is HomeTabModel.TabGoogleTrend -> {
                        val fragments =
                            if (isAdded) childFragmentManager.fragments.filterIsInstance<GoogleTrendFragment>() else null
                        fragments?.firstOrNull()
                    }
                    is HomeTabModel.TabHeadlines -> {
                        // 头条
                        val fragments = if (isAdded) childFragmentManager.fragments.filterIsInstance<HeadlinesFragment>() else null
                        fragments?.firstOrNull()
                    }

                    is HomeTabModel.TabPreference -> {
                        // 偏好
                        getPreferenceFragment(tab.category.id)
                    }

                    is HomeTabModel.TabCardNews -> {
                        val fragments = if (isAdded) childFragmentManager.fragments.filterIsInstance<CardNewsFragment>() else null
                        fragments?.firstOrNull()
                    }

                    is HomeTabModel.TabEarthquake -> {
                        val fragments =
                            if (isAdded) childFragmentManager.fragments.filterIsInstance<EarthquakeFragment>() else null
                        fragments?.firstOrNull()
                    }

                    is HomeTabModel.TabLottery -> {
                        val fragments =
                            if (isAdded) childFragmentManager.fragments.filterIsInstance<LotteryFragment>() else null
                        fragments?.firstOrNull()
                    }

                    is HomeTabModel.TabSafetyWarning -> {
                        val fragments =
                            if (isAdded) childFragmentManager.fragments.filterIsInstance<SafetyWarningHomeFragment>() else null
                        fragments?.firstOrNull()
                    }
                }
            }
        } catch (e: Throwable) {
            e.message?.let { }
            null
        }
    }

    // 按分类 id 查找偏好 Fragment
    fun getPreferenceFragment(id: Int): PreferenceFragment? {
        // Each fragment's arg_category argument is parsed with Gson into a NewsCategory. Missing
        // or unparseable arguments give null and never match, so the first fragment whose category
        // id equals id wins.
        return try {
            val fragments = if (isAdded) childFragmentManager.fragments.filterIsInstance<PreferenceFragment>() else null
            fragments?.find { fragment ->
                val category = runCatching {
                    f0_2.getGson().fromJson(fragment.arguments?.getString("arg_category"), NewsCategory::class.java)
                }.getOrNull()
                category?.id == id
            }
        } catch (e: Throwable) {
            e.message?.let { }
            null
        }
    }

    fun getViewModel(): NewsViewModel = newsViewModel


    /**
     * Detaching the mediator and clearing the pager adapter lets a later initView attach a new
     * adapter and mediator to a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding?.pager?.adapter = null
    }


    /**
     * The animation and countdown stopped here are started again by updateNoAdCard in onResume. A
     * failing dialog dismiss is printed and ignored.
     */
    override fun onPause() {
        super.onPause()

        topNewsRedDotAni?.cancel()
        topNewsRedDotAni = null

        vipTimeDown?.cancel()
        vipTimeDown = null

        try {
            vipDialog?.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        binding?.let {
            SearchTextSwitcher.instances.remove(it.tipSearch.searchSwitcher)
        }
    }

    /**
     * loadCachedTopic runs on IO in parallel with the main-thread work below. topic can therefore
     * still hold the previous value while tabs are checked.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(CoroutineErrorHandler + Dispatchers.IO) {
            loadCachedTopic()
        }

        updatePostRedDot()
        updateNoAdCard()
        lifecycleScope.launch { showHistoryTipIfNeeded() }
        // The first resume starts the remote tab checks. Later resumes only reselect a pending
        // tab.
        checkDynamicTabFragment()
        // The search box joins the boxes that show the search words again (onPause took it out).
        binding?.tipSearch?.searchSwitcher?.let { lifecycleScope.launch { it.initOnLayout(); it.updateCurrentText() } }
    }


    /**
     * A missing key leaves infoStr empty, and Gson returns null for empty input. Malformed JSON
     * throws and is caught. In both cases, topic and topicSpecialId keep their previous values.
     */
    fun loadCachedTopic() {
        val topicInfoResp = try {
            var infoStr = ""
            try {
                val cached = MMKV.defaultMMKV().decodeString("KEY_HOME_TOPIC")
                if (cached != null) {
                    infoStr = cached
                }
            } catch (e: Exception) {
                e.toString()
            }
            f0_2.getGson().fromJson(infoStr, TopicInfoResp::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        if (topicInfoResp != null) {
            topicInfoResp.name
            topic = topicInfoResp.name
            topicSpecialId = topicInfoResp.specialId
        }
    }


    /**
     * Does nothing without a binding. Otherwise the list is rebuilt off the main thread and then
     * pushed to the adapter.
     */
    fun refreshAdapter() {
        if (binding != null) {
            lifecycleScope.launch(CoroutineErrorHandler + Dispatchers.IO) {
                rebuildTabs(this@NewsFragment)
                withContext(CoroutineErrorHandler + Dispatchers.Main) { synchronized(this@NewsFragment) {
                    // The pager takes the rebuilt tabs (the adapter keeps a copy, changed only here on
                    // the main thread); the pending tab is then reselected because positions may have shifted.
                    adapter?.updateTabs(tabs)
                    selectPendingTab()
                } }
            }
        }
    }

    /**
     * Looks for the first tab whose class equals selectTabId exactly. A subclass does not match.
     * If no tab matches, the request stays pending and currentTabIndex is unchanged. The index is
     * then applied to both the pager and the TabLayout, falling back to page 0.
     */
    fun selectPendingTab() {
        val binding = binding ?: return

        try {
            val pager = binding.pager

            selectTabId.toString()
            selectTabId?.let { tabId ->
                var index: Int = -1
                run {
                    tabs.forEachIndexed { i, model ->
                        if (model.javaClass == tabId) {
                            index = i
                            return@run
                        }
                    }
                }
                if (index != -1) {
                    currentTabIndex = index
                    selectTabId = null
                }
            }

            // Before initView's coroutine has set the adapter, nothing is selected. The pending
            // index is applied later.
            val pagerAdapter = pager.adapter ?: return
            // For example, with currentTabIndex 9 and 8 tabs after a rebuild, page 0 is chosen.
            // Page changes are immediate because smoothScroll is false.
            if (currentTabIndex < pagerAdapter.itemCount) {
                pager.setCurrentItem(currentTabIndex, false)
                binding.tabs.selectTab(binding.tabs.getTabAt(currentTabIndex))
            } else {
                pager.setCurrentItem(0, false)
                binding.tabs.selectTab(binding.tabs.getTabAt(0))
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Only records the request. It takes effect on the next selectPendingTab, called from
     * initView, refreshAdapter or checkDynamicTabFragment.
     */
    fun setPendingTabClass(homeTabModel: Class<out HomeTabModel>) {
        this.selectTabId = homeTabModel
        homeTabModel.toString()
    }

    /**
     * The red dot stays visible until actionAddKey is stored as true. A failed read counts as not
     * clicked.
     */
    fun updateActionAddVisibility() {
        val isClicked = try {
            MMKV.defaultMMKV().decodeBool(actionAddKey, false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (isClicked) {
            binding?.let { it.ivRedDot.visibility = View.GONE }
        } else {
            binding?.let { it.ivRedDot.visibility = View.VISIBLE }
        }
    }

    /**
     * The post red dot is shown until PostActivity.hasShownHint() returns true.
     */
    fun updatePostRedDot() {
        val binding = binding ?: return
        binding.tipSearch.postRedDot.visibility = if (PostActivity.hasShownHint()) View.GONE else View.VISIBLE
    }

    /**
     * Runs a chain of gates and ends most of them with activity.dismissHistoryDialog(). The gates
     * are: no first-open time, or first open today; a tip already shown today; tips switched off
     * or no selectedNews. Only when all gates pass is a HistoryTodayPopup built.
     */
    fun showHistoryTipIfNeeded() {
        val activity = activity ?: return
        if (activity !is MainActivity) {
            return
        }

        val firstOpenAppTime = try {
            MMKV.defaultMMKV().decodeLong("first_open_app_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }

        // A missing first-open time reads as 0 and is treated like a first day, so the tip is
        // never shown then.
        if (firstOpenAppTime == 0L || TimeUtils.isToday(firstOpenAppTime)) {
            activity.dismissHistoryDialog()
            return
        }

        val lastTipHistoryNewsTime = try {
            MMKV.defaultMMKV().decodeLong("key_last_tip_history_news_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        if (TimeUtils.isToday(lastTipHistoryNewsTime)) {
            // 今天已经展示过了，不再显示
            activity.dismissHistoryDialog()
            return
        }

        val showTip = isShowTipHistory
        if (!showTip || selectedNews == null) {
            // With tips enabled but no news, the dialog is dismissed only if needShowHistoryTip is
            // also set. Every other case returns silently.
            if (showTip && needShowHistoryTip) {
                activity.dismissHistoryDialog()
            }
            return
        }

        historyTipPopup =
            HistoryTodayPopup(this.requireActivity()).apply {
                dismissCallback = historyTipPopupDismissListener
            }

        if (MainActivity.currentTag == NewsFragment::class.java.name) {
            binding?.let { binding ->
                val historyTipView = binding.tipSearch.tvHistoryTip
                historyTipPopup?.setOnDismissListener(HistoryTipDismissListener(activity))

                // Waits until the tip view is about to draw, so the popup can anchor to its
                // laid-out position. The day's timestamp is stored only when the popup is actually
                // shown.
                historyTipView.doOnPreDraw {
                    historyTipPopup?.show(historyTipView, selectedNews?.showTitle ?: "")
                    // 记录本次提示时间
                    val currentTimeMillis = System.currentTimeMillis()
                    try {
                        MMKV.defaultMMKV().encode("key_last_tip_history_news_time", currentTimeMillis)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
            return
        }

        // When the home page is not MainActivity's current tag, the history dialog is dismissed
        // and the ViewFactoryFunction action is queued in pendingActions.
        activity.dismissHistoryDialog()
        val run = ViewFactoryFunction(this, 13)
        if (this.requireActivity() is MainActivity) {
            if (MainActivity.currentTag == NewsFragment::class.java.name) {
                // 当前在主页
                run()
            } else {
                pendingActions.offer { run() }
            }
        }
    }

    /**
     * Cancels any running shake and countdown first, so repeated calls do not stack them. It then
     * shows one of three states: VIP shows the VIP icon only; expired no-ad time shows the ad icon
     * and shakes it; otherwise the remaining time is shown and counted down by CountdownTimerTask.
     */
    fun updateNoAdCard() {
        val binding = binding ?: return
        topNewsRedDotAni?.cancel()
        vipTimeDown?.cancel()
        val isVip = UserCenter.isVip()
        val topLayout = binding.tipSearch
        val remainView = topLayout.tvRemainNoAdDuration
        val ivVip = topLayout.ivVip
        if (isVip) {
            ivVip.setImageResource(R.drawable.vip_not_opened2)
            remainView.visibility = View.GONE
        } else if (AdManager.isNoAdTimeOver()) {
            ivVip.setImageResource(R.drawable.home_ads)
            topNewsRedDotAni = startShakeAnimation(2, ivVip)
            remainView.visibility = View.GONE
        } else {
            ivVip.setImageResource(R.drawable.home_ads2)
            remainView.visibility = View.VISIBLE
            val remainTime = AdManager.getNoAdRemainTime()
            // The text is set once here from getNoAdRemainTime. After that, the started
            // CountdownTimerTask, which holds topLayout, handles further updates.
            remainView.text = TimeUtils.formatDuration(remainTime)
            val timer = CountdownTimerTask(remainTime, topLayout, this)
            vipTimeDown = timer
            timer.start()
        }
    }


    /**
     * Shows the reward-without-ad popup anchored at the VIP card. This happens only with an
     * attached activity, an existing binding and AppHelper.isElectionRegion() returning true. The
     * popup is stored in vipDialog so onPause can dismiss it.
     */
    class ShowVipDialogCoroutine(private val fragment: NewsFragment) {
        fun run() {
            val activity = fragment.activity
            if (activity != null) {
                if (app.helper.AppHelper.isElectionRegion()) {
                    val binding = fragment.binding
                    if (binding != null) {
                        val view = binding.tipSearch.cardVip

                        val dialog = HintRewardWithoutAdPop(activity)
                        fragment.vipDialog = dialog
                        dialog.showPop(view, false)
                    }
                }
            }
        }
    }
}
