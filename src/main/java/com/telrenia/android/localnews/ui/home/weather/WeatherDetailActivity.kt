/*
 * Shows one city's weather detail page: current conditions, an hourly and a daily chart, weather
 * alerts, a news feed with two inline ad slots and a banner, and a bar asking for notification and
 * full-screen permissions. initView reads the city from the "city" JSON extra, or from the
 * "city_id" and "city_name" extras, and finishes when there is neither an id nor coordinates;
 * otherwise it sets up the list and asks WeatherViewModel for city, weather and news. initData
 * then observes the view model's LiveData and hands each result to a handler or to one of the
 * nested job classes, which fill the charts on the main thread. Scroll callbacks and onResume
 * check which ad slots and news rows are on screen, using guard flags that onPause clears.
 */
package com.telrenia.android.localnews.ui.home.weather

import app.feed.WeatherNewsAdapter
import ads.AdCallback
import ads.AdManager
import adconfig.AdConfig
import app.ads4.NativeAdHandle
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import app.ui.base.BaseDialogActivity
import card.NewsCardHelper
import androidx.fragment.app.Fragment
import app.newsdetail.NewsNavigator
import app.notice2.ComponentLauncherFactory
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import app.weather.EmptyBannerListener
import app.trend.ItemClickHandler
import app.weather.WeatherClickHandler
import app.weather.WeatherNewsHandler
import com.telrenia.android.localnews.ui.ad.BannerAdContainer.Companion.showBanner
import app.weather2.DayWeatherData
import app.weather2.HourWeatherPoint
import com.google.gson.Gson
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.network.event.CoreFunctionUseEvent
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.R as CommonR
import app.binding.WeatherDetailBinding
import app.decoration.CityItemDecoration
import app.event.ViewModelStoreHolder
import app.event.EventChannelViewModel
import detail.DetailNewsViewHolder as WeatherNewsHolder
import detail.DetailNewsSmallViewHolder as WeatherNewsHolder2
import detail.DetailNewsCompactViewHolder as WeatherNewsHolder3
import app.json.CityJsonSerializer
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.coroutines.Continuation
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.CoroutineScope
import app.ui.UiActionRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notice2.NoticePermissionHelper
import app.repository.weather.MMKVWeatherRepository as WeatherRepository
import app.user.UserCenter
import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.dimen.PermissionUtils
import app.dimen.ViewUtils
import com.telrenia.android.localnews.R as WeatherR
import app.weather.WeatherCacheImageHandler
import app.weather.WeatherDividerCallback
import weatherdetail.WeatherViewModel
import app.weather.WeatherWidgetTipSpan

class WeatherDetailActivity : BaseDialogActivity<WeatherDetailBinding>() {

    /** Queues the start-up dialogs (update, language hint, …) in BaseDialogActivity. */
    override fun queuesStartDialogs() = true

    /**
     * Scoped to this activity; initData observes its newsList, currentWeather, hourlyWeather,
     * dailyWeather and cardNews.
     */
    val viewModel by viewModels<WeatherViewModel>()
    /**
     * Parsed on first access from the "city" extra, which start() writes with CityJsonSerializer;
     * null when the extra is absent, and initView then falls back to the plain id and name extras.
     */
    private val city: City? by lazy {
        intent.getStringExtra("city")?.let { Gson().fromJson(it, City::class.java) }
    }

    /**
     * Set in initView from the parsed city or from the "city_id" extra; the view model loads are
     * given "" whenever it is null.
     */
    var cityId: String? = null
    private var cityName: String = ""

    /** Whether the shown news of this resume are still to be reported (app.ui.UiActionRunnable 6 reads and clears it). */
    var resumed = false

    /**
     * These three are filled only from a parsed City. On the fallback path they stay null, so
     * cityId alone decides whether the page stays open.
     */
    var cityNameAscii: String? = null
    var lat: Double? = null
    var lng: Double? = null

    /**
     * Created in initView; BlockMediaJob and onResume reach the feed through it and skip their
     * work while it is null.
     */
    var adapter: WeatherNewsAdapter? = null

    /**
     * Each handle is destroyed before a new inline load replaces it, and again in onDestroy.
     */
    private var firstAd: NativeAdHandle? = null
    private var secondAd: NativeAdHandle? = null
    /**
     * Load guards for the two inline slots: while set, a visible slot is not loaded again. A slot
     * leaving view clears its guard, and onPause clears both, so the next sighting or resume
     * fetches a fresh ad.
     */
    private var firstAdShown = false
    private var secondAdLoaded = false

    /**
     * finishRequested is set by a non-null city search result and acted on in the next onResume.
     */
    var finishRequested = false
    var finishHandled = false

    /**
     * Created in createExtraDialogs and queued with the start dialogs; bindNewsCard fills it or
     * removes it, and ActivityAdListener opens its news.
     */
    private var newsCard: NewsCardHelper? = null

    /**
     * Returns a new list that holds only the news card created here; the super call's list is not
     * merged into it.
     */
    override fun createExtraDialogs(): ArrayList<Fragment> {
        super.createExtraDialogs()
        newsCard = NewsCardHelper(this)
        return arrayListOf<Fragment>().apply {
            newsCard?.let { add(it) }
        }
    }

    /**
     * The bar is hidden before the IO fetch, so a previous result does not stay on screen while
     * the repository is read. When alerts come back it shows the bar with their count in the
     * title, for example 3 alerts format the title with "3".
     */
    fun loadAlertWeather(city: City) {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                binding.weatherAlert.visibility = View.GONE
            }
            val alerts = WeatherRepository.getWeatherAlert(city)
            withContext(Dispatchers.Main) {
                if (alerts.isEmpty()) {
                    binding.weatherAlert.visibility = View.GONE
                } else {
                    binding.weatherAlert.visibility = View.VISIBLE
                    binding.weatherWarnning.text =
                        getString(R.string.App_BadWeather_DetailTitle, alerts.size.toString())
                    // A TextView must be selected for marquee scrolling, if its layout turns that
                    // on.
                    binding.weatherWarnning.isSelected = true
                }
            }
        }
    }

    // Resolves the background for the current weather and applies it on the main thread.
    private suspend fun applyWeatherBackground(description: String, isNight: Boolean) {
        // Runs on the caller's dispatcher; only the view update is moved to the main thread.
        val background = WeatherRepository.getWeatherBackground(description, isNight)
        withContext(Dispatchers.Main) {
            // createFromPath gives null when the path cannot be decoded, and the current
            // background is then kept.
            Drawable.createFromPath(background)?.let { binding.root.background = it }
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. A non-null result only marks the page, and the onResume that follows
     * the return from the search screen then leaves it.
     */
    private val citySearchLauncher = registerForActivityResult(CitySearchActivity.CityResultContract()) { result ->
        if (result != null) {
            finishRequested = true
        }
    }

    private var permissionHelper: NoticePermissionHelper? = null
    /**
     * -1 means nothing is pending. The change-city click sets 1, so the resume after the search
     * screen skips the feed ad refresh and the banner once, then resets it to -1.
     */
    var pendingPosition = -1
    /**
     * Set when the user is sent to the full-screen settings; the next onResume logs the return and
     * updates the task item once, then clears it.
     */
    private var fullScreenPermissionClicked = false

    /**
     * Each prompt's show event is logged at most once per activity instance, however often the bar
     * is refreshed.
     */
    private var allowNoticeShown = false
    private var fullScreenShown = false

    /**
     * The bar hides only when notifications and full-screen intents are both allowed. With
     * notifications on it asks for full-screen intents, otherwise it asks for notifications, so
     * notifications are always requested first.
     */
    fun updatePermissionNotice() {
        if (NetworkUtils.isNotificationEnabled(this) && PermissionUtils.isFullScreenIntentGranted(this)) {
            binding.llNotification.visibility = View.GONE
        } else {
            binding.llNotification.visibility = View.VISIBLE
            if (NetworkUtils.isNotificationEnabled(this)) {
                if (!fullScreenShown) {
                    fullScreenShown = true
                    Analytics.logEvent("FullScreen_Permission_Show", "location", "PageSwitch")
                }
                binding.tvNotification.setText(R.string.App_FSI_Turnonpop)
                binding.descNotification.setText(R.string.App_FSI_Fullscreen_PopTips)
            } else {
                if (!allowNoticeShown) {
                    allowNoticeShown = true
                    Analytics.logEvent("AllowNotice_Permission_Show", "location", "PageSwitch")
                }
                binding.tvNotification.setText(R.string.App_Notification_NewTip19)
                binding.descNotification.setText(R.string.App_Notification_NewTip20)
            }
        }
    }

    /**
     * Follows the same order as updatePermissionNotice. Without notifications it asks through the
     * helper, which was built with updatePermissionNotice as its callback; otherwise it opens the
     * full-screen settings and leaves onResume to notice the return.
     */
    fun onNotificationPermissionClick() {
        if (!NetworkUtils.isNotificationEnabled(this)) {
            Analytics.logEvent("AllowNotice_Permission_Click", "location", "PageSwitch")
            permissionHelper?.checkNotificationPermission()
        } else {
            Analytics.logEvent("FullScreen_Permission_Click", "location", "PageSwitch")
            fullScreenPermissionClicked = true
            NetworkUtils.openFullScreenSettings(this)
        }
    }

    /**
     * A null news removes the card from the dialog queue before the next dialog is shown. A news
     * resets shown so the card can be displayed again, then the queue moves on.
     */
    fun bindNewsCard(news: News?) {
        if (news == null) {
            newsCard?.let { card -> dialogQueueManager?.queue?.remove(card) }
            dialogQueueManager?.showNext()
        } else {
            newsCard?.news = news
            newsCard?.shown = false
            dialogQueueManager?.showNext()
            // The listener reads newsCard.news when tapped, so a later bind changes which news
            // opens.
            newsCard?.onClickListener = View.OnClickListener {
                newsCard?.news?.let { NewsNavigator.openNewsDetail(this, it, "Weather") }
            }
        }
    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** Reports the news in view once per resume; posted 200 ms after the list settles (app.cardnews.CallbackDispatcher). */
    val refreshRunnable = UiActionRunnable(this, 6)

    /**
     * getLocalVisibleRect returns false when no part of the slot is on screen. A visible slot
     * loads, at most once while the guard holds, and a hidden slot clears the guard. Errors are
     * only printed, so scroll callbacks keep running.
     */
    private fun checkFirstAdVisible() {
        try {
            val rect = Rect()
            if (binding.layoutAd.getLocalVisibleRect(rect)) {
                loadFirstAd()
            } else {
                firstAdShown = false
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Same rule as checkFirstAdVisible, using secondAdLoaded as the guard.
     */
    private fun checkSecondAdVisible() {
        try {
            val rect = Rect()
            if (binding.layoutAd2.getLocalVisibleRect(rect)) {
                loadSecondAd()
            } else {
                secondAdLoaded = false
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * In ad-free mode the slot and its divider line are hidden. Otherwise the old handle is
     * destroyed and a new inline ad is requested under "Weather_First".
     */
    private fun loadFirstAd() {
        if (firstAdShown) return
        if (AdManager.isAdFree()) {
            binding.layoutAd.visibility = View.GONE
            binding.adBottomLine.visibility = View.GONE
            return
        }
        if (AdManager.isAdFree()) {
            firstAdShown = true
            AdManager.onAdBlocked("Weather_First")
            return
        }
        binding.layoutAd.visibility = View.VISIBLE
        firstAd?.destroy()
        // When space is reserved, the slot wraps its content and the line shows before the ad
        // arrives; otherwise onAdLoaded does the same once the ad has loaded.
        if (AdConfig.shouldReserveSpace()) {
            val layoutParams = binding.layoutAd.layoutParams
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.adBottomLine.visibility = View.VISIBLE
        }
        // The guard is set before the load starts, so scroll events during loading do not start a
        // second request.
        firstAdShown = true
        firstAd = AdManager.loadInline(binding.layoutAd, "Weather_First", object : AdCallback {
            override fun onAdComplete(result: Boolean) {
            }

            override fun onAdShow(info: OptAdInfo?) {
            }

            override fun onAdReward(info: OptAdInfo?, amount: Int) {
            }

            // The only callback that acts: it opens the slot to its content height and shows the
            // divider under it.
            override fun onAdLoaded() {
                val layoutParams = binding.layoutAd.layoutParams
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.adBottomLine.visibility = View.VISIBLE
            }

            override fun onAdClick(value: Double, precision: Int) {
            }
        }, false)
    }

    /**
     * The ad-free check and the VISIBLE setting come before the guard here, so every visible check
     * shows the slot again even when an ad is already loaded.
     */
    private fun loadSecondAd() {
        if (AdManager.isAdFree()) {
            binding.layoutAd2.visibility = View.GONE
            binding.adBottomLine2.visibility = View.GONE
            return
        }
        binding.layoutAd2.visibility = View.VISIBLE
        // The guard sits after the visibility change, which differs from loadFirstAd; the rest
        // mirrors it under "Weather_Second".
        if (secondAdLoaded) return
        secondAd?.destroy()
        if (AdConfig.shouldReserveSpace()) {
            val layoutParams = binding.layoutAd2.layoutParams
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.adBottomLine2.visibility = View.VISIBLE
        }
        secondAdLoaded = true
        secondAd = AdManager.loadInline(binding.layoutAd2, "Weather_Second", object : AdCallback {
            override fun onAdComplete(result: Boolean) {
            }

            override fun onAdShow(info: OptAdInfo?) {
            }

            override fun onAdReward(info: OptAdInfo?, amount: Int) {
            }

            override fun onAdLoaded() {
                val layoutParams = binding.layoutAd2.layoutParams
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.adBottomLine2.visibility = View.VISIBLE
            }

            override fun onAdClick(value: Double, precision: Int) {
            }
        }, false)
    }

    /**
     * Releases both inline ads and the banner; either handle is null if its slot was never seen.
     */
    override fun onDestroy() {
        super.onDestroy()
        firstAd?.destroy()
        secondAd?.destroy()
        binding.bannerAd.release()
    }

    /**
     * The banner's timers pause while the page is hidden. Clearing both guards lets the ad checks
     * in the next onResume load fresh inline ads.
     */
    override fun onPause() {
        super.onPause()
        binding.bannerAd.pauseTimers()
        firstAdShown = false
        secondAdLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // finishHandled makes onPageExit and finish run only once, even if onResume fires again
        // before the activity is destroyed.
        if (finishRequested) {
            if (!finishHandled) {
                finishHandled = true
                onPageExit()
                finish()
            }
        } else {
            // These views reflect state that can change while the user is away: VIP status,
            // whether a desk widget exists, and the permissions.
            if (UserCenter.isVip()) {
                binding.vipLineTop.visibility = View.GONE
            } else {
                binding.vipLineTop.visibility = View.VISIBLE
            }
            if (DeskWidgetHelper.isWidgetAdded()) {
                binding.tvAddWidgetTip.visibility = View.GONE
            } else {
                binding.tvAddWidgetTip.visibility = View.VISIBLE
            }
            if (fullScreenPermissionClicked) {
                fullScreenPermissionClicked = false
                Analytics.logEvent("FullScreen_Permission_Opened", "location", "PageSwitch")
                updateTaskItem(AnalyticsEvent.FSI_PERMISSION, 0L)
            }
            updatePermissionNotice()
            // Scrolling reports rows only when the list comes to rest, so rows that are already on
            // screen are reported here on each resume.
            var list = binding.list
            var lm = list.layoutManager
            if (lm is LinearLayoutManager) {
                var start = lm.findFirstVisibleItemPosition()
                var end = lm.findLastVisibleItemPosition()
                showVisibleNews(list, start, end, lm)
            }

            // The slots may already be in view without any scroll, so they are checked directly.
            checkFirstAdVisible()
            checkSecondAdVisible()

            // Skipped once after the change-city click. Otherwise the feed's native ad is marked
            // for refresh with its position cleared, and if a holder is bound (attachedPosition
            // other than -1) only that row is rebound with the "resumeNative" payload; the banner
            // is then shown.
            if (pendingPosition == -1) {
                adapter?.let { newsAdapter ->
                    val adItem = newsAdapter.nativeAdHelper
                    adItem.shouldRefresh = true
                    adItem.nativePosition = -1
                    val holderPosition = adItem.attachedPosition
                    if (holderPosition != -1) {
                        newsAdapter.notifyItemChanged(holderPosition, "resumeNative")
                    }
                }
                binding.bannerAd.showBanner()
            } else {
                pendingPosition = -1
            }
        }
    }

    /** Leaving the page: the weather detail no longer counts as open. */
    fun onPageExit() {
        AppConfig.weatherDetailOpened = false
    }

    override fun isNewsCommentPage() = true

    override fun createBinding(parent: ViewGroup?) =
        WeatherDetailBinding.inflate(layoutInflater, parent, false)

    /**
     * Fills the city fields, then, only when an id or coordinates exist, sets up back handling,
     * the banner, the status bar, the permission helper, the list and the first loads; otherwise
     * the activity finishes at once.
     */
    override fun initView() {
        setLightStatusBar(true)
        setFullScreen(this)
        if (city != null) {
            cityId = city?.serviceCityId
            cityName = city?.cityName ?: ""

            cityNameAscii = city?.cityNameAscii
            lat = city?.lat
            lng = city?.lng
        } else {
            // Missing extras become "", not null, so cityId is never null on this path.
            cityId = intent.getStringExtra("city_id") ?: ""
            cityName = intent.getStringExtra("city_name") ?: ""
        }

        // Example: no "city" extra and no "city_id" give cityId "" with null lat and lng, so the
        // else branch finishes the page.
        if (!(cityId.isNullOrEmpty() && lat == null && lng == null)) {

            // Back runs onPageExit before finishing, the same as the finish done in onResume.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onPageExit()
                    finish()
                }
            })

            var bannerShowListener = EmptyBannerListener()
            binding.bannerAd.setBannerShowListener(bannerShowListener)

            // Stays true until onPageExit runs on back or on the finish after a city change.
            AppConfig.weatherDetailOpened = true

            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (keyguardManager.isKeyguardLocked) {
                Analytics.logEvent("Sum_ActiveFrom_LockScreen")
            }

            // Returning the insets unchanged replaces the toolbar's own inset handling with a
            // pass-through.
            ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, windowInsets ->
                windowInsets
            }
            setStatusBar(this, ContextCompat.getColor(this, CommonR.color.transparent))
            // Its callback refreshes the permission bar, and "PageSwitch" matches the location
            // used in this page's analytics events.
            permissionHelper = NoticePermissionHelper(this, {
                updatePermissionNotice()
            }, "PageSwitch", ComponentLauncherFactory(this))
            binding.tvLocation.text = cityName
            binding.tvCurTempUnit.text = WeatherConst.unit
            adapter = WeatherNewsAdapter(this, ItemClickHandler(this, 1), WeatherCacheImageHandler(this))
            // 6 dp dividers in colour c1_1, drawn only where WeatherDividerCallback allows.
            var decoration = CityItemDecoration(
                this,
                ViewUtils.dpToPx(6).toInt(),
                ContextCompat.getColor(this, CommonR.color.c1_1)
            )
            decoration.dividerPredicate = WeatherDividerCallback(this)
            var list = binding.list
            list.adapter = adapter
            list.addItemDecoration(decoration)
            // Without an item animator, list submissions and payload rebinds change rows in place,
            // with no fade or move animations.
            list.itemAnimator = null

            // loadCity also gets the ASCII name and coordinates, which are null on the fallback
            // path; weather and news load in every case.
            if (cityId != null) {
                viewModel.loadCity(cityId!!, cityNameAscii, lat, lng)
            }

            viewModel.loadWeather(cityId ?: "")
            viewModel.loadNews(cityId ?: "")
            // INVISIBLE hides the more-news button on the lock screen but keeps its space in the
            // layout.
            if (keyguardManager.isKeyguardLocked) {
                binding.tvMoreNews.visibility = View.INVISIBLE
            }
            CoreFunctionUseEvent.onCoreEvent("WeatherDetail_Show")
            val link = getString(R.string.App_UserBlocked_Click)
            val linkText = getString(R.string.App_Widget_Tip3, link)
            var linkSpan = SpannableString(linkText)
            // Both spans cover the first occurrence of the link text inside the formatted tip, so
            // only that part is clickable and drawn in c5.
            val linkStart = linkText.indexOf(link)
            val linkEnd = linkStart + link.length
            linkSpan.setSpan(
                WeatherWidgetTipSpan(this),
                linkStart,
                linkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val colorC5 = ContextCompat.getColor(binding.root.context, CommonR.color.c5)
            linkSpan.setSpan(
                ForegroundColorSpan(colorC5),
                linkStart,
                linkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvAddWidgetTip.text = linkSpan
            // A ClickableSpan needs LinkMovementMethod to receive taps.
            binding.tvAddWidgetTip.movementMethod = LinkMovementMethod.getInstance()

        } else {
            finish()
        }
    }

    override fun initData() {
        // Repeats initView's no-city test; that case has already called finish, so nothing is
        // attached.
        if (cityId.isNullOrEmpty() && lat == null && lng == null) {

        } else {
            // Show events fire only when scrolling stops, for the rows visible at that moment.
            binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                            var start = it.findFirstVisibleItemPosition()
                            var end = it.findLastVisibleItemPosition()
                            showVisibleNews(recyclerView, start, end, it)
                        }
                    }
                }
            })
            // Scrolling can move the ad slots into or out of view, so each scroll checks both.
            binding.contentLayout.setOnScrollChangeListener { _, _, _, _, _ ->
                checkFirstAdVisible()
                checkSecondAdVisible()
            }

            ViewUtils.setOnClick(binding.llNotification) {
                onNotificationPermissionClick()
            }

            ViewUtils.setOnClick(binding.switchNotification) {
                onNotificationPermissionClick()
            }

            ViewUtils.setOnClick(binding.actionBack) {
                onBackPressedDispatcher.onBackPressed()
            }

            // pendingPosition 1 makes the resume after the search skip the feed ad refresh and the
            // banner; a chosen city then finishes this page.
            ViewUtils.setOnClick(binding.changeCity) {
                pendingPosition = 1
                citySearchLauncher.launch(1)
            }

            ViewUtils.setOnClick(binding.weatherAlert) {
                startActivity(Intent(this, WeatherAlertDetailActivity::class.java))
            }

            // Asks for the city's news again with the same id rule as initView.
            ViewUtils.setOnClick(binding.tvMoreNews) {
                viewModel.loadNews(cityId ?: "")
            }

            // lifecycleScope runs on the main dispatcher by default, so BlockMediaJob changes the
            // adapter on the UI thread.
            val onBlockMedia: (BlockMediaEvent) -> Unit = { event ->
                lifecycleScope.launch(block = BlockMediaJob(this@WeatherDetailActivity, event, null))
            }
            // When the shared event view model is null, block events are not observed at all.
            val blockMediaCore = ViewModelStoreHolder.eventViewModel
            if (blockMediaCore != null) {
                val name = BlockMediaEvent::class.java.name
                blockMediaCore.observeEvent(
                    this,
                    name,
                    Lifecycle.State.CREATED,
                    Dispatchers.Main.immediate,
                    false,
                    onBlockMedia
                )
            }

            // Without a parsed city, a City holding only the id (other fields empty or zero) is
            // built so the alert lookup can still run. With neither a city nor an id, no alert is
            // loaded.
            if (city == null && !cityId.isNullOrEmpty()) {
                loadAlertWeather(City("", "", 0.0, 0.0, "", "", "", "", "", "", cityId!!))
            } else {
                city?.let { loadAlertWeather(it) }
            }

            // The handler is created once here and receives every news list the view model posts.
            viewModel.newsList.observe(this, WeatherNewsHandler(this, 1)::invoke)

            viewModel.currentWeather.observe(this) { info ->
                if (info == null) return@observe
                // The current weather fills the head (icon, temperatures, the day's figures) and its background.
                app.dispatch4.ViewActionHandler2(this@WeatherDetailActivity, 3)(info)
            }

            // Launched on IO, but HourChartJob moves to the main thread before it touches the
            // chart.
            viewModel.hourlyWeather.observe(this) { list ->
                lifecycleScope.launch(Dispatchers.IO, block = HourChartJob(this@WeatherDetailActivity, null, list))
            }

            viewModel.dailyWeather.observe(this) { list ->
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        if (list.isNotEmpty()) {
                            // Sunrise, sunset and sun time come from the first day in the list.
                            val info = list[0]
                            binding.sunrise.text = info.sunRiseTime
                            binding.sunset.text = info.sunSetTime
                            binding.sunTime.text = info.sunTime
                        }

                        val view = binding.dayChart
                        if (list.isNotEmpty()) {
                            // The lowest-temperature fields, the rain count and the points are
                            // reset first, so a new list replaces the old data instead of adding
                            // to it.
                            view.lowestTemp = 0
                            view.lowestTempDate = ""
                            view.rainDayCount = 0
                            val pointList = view.points
                            pointList.clear()
                            var maxTemp = Int.MIN_VALUE
                            var minTemp = Int.MAX_VALUE
                            list.forEachIndexed { index, info ->
                                val date = if (index == 0) {
                                    view.context.getString(WeatherR.string.Weather_Date_Today)
                                } else {
                                    view.context.getString(info.showWeekDayResId)
                                }
                                val resId = info.resId
                                if (info.weather?.isRainDay == true) {
                                    view.rainDayCount++
                                }
                                // A missing minimum or maximum counts as 0.
                                val dayMin = info.main?.tempMin?.roundToInt() ?: 0
                                val dayMax = info.main?.tempMax?.roundToInt() ?: 0
                                if (dayMax > maxTemp) {
                                    maxTemp = dayMax
                                }
                                // The strict comparison keeps the earliest day when two days share
                                // the lowest minimum.
                                if (dayMin < minTemp) {
                                    view.lowestTemp = dayMin
                                    view.lowestTempDate = info.currentDate
                                    minTemp = dayMin
                                }
                                pointList.add(DayWeatherData(date, resId, dayMin, dayMax))
                            }
                            // Two degrees of padding on each side keep the lines off the chart
                            // edges, and diffTemp is at least 4. Example: minimums 12–15 and
                            // maximums 20–25 give minTemp 10, maxTemp 27 and diffTemp 17.
                            maxTemp += 2
                            minTemp -= 2
                            val diffTemp = maxTemp - minTemp
                            for (point in pointList) {
                                // Ratios are measured from the top, where 0 is the padded maximum
                                // and 1 the padded minimum. With the numbers above, a day with
                                // minimum 12 gets minRatio 1 - 2/17 ≈ 0.88 and a maximum of 25
                                // gets maxRatio 1 - 15/17 ≈ 0.12.
                                point.minRatio = 1.0 - (point.minTemperature - minTemp) / (diffTemp * 1.0)
                                point.maxRatio = 1.0 - (point.maxTemperature - minTemp) / (diffTemp * 1.0)
                                // The widest date and temperature labels are recorded for the
                                // chart's layout. These maxima are not reset above, so they can
                                // only grow across lists.
                                val dateW = view.datePaint.measureText(point.time)
                                if (dateW > view.maxDateWidth) {
                                    view.maxDateWidth = dateW
                                }
                                val tempPaint = view.tempPaint
                                val minTempW = tempPaint.measureText(point.formatMinTemperature)
                                if (minTempW > view.maxMinTempWidth) {
                                    view.maxMinTempWidth = minTempW
                                }
                                val maxTempW = tempPaint.measureText(point.formatMaxTemperature)
                                if (maxTempW > view.maxMaxTempWidth) {
                                    view.maxMaxTempWidth = maxTempW
                                }
                            }

                            // The flags and requestLayout make the chart measure again with the
                            // new widths before it redraws.
                            view.dataReady = true
                            view.needRedraw = true
                            view.requestLayout()
                            view.postInvalidate()
                        }

                        // These lines also run for an empty list, and then show whatever the chart
                        // last held.
                        binding.minTemp.text = binding.dayChart.minTemp
                        binding.minTempDate.text =
                            getString(WeatherR.string.Weather_Seven_Min, binding.dayChart.lowestTempDate)
                        binding.rainDay.text =
                            getString(WeatherR.string.Weather_Rain_Day, binding.dayChart.rainDayCount.toString())
                    }
                }
            }

            // The outer scroll view also moves the slots, so its scrolls check both as well.
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                checkFirstAdVisible()
                checkSecondAdVisible()
            })

            binding.contentLayout.setOnScrollChangeListener { _, _, _, _, _ ->
                checkFirstAdVisible()
                checkSecondAdVisible()
            }

            ViewUtils.setOnClick(binding.actionChangeUnit) {
                WeatherClickHandler(this, 0)(it)
            }

            // A null card news removes the card from the dialog queue (see bindNewsCard).
            viewModel.cardNews.observe(this) {
                bindNewsCard(it)
            }

            // A power refresh event may follow a permission change, so the bar is recomputed.
            val onRefreshPower: (RefreshPowerEvent) -> Unit = {
                updatePermissionNotice()
            }
            val refreshPowerCore = ViewModelStoreHolder.eventViewModel
            if (refreshPowerCore != null) {
                val name = RefreshPowerEvent::class.java.name
                refreshPowerCore.observeEvent(
                    this,
                    name,
                    Dispatchers.Main.immediate,
                    false,
                    onRefreshPower
                )
            }

            // A delayed check covers slots that are in view from the start, when no scroll event
            // will fire.
            lifecycleScope.launch {
                delay(256)
                checkFirstAdVisible()
                checkSecondAdVisible()
            }
        }
    }

    /**
     * A media was blocked: the feed is rebuilt without its news. Other rows are kept and all old
     * ad slots are dropped, so the slots are renumbered from the remaining news.
     */
    class BlockMediaJob(
        private val activity: WeatherDetailActivity,
        private val event: BlockMediaEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            with(activity) {
                val newList = ArrayList<SmallNews>()
                // Counts only the remaining news items, so ad slots are numbered by the news that
                // stay. Example: 12 remaining items give Weather_followup_1 after the 5th and
                // Weather_followup_2 after the 10th, and nothing after the last two.
                var itemCount = 0
                adapter?.currentList?.forEach {
                    // News from the blocked media is dropped, every old AdItem is skipped, and all
                    // other row types keep their order.
                    if (it is SmallNews.Item) {
                        if (event.mediaId != it.news.mediaId) {
                            newList.add(it)
                            itemCount++
                            // Every fifth remaining item is followed by a feed ad slot.
                            if (itemCount % 5 == 0) {
                                newList.add(SmallNews.AdItem("Weather_followup_" + itemCount / 5))
                            }
                        }
                    } else if (it is SmallNews.AdItem) {

                    } else {
                        newList.add(it)
                    }
                }
                adapter?.submitList(newList)
            }
        }
    }

    /** The current weather came: the page takes the background of its description. */
    class WeatherDescriptionJob(
        private val info: WeatherInfo,
        private val activity: WeatherDetailActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            with(activity) {
                // Nothing changes when the weather or its description is missing;
                // isNightBackgroundFromNet selects the night variant.
                info.weather?.let {
                    it.description?.let { description ->
                        applyWeatherBackground(
                            description,
                            info.isNightBackgroundFromNet
                        )
                    }
                }
            }
        }
    }

    /** The hourly forecast came: the chart plots its first 24 hours. */
    class HourChartJob(
        private val activity: WeatherDetailActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
        hourlyList: List<*>
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The cast is unchecked, so each element is only checked as WeatherInfo when it is read.
         */
        @Suppress("UNCHECKED_CAST")
        private val list = hourlyList as List<WeatherInfo>

        override suspend fun invoke(scope: CoroutineScope) {
            with(activity) {
                withContext(Dispatchers.Main) {
                    val view = binding.hourChart
                    if (list.isNotEmpty()) {
                        val pointList = view.points
                        pointList.clear()
                        view.itemWidth = ViewUtils.dpToPx(76)
                        var x = ViewUtils.dpToPx(10)
                        val currentIndex: Int
                        val hours: List<WeatherInfo>
                        // In right-to-left layouts the first 24 hours are reversed so the current
                        // hour comes last. Its index is min(size, 24) - 1, so 30 hours give 23 and
                        // 10 hours give 9.
                        if (view.isRtl) {
                            currentIndex = minOf(list.size, 24) - 1
                            hours = list.take(24).reversed()
                        } else {
                            currentIndex = 0
                            hours = list
                        }
                        var maxTemp = Int.MIN_VALUE
                        var minTemp = Int.MAX_VALUE
                        var maxTempIndex = 0
                        for ((index, info) in hours.withIndex()) {
                            // Both branches end with at most 24 points.
                            if (index > 23) {
                                break
                            }
                            val time = if (index == currentIndex) {
                                view.context.getString(WeatherR.string.Weather_Date_Now)
                            } else {
                                "${info.showHour}:00"
                            }
                            val resId = info.resId
                            val temp = info.main?.temp?.roundToInt() ?: 0
                            if (temp > maxTemp) {
                                maxTempIndex = index
                                maxTemp = temp
                            }
                            if (temp < minTemp) {
                                minTemp = temp
                            }
                            val point = HourWeatherPoint(time, resId, temp)
                            val itemWidth = view.itemWidth
                            // Each point sits in the centre of its 76 dp cell after a 10 dp start
                            // margin: the first at 10 + 38 = 48 dp and the second at 124 dp,
                            // converted to pixels.
                            point.x = itemWidth / 2F + x
                            x += itemWidth
                            pointList.add(point)
                        }
                        val top = maxTemp + 2
                        // The bottom is min - 2, except that a minimum of 0 or 1 pins it to 0.
                        // Either way diffTemp is at least 2. Example: temperatures 0 to 8 give top
                        // 10 and bottom 0, so a 4° hour sits 40% of the height up from the bottom.
                        val bottom = if (minTemp < 0 || minTemp >= 2) minTemp - 2 else 0
                        val diffTemp = top - bottom
                        pointList.forEachIndexed { index, point ->
                            val percent = (point.temperature - bottom).toFloat() / diffTemp
                            val height = view.chartHeight
                            // Canvas y grows downward, so warmer hours get a smaller y.
                            point.y = view.chartTop + (height - percent * height)
                            // Only the warmest hour gets the gradient shader, running from its y
                            // down to 200 dp; on ties it is the first one, since the comparison
                            // above is strict.
                            if (index == maxTempIndex) {
                                val shader = LinearGradient(
                                    0F,
                                    point.y,
                                    0F,
                                    ViewUtils.dpToPx(200),
                                    ContextCompat.getColor(view.context, WeatherR.color.hour_weather_top_shadow),
                                    ContextCompat.getColor(view.context, WeatherR.color.hour_weather_bottom_shadow),
                                    Shader.TileMode.CLAMP
                                )
                                view.shadowPaint.shader = shader
                            }
                        }
                        view.dataReady = true
                        view.needRedraw = true
                        view.requestLayout()
                        view.postInvalidate()
                    }
                }
            }
        }
    }

    override fun hasToolbar() = false

    /** The page's numbered taps (EventHandler's kind 6 sends 3): 3 loads the city's weather and news again. */
    inner class ClickHandler {
        fun handle(id: Int) {
            if (id == 3) {
                viewModel.loadWeather(cityId ?: "")
                viewModel.loadNews(cityId ?: "")
            }
        }
    }

    val clickHandler = ClickHandler()

    /**
     * Reports a show event for each row from start to end whose view exists, whose holder is bound
     * and which ViewUtils counts as visible. Only the three detail holder types carry news; all
     * other rows are skipped.
     */
    fun showVisibleNews(
        view: RecyclerView,
        start: Int,
        end: Int,
        lm: LinearLayoutManager
    ) {
        for (i in start..end) {
            var childView = lm.findViewByPosition(i)
            if (childView != null) {
                var holder = view.findViewHolderForAdapterPosition(i)
                if (holder != null && ViewUtils.isViewVisible(childView)) {
                    var news: News? = null
                    when (holder) {
                        is WeatherNewsHolder -> {
                            news = holder.news
                        }

                        is WeatherNewsHolder2 -> {
                            news = holder.news
                        }

                        is WeatherNewsHolder3 -> {
                            news = holder.news
                        }

                        else -> {

                        }
                    }
                    if (news != null) {
                        RecommendModuleActionEvent.onEvent(
                            "Weather",
                            "feed",
                            "show",
                            news
                        )
                    }
                }
            }
            if (i == end) {
                break
            }
        }
    }

    companion object {
        /**
         * Writes the city as JSON under "city", the extra the lazy city field parses, along with
         * "from". A null context starts nothing.
         */
        fun start(context: FragmentActivity?, city: City, from: String) {
            val intent = Intent(context, WeatherDetailActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("city", CityJsonSerializer.toJson(city))
            context?.startActivity(intent)
        }
    }

    inner class ActivityAdListener constructor(private val opened: Ref.BooleanRef) :
        AdCallback {
        override fun onAdComplete(result: Boolean) {
            // The shared Ref flag is set after the first completion whether or not a news opened,
            // so later completions do nothing. The news is opened only while the card's activity
            // is not finishing, and errors while opening are printed.
            if (!opened.element) {
                val card = newsCard
                if (card != null) {
                    val activity = card.requireActivity()
                    if (!activity.isFinishing) {
                        try {
                            val news = card.news
                            if (news != null) {
                                NewsNavigator.openNewsDetail(activity, news, "Weather")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                opened.element = true
            }
        }

        override fun onAdShow(info: OptAdInfo?) {
        }

        override fun onAdReward(info: OptAdInfo?, amount: Int) {
        }

        override fun onAdLoaded() {
        }

        override fun onAdClick(value: Double, precision: Int) {
        }
    }
}
