/*
 * Shows one news item, discussion or post on a detail page. initView reads the intent extras,
 * registers the page in NewsNavigator's shared stack and id map, observes the view model's news
 * LiveData and the event bus, and starts the load chosen by newsAutoId and objType;
 * openContentFragment later picks a content fragment type and adds it under a tag built from both
 * ids. dispatchTouchEvent turns horizontal swipes into a left-swipe interstitial with a
 * read-duration report, or a right-swipe back. onBackPressed handles web history, a first-time
 * notification prompt and a leaving interstitial. A top ad slot picks banner or native by eCPM,
 * and a CountDownTimer shared by onPause and onResume hides it after the delay left in
 * currentHideDelay.
 */
package com.telrenia.android.localnews.ui.news.detail

import app.binding.ErrorStateBinding
import app.dimen.CoroutineErrorHandler
import ads.AdManager
import ads.AdCallback
import app.ads4.NativeAdHandle
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.ShareEvent
import com.telrenia.android.localnews.core.eventbus.ShowNoticePermissionDialogEvent
import com.telrenia.android.localnews.core.eventbus.TTSPlayEvent
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.favor.FavorActivity as FavorNewsActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity as MediaDetailActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineSettingActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity as VipActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import adconfig.AdConfig
import app.newsdetail.NewsDetailMenuHandler
import kotlin.reflect.KProperty
import com.tencent.mmkv.MMKV
import databinding.ActivityNewsDetailBinding
import detail.DetailInitTask
import app.newsdetail.NewsDetailViewModel
import detail.NewsObserver
import app.newsdetail.NewsNavigator
import app.newsdetail.ReadingReportTask
import app.newsdetail.MarkReadNewsJob
import app.dispatch4.CallbackDispatcher
import app.dispatch4.EventHandler
import app.dispatch4.ActionDispatcher2
import app.dispatch.CallbackDispatcherC
import com.telrenia.android.localnews.network.event.NewsEvent
import detail.PushListenTask
import app.newsdetail.AudioFocusChangeListener
import app.newsdetail.DayNightRecreateLambda
import detail.TtsFloatLifecycle
import detail.TtsFloatTouchListener
import dialog.ContentStateDialog
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.dialog.UpdateDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import dialog.NotificationPermissionDialog
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import floatconfig.BorderMargin
import floatcontrol.AppFloatControl
import floathelper.AppFloatHelper
import floatlog.FloatLogger
import floatplatform.AppFloatPlatform
import floatwindow.FloatManager
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import compat.KeyguardHelper
import app.popup.NewsMenuBuilder
import app.popup.CommonToolbarPop
import app.dimen.NetworkUtils
import tts.TtsPlayer
import app.dimen.AppDispatchers
import app.dimen.Analytics
import util.FloatScrollListener
import app.dimen.ViewUtils
import app.dimen.click
import app.user.UserCenter
import java.lang.ref.WeakReference

/**
 * Open so that a subclass can override onFinishRequested, which runs before the page closes
 * through back, the home button or a right swipe.
 */
open class NewsDetailActivity : BaseDialogActivity<ActivityNewsDetailBinding>() {

    /** Queues the start-up dialogs (update, language hint, …) in BaseDialogActivity. */
    override fun queuesStartDialogs() = true

    /** A day/night change while the article is on top: onResume rebuilds the theme once. */
    override fun onDayNightChanged() {
        // Only the flag is stored here; onResume reads it, clears it and launches
        // DayNightRecreateLambda. If the storage call throws, the exception is swallowed and no
        // rebuild follows.
        try {
            MMKV.defaultMMKV().encode("change_daynight_news_detail_page", true)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * The dialog is built on first access only.
     */
    val contentState by lazy { ContentStateDialog() }

    /**
     * Stays null until the news is set; each use in this class goes through ?., let or a null
     * check, so actions that need it do nothing before it arrives.
     */
    var news: News? = null

    /** Whether the server limits answers (comments) on this news: its limitation answer sets it (1: limited). */
    var limitedResponse = false

    /**
     * onPause sets true and onResume sets false, so observers can follow whether the page is in
     * the foreground.
     */
    val pausedState = MutableLiveData<Boolean>()

    /** Changes of the follow state of the article's area tags; the tag rows copy it back. */
    val tagFollowData = MutableLiveData<Any?>()

    /**
     * Comes from the intent, with a default of 0; 0 makes initView load by newsId and objType
     * instead of by this id, and onResume skips the NewsApplication current-id update.
     */
    var newsAutoId = 0L

    /**
     * Id of the news from the intent; also used in the content fragment's tag, the splash extras
     * and the NewsNavigator id map.
     */
    var newsId = 0L

    /**
     * Intent's object type; compared with ObjTypeEnum.Discuss and Post to choose the loader when
     * newsAutoId is 0.
     */
    var objType = 0

    /**
     * Read from the intent and passed through unchanged to the content fragment's arguments.
     */
    var htmlLinkEvent: HtmlLinkClickEvent? = null

    /**
     * Intent's INTENT_KEY_FROM value (0 if absent). The value 100016 changes the full-content
     * request and can show the notification dialog; 11 makes setLikeShareVisible re-layout a view.
     */
    var fromType = 0

    /**
     * Captured once in initView; onConfigurationChanged compares the new uiMode against it to
     * decide on recreate, and updateSystemBars uses it for the icon colour.
     */
    var nightMode = false

    /** Whether a closing popup puts back the status bar colour it found (the page keeps no colour of its own). */
    var shouldRestoreStatusBar = true

    /** What the page does once its news shows (EventDispatcher's load result): 3 likes it, 4 saves it, 5 opens its comments; 0 nothing more. */
    var openFrom = 0

    /** Whether the news' comments open once the news is shown (CommentScrollRunnable asks). */
    var showCommentPanel = false

    /** The news whose comments open, and the page they are reported as opened from. */
    val commentNews: News? get() = news
    val commentSource: String get() = eventFrom

    /** Opens the comment list of the page's news. */
    val commentPresenter: CommentPresenter? by lazy { CommentPresenter() }

    inner class CommentPresenter {
        /** Opens [news]'s comment list (CommentListActivity) [delayMillis] from now, unless the page closed. */
        fun show(news: News?, @Suppress("UNUSED_PARAMETER") source: String, delayMillis: Long = 0L) {
            // Without a news there is nothing to open; no runnable is posted.
            val current = news ?: return
            // Posted on the root view, so it runs on the main thread after the delay; the
            // isFinishing check stops comments opening over a page that closed in the meantime.
            binding.root.postDelayed({
                if (!isFinishing) CommentListActivity.start(this@NewsDetailActivity, current.objType, current.newsId, false)
            }, delayMillis)
        }
    }

    /** The load-failed view's binding while it shows; its retry button hides it and calls [onTipsHidden]. */
    var tipsBinding: ErrorStateBinding? = null

    /** The load-failed view was closed by its retry: the page opens again and loads the news anew. */
    fun onTipsHidden() {
        // The progress bar shows until recreate rebuilds the activity, whose initView then starts
        // the load again from the same intent.
        binding.loadBar.visibility = View.VISIBLE
        recreate()
    }

    fun restoreStatusBarColor(activity: Activity, color: Int) = ViewUtils.setStatusBarColor(activity, color)

    /** Status bar icons dark on the day theme, light on the night theme. */
    fun updateSystemBars() {
        // isAppearanceLightStatusBars set to true gives dark icons, so the day theme (nightMode
        // false) gets dark icons and the night theme gets light ones.
        androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !nightMode
    }

    /**
     * Scoped to this activity through viewModels(), so it survives a recreate; onSaveInstanceState
     * clears its two full-news values.
     */
    val viewModel: NewsDetailViewModel by viewModels()

    /**
     * Built again on each tap of the main menu button; the isFavorite observer pushes bookmark
     * changes into it while it exists, and onDestroy dismisses it.
     */
    var shareMenu: CommonToolbarPop? = null

    /**
     * Created on the first tap of the size button and reused on later taps.
     */
    var changeSizeDialog: TypeFaceFontDialogFragment? = null

    /**
     * Handle that loadBannerAd stores (null when no ad was loaded); onDestroy destroys it.
     */
    var bannerAd: NativeAdHandle? = null

    // swipe
    var downX = 0f
    var upX = 0f
    var downY = 0f
    var upY = 0f

    /**
     * Set true by longPressJob once the system long-press timeout passes; an ACTION_UP after that
     * is passed on without swipe handling.
     */
    var longPressed = false
    /**
     * A right swipe sets this before calling onBackPressed, which then uses the
     * "NewsDetail_Swipe_Right" ad placement and resets the flag.
     */
    var swipeRightBack = false
    /**
     * Horizontal travel below this many pixels is not treated as a swipe.
     */
    val swipeMinDistance = 100
    /**
     * Degrees from the horizontal; a swipe steeper than this is left to the views.
     */
    val swipeMaxAngle = 30
    /**
     * 45 × 1000 = 45000 ms, the ad slot's hide delay before any countdown has run.
     */
    val autoHideDelay = 45 * 1000L
    /**
     * Updated by each countdown tick, so onResume restarts from what is left. For example, a pause
     * with 30000 ms left resumes a 30 s countdown, not 45 s.
     */
    var currentHideDelay = autoHideDelay

    /**
     * Job started on each ACTION_DOWN and cancelled on ACTION_UP; it marks a long press when the
     * timeout elapses first.
     */
    var longPressJob: Job? = null

    /**
     * Set by openContentFragment; its concrete type decides audio focus, text-to-speech,
     * web-history back and WebView cleanup.
     */
    var contentFragment: BaseNewsContentFragment<*>? = null

    /**
     * Created on first need in initView and reused.
     */
    var notificationDialog: NotificationPermissionDialog? = null

    /**
     * onPause sets both and requests audio focus for web and HTML content; onResume or onDestroy
     * abandons the focus and clears the manager.
     */
    var audioManager: AudioManager? = null
    var audioFocusListener: AudioFocusChangeListener? = null

    /**
     * Set by a right swipe; onBackPressed then skips web history, picks a HomeBack placement when
     * swipeRightBack is not set, and resets it.
     */
    var homeBackPending = false

    /**
     * The running ad-slot countdown, and whether it is running; onPause cancels it.
     */
    var countDownTimer: CountDownTimer? = null
    var timerRunning = false

    /**
     * Set after the first banner load in onResume; later resumes only restart the countdown
     * instead of loading again.
     */
    var adRequested = false
    /**
     * Set by the ad's show callback; once true, loadBannerAd no longer collapses the slot to 1 px
     * before a load.
     */
    var adShown = false

    /**
     * Starts as landscape and is set to the real orientation in onResume; onConfigurationChanged
     * uses it to tell an orientation change from a theme change.
     */
    var lastOrientation = Configuration.ORIENTATION_LANDSCAPE

    /**
     * Intent's INTENT_KEY_FORCE_TYPE, passed to the content fragment as
     * INTENT_KEY_FCM_NOTICE_TYPE.
     */
    var pendingReportType: String = ""

    /**
     * Intent's INTENT_KEY_UP_EVENT_FROM, passed to the fragment and returned as the comment
     * source.
     */
    var eventFrom: String = ""

    var searchKey: String = ""

    /**
     * Intent's INTENT_KEY_PREFERENCE_ID, -1 when absent; passed to the fragment and to the
     * left-swipe read report.
     */
    var categoryId = -1

    /**
     * Intent's push action, -1 when absent; handlePushAction acts on it, and some actions reset it
     * to -1 so they run once.
     */
    var pushAction = -1

    /**
     * Set to 0 when a left-swipe interstitial shows; the next onResume reports the read duration
     * once and sets it back to -1.
     */
    var pendingNews = -1

    // pushes the new state to the open menu
    var isFavorite: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            shareMenu?.updateBookmarkState(isFavorite)
        }
    }

    /**
     * Inflates the layout and looks up the required children in a fixed order; missingId always
     * holds the id being checked, so the exception names the first one not found. For example, if
     * like_share_view is absent, the message carries its resource name. ad_content must exist but
     * is not kept in the binding.
     */
    override fun createBinding(parent: ViewGroup?): ActivityNewsDetailBinding {
        val view = layoutInflater.inflate(R.layout.activity_news_detail, parent, false)
        var missingId = R.id.ad_content
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ad_content) != null) {
            missingId = R.id.fragment_container_view
            val fragmentContainerView =
                ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container_view)
            if (fragmentContainerView != null) {
                missingId = R.id.like_share_view
                val likeShareView = ViewBindings.findChildViewById<LikeShareView>(view, R.id.like_share_view)
                if (likeShareView != null) {
                    missingId = R.id.load_bar
                    val loadBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.load_bar)
                    if (loadBar != null) {
                        missingId = R.id.rl_ad
                        val rlAd = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_ad)
                        if (rlAd != null) {
                            // The layout's root must be a ConstraintLayout; any other root type
                            // fails this cast.
                            return ActivityNewsDetailBinding(
                                view as ConstraintLayout,
                                fragmentContainerView,
                                likeShareView,
                                loadBar,
                                rlAd
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // When the keyguard is locked, the like and share bar switches to lock mode and its taps
        // start SplashActivity with the tapped type as the action.
        val keyGuardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (KeyguardHelper.isLocked(keyGuardManager)) {
            binding.likeShareView.setLockMode()

            Analytics.logEvent("Sum_ActiveFrom_LockScreen")

            binding.likeShareView.setClickListener { type ->
                startSplash(type)
            }
        }

        // Elevation 0 removes the toolbar's shadow.
        ViewCompat.setElevation(mToolbarBinding.toolbar, 0F)
        nightMode = NewsApplication.isNightMode()
        intent.getBooleanExtra("INTENT_KEY_REPORT_READ_EVENT", true)
        // Each extra falls back to a default (0, -1 or an empty string) when the caller did not
        // send it.
        fromType = intent.getIntExtra("INTENT_KEY_FROM", 0)
        searchKey = intent.getStringExtra("INTENT_KEY_SEARCH_KEY") ?: ""
        eventFrom = intent.getStringExtra("INTENT_KEY_UP_EVENT_FROM") ?: ""
        pendingReportType = intent.getStringExtra("INTENT_KEY_FORCE_TYPE") ?: ""

        setToolbarTitle("")
        mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.icon_more)
        mToolbarBinding.actionRightViceMenu.visibility = View.VISIBLE
        mToolbarBinding.actionLeftMainMenu.setImageResource(R.drawable.icon_home_i)
        mToolbarBinding.actionLeftMainMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightViceMenu.setImageResource(R.drawable.icon_typeface_size)
        // These extras decide which loader runs below and build the content fragment's tag.
        newsAutoId = intent.getLongExtra("intent_key_news_auto_id", 0)
        newsId = intent.getLongExtra("intent_key_news_id", 0)
        objType = intent.getIntExtra("intent_key_news_objtype", 0)
        pushAction = intent.getIntExtra("INTENT_KEY__PUSH_ACTION", -1)
        htmlLinkEvent = intent.getParcelableExtra("INTENT_KEY_HTML_LINK_EVENT")
        intent.getLongExtra("news_from_new_id", 0)
        categoryId = intent.getIntExtra("INTENT_KEY_PREFERENCE_ID", -1)

        // Registers this page weakly in the shared stack, so NewsNavigator.finishAll can close
        // every open detail page. onDestroy removes the entry.
        NewsNavigator.activities.addLast(WeakReference(this))
        toString()
        // Only the first newsId seen for an auto id is stored; onDestroy clears the whole map once
        // no detail page is left in the stack.
        if (!NewsNavigator.newsIds.containsKey(newsAutoId)) {
            NewsNavigator.newsIds[newsAutoId] = newsId
            NewsNavigator.newsIds.toString()
        }

        // Each LiveData gets its own NewsObserver bound to this page; with this as lifecycle
        // owner, delivery stops once the activity is destroyed.
        val postObserver = NewsObserver(this)
        viewModel.userContentNews.observe(this, Observer { postObserver.invoke(it) })
        val newsObserver = NewsObserver(this)
        viewModel.fullNews.observe(this, Observer { newsObserver.invoke(it) })
        val remoteNewsObserver = NewsObserver(this)
        viewModel.fullNewsResult.observe(this, Observer { remoteNewsObserver.invoke(it) })
        val discussObserver = NewsObserver(this)
        viewModel.fullNewsResult.observe(this, Observer { discussObserver.invoke(it) })

        // Each event type is handled on Dispatchers.Main.immediate, so handlers run on the main
        // thread without a re-post when already on it; each handler object is built with this page
        // and its own number.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            LikeShareEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            CallbackDispatcher(this, 7)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            CommentListActivityUpdateCommentCountEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            EventHandler(this, 10)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            FollowEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            ActionDispatcher2(this, 15)
        )

        // With no auto id, objType picks a dedicated discussion or post loader, and other types
        // use the full-content request, whose second argument is true only when fromType is
        // 100016; with an auto id, the local record is loaded.
        if (newsAutoId == 0L) {
            when (objType) {
                ObjTypeEnum.Discuss.type -> {
                    viewModel.loadDiscuss(newsId)
                }
                ObjTypeEnum.Post.type -> {
                    viewModel.loadPost(newsId)
                }
                else -> {
                    viewModel.getFullContentNews(newsId, fromType == 100016, true, false)
                }
            }
        } else {
            viewModel.loadNewsByAutoId(newsAutoId)
        }

        // Runs on the IO dispatcher inside lifecycleScope, so it is cancelled if the page is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.IO, block = DetailInitTask(null))

        AppConfig.newsDetailOpened = true

        // A missing key gives an empty string, and a storage exception also gives an empty string.
        val versionJson = try {
            MMKV.defaultMMKV().decodeString("key_force_update_version") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        // Any parse exception leaves versionObj null, so no update dialog is shown.
        val versionObj: UpdateVersion? =
            try {
                com.android.billingclient.api.f0_2.getGson().fromJson(versionJson, UpdateVersion::class.java) as UpdateVersion?
            } catch (e: Exception) {
                e.toString()
                null
            }

        if (versionObj != null) {
            UpdateDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("version_info", versionObj) }
            }.showDialog(supportFragmentManager)
        }

        // The notification dialog needs all of these: fromType 100016, notifications disabled, and
        // an SDK below TIRAMISU (API 33). Any Throwable here is only printed, so initView still
        // finishes.
        try {
            if (fromType == 100016) {
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (!notificationManager.areNotificationsEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (notificationDialog == null) notificationDialog = NotificationPermissionDialog()
                    notificationDialog?.let {
                        it.showFrom = 1
                        it.showDialog(supportFragmentManager)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        // Results from the font dialog under this key go to CallbackDispatcherC; with this as
        // owner, they are delivered only while the page is at least started.
        supportFragmentManager.setFragmentResultListener(
            "typeface_font_request_key",
            this,
            { key, result -> CallbackDispatcherC(this, 0).onFragmentResult(key, result) }
        )
        // Counts the back tap, then runs the same path as the system back button.
        mToolbarBinding.actionBack.click {
            Analytics.logEvent("Back_Home_Click")
            Analytics.logEvent("UnlockScreen_NewsDetail_Click", "From", "Back")
            onBackPressed()
        }
        // Runs the subclass hook, then closes every detail page registered in NewsNavigator, not
        // only this one.
        mToolbarBinding.actionLeftMainMenu.click {
            Analytics.logEvent("Back_Home_Click")
            Analytics.logEvent("UnlockScreen_NewsDetail_Click", "From", "Home")
            onFinishRequested()
            NewsNavigator.finishAll()
        }
        // When locked, listening goes through SplashActivity with action 60 and all detail pages
        // close. When unlocked, only native and HTML content start speech; a web fragment does
        // nothing here.
        mToolbarBinding.actionRightViceMenu2.click {
            val lockManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (KeyguardHelper.isLocked(lockManager)) {
                Analytics.logEvent("UnlockScreen_NewsDetail_Click", "From", "ListenNews")
                startSplash(60)
                NewsNavigator.finishAll()
            } else {
                val fragment = contentFragment
                if (fragment is NewsContentFragment || fragment is NewsContentHtmlFragment) {
                    if (fragment is NewsContentFragment) {
                        fragment.playTts()
                    } else if (fragment is NewsContentHtmlFragment) {
                        fragment.playTts()
                    }
                    Analytics.logEvent("Sum_ListenNewsIcon_Click")

                    // The floating control is built only when none is registered under "tts", so
                    // repeated taps reuse the first one.
                    if (FloatManager.controls["tts"] == null) {
                        Analytics.logEvent("Sum_ListenNewsApp_AppIcon_Show")
                        val activity = this@NewsDetailActivity
                        val borderMargin = BorderMargin()
                        // The two lists are handed to AppFloatHelper: blackList stays empty and
                        // whiteList holds the listed screens.
                        val whiteList = ArrayList<Class<out Activity>>()
                        val blackList = ArrayList<Class<out Activity>>()
                        whiteList.addAll(
                            listOf(
                                AboutActivity::class.java, BrowserModeActivity::class.java,
                                DiscoveryMediaActivity::class.java, FavorNewsActivity::class.java,
                                FollowedMediaActivity::class.java, HotNewsActivity::class.java,
                                ImageViewerActivity::class.java, LoginActivity::class.java,
                                MainActivity::class.java, MediaDetailActivity::class.java,
                                NewsDetailActivity::class.java, OfflineNewsActivity::class.java,
                                OfflineSettingActivity::class.java, PreferenceSettingsActivity::class.java,
                                PrivacyTermsActivity::class.java, ReadNewsActivity::class.java,
                                SearchActivity::class.java, VipActivity::class.java,
                                WeatherDetailActivity::class.java, LocationActivity::class.java,
                                AllCommunityGuidelinesActivity::class.java, RepliesListActivity::class.java
                            )
                        )
                        val floatLifecycle = TtsFloatLifecycle(activity)
                        val scrollListener = FloatScrollListener()
                        // Width of the floating view in pixels, used only to place it away from
                        // the right edge.
                        val floatWidth = ViewUtils.dpToPx(66)
                        // abs of a positive literal leaves 12, so each margin and the edge offset
                        // are 12.
                        val edgeOffset = abs(12.0F)
                        borderMargin.right = abs(12.0F)
                        borderMargin.bottom = abs(12.0F)
                        borderMargin.top = abs(12.0F)
                        val touchListener = TtsFloatTouchListener(activity)
                        val helper = AppFloatHelper("tts", blackList, whiteList, false, floatLifecycle)
                        // The position is measured from the right edge. For example, with
                        // ViewUtils.dpToPx(66) = W px, offsetX is -(W + 12 + 12) and offsetY is 12 + 0 + 12
                        // = 24.
                        val offsetX = floatWidth + borderMargin.right + edgeOffset
                        val offsetY = borderMargin.bottom + 0.0F + edgeOffset
                        helper.enabled = true
                        helper.layoutId = R.layout.view_float_tts
                        helper.gravity = 4
                        helper.offsetX = -offsetX
                        helper.offsetY = offsetY
                        helper.edgeOffset = edgeOffset
                        helper.edgeAdsorption = true
                        helper.draggable = true
                        helper.borderMargin = borderMargin
                        helper.saveDirection = true
                        helper.animation = false
                        helper.clickable = true
                        helper.touchListener = touchListener
                        helper.scrollListener = scrollListener
                        helper.tag = "tts"
                        val logTag = "app-" + helper.tag
                        helper.logger = FloatLogger("FloatingX-" + logTag)
                        // replace a floating view already registered under the same key
                        if (FloatManager.controls.isNotEmpty()) {
                            FloatManager.controls[helper.controlKey]?.cancel()
                        }
                        val control = AppFloatControl(helper, AppFloatPlatform())
                        FloatManager.controls[helper.controlKey] = control
                        // enabled was set to true above, so the lifecycle registration runs
                        // whenever a new control is stored.
                        if (helper.enabled) {
                            FloatManager.registerLifecycle()
                        }
                    }

                    // MainScope is not tied to this activity, so the task is not cancelled when
                    // the page closes; then the play broadcast goes out through the application
                    // context with fromNewsDetail set.
                    MainScope().launch(block = TtsStateTask(this@NewsDetailActivity, null))
                    val appContext: Context = NewsApplication.getContext()
                    val playIntent = Intent("com.telrenia.android.localnews.es_INTENT_KEY_PLAY")
                    playIntent.putExtra("fromNewsDetail", true)
                    appContext.sendBroadcast(playIntent)
                }
            }
        }
        mToolbarBinding.actionRightViceMenu.click {
            val context: Context = this
            val keyGuardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // Analytics gets "Lockscreen" or "UnlockScreen" depending on the keyguard state at tap
            // time.
            val fromValue = if (KeyguardHelper.isLocked(keyGuardManager)) "Lockscreen" else "UnlockScreen"
            Analytics.logEvent("Sum_NewsDetail_Menu_ChangeSize_Click", "From", fromValue)
            if (changeSizeDialog == null) changeSizeDialog = TypeFaceFontDialogFragment()
            changeSizeDialog?.showDialog(supportFragmentManager)
        }
        mToolbarBinding.actionRightMainMenu.click {
            // The menu is rebuilt with the current news each time, and gets the current bookmark
            // state before it shows; the finishing and destroyed checks stop a popup opening on a
            // closing window.
            shareMenu = NewsMenuBuilder.buildNewsMenu(
                news,
                this,
                true,
                mToolbarBinding.actionRightMainMenu,
                NewsDetailMenuHandler(this, 0)
            )
            shareMenu?.updateBookmarkState(isFavorite)
            if (!isFinishing && !isDestroyed) shareMenu?.showBelow(mToolbarBinding.actionRightMainMenu)
        }

        // After a share, the rate dialog needs two stored flags: grade_review_share_DONE (default
        // true) and grade_review_from_share_action (default false). A storage exception counts as
        // false and shows nothing.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            ShareEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { _: ShareEvent ->
            val value = try {
                MMKV.defaultMMKV().decodeBool("grade_review_share_DONE", true)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (value) {
                val f = try {
                    MMKV.defaultMMKV().decodeBool("grade_review_from_share_action", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (f) {
                    val dialog = RateDialogFragment()
                    dialog.from = "Share"
                    dialog.showDialog(supportFragmentManager)
                }
            }
        }

        // While speech plays, the state task runs in the app-wide scope, and only if the page is
        // still alive; otherwise the listen button gets the ic_fan icon.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            TTSPlayEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { _: TTSPlayEvent ->
            if (TtsPlayer.isPlaying()) {
                if (!isFinishing && !isDestroyed) {
                    AppDispatchers.appScope.launch(block = TtsStateTask(this@NewsDetailActivity, null))
                }
            } else mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_fan)
        }
    }

    /**
     * Whatever the argument, the listen button ends up with the ic_fan icon.
     */
    fun updateFanIcon(newsId: Long?) {
        if (newsId == null) {
            TtsPlayer.isPlaying()
        }
        news.toString()
        mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_fan)
    }

    fun loadBannerAd(isManual: Boolean) {
        // On an automatic load before any ad has shown, the slot is made visible at 1 px height;
        // onAdShow or onAdLoaded later expands it to wrap content.
        if (!isManual && !adShown) {
            val layoutParams = binding.rlAd.layoutParams
            layoutParams.height = 1
            binding.rlAd.layoutParams = layoutParams
            binding.rlAd.visibility = View.VISIBLE
        }
        val container = binding.rlAd

        // Show marks adShown and expands the slot, and a load also expands it; if an automatic
        // request completes without showing, the slot collapses again. Manual requests keep their
        // slot.
        val impressListener = object : AdCallback {
            override fun onAdShow(info: OptAdInfo?) {
                adShown = true
                showAdContainer()
            }

            override fun onAdComplete(isShow: Boolean) {
                if (!isShow && !isManual) {
                    hideAdContainer()
                }
            }

            override fun onAdLoaded() {
                showAdContainer()
            }

            override fun onAdClick(ecpm: Double, adPlatform: Int) {
            }

            override fun onAdReward(info: OptAdInfo?, reward: Int) {
            }
        }

        val km = NewsApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // VIP users and a locked screen get no ad at all; bannerAd then becomes null.
        val skipAd = UserCenter.isVip() || KeyguardHelper.isLocked(km)
        var holder: NativeAdHandle? = null
        if (!skipAd) {
            // pick the ready ad with the highest ecpm
            val banner = AdConfig.bannerAd
            val ecpm1 = if (banner.isReady() != null) banner.isReady().ecpm else -1.0
            val nativeAd = AdConfig.nativeAd
            val ecpm2 = if (nativeAd.isReady() != null) nativeAd.isReady().ecpm else -1.0
            val ecpmArray = doubleArrayOf(ecpm1, ecpm2)
            val maxEcpm = ecpmArray.maxOrNull()
            var idx = -1
            if (maxEcpm != null) {
                for (i in ecpmArray.indices) {
                    if (ecpmArray[i] == maxEcpm) {
                        idx = i
                        break
                    }
                }
            }

            // An uninitialised ad SDK or no network is logged as a skip, and nothing is loaded.
            val skipReason: String? = if (!AdManager.initialized.get()) {
                "initFailed"
            } else if (!NetworkUtils.isNetworkAvailable(NewsApplication.getContext().applicationContext)) {
                "NotNetwork"
            } else {
                null
            }
            if (skipReason != null) {
                Analytics.logEvent(
                    "Sum_Banner_Skip",
                    "Location",
                    "NewsDetails_Top",
                    "SkipType",
                    skipReason
                )
            } else {
                val type = if (isManual) {
                    "Manual"
                } else {
                    "usually"
                }
                Analytics.logEvent(
                    "Sum_Banner_Should_Show",
                    "Location",
                    "NewsDetails_Top",
                    "type",
                    type
                )
                // idx 1 loads a native ad with the banner-style layout into the slot; idx 0 loads
                // a banner.
                if (idx != 0) {
                    if (idx == 1) {
                        container.visibility = View.VISIBLE
                        val view: NativeAdHandle? = AdManager.loadNative(
                            container,
                            "NewsDetails_Top",
                            R.layout.layout_ad_native_banner,
                            0,
                            impressListener
                        )
                        if (view != null) {
                            holder = view
                        }
                    }
                } else {
                    val loadListener = impressListener
                    val topBanner = AdConfig.bannerAd
                    // When a banner is already ready, the slot expands through onAdLoaded before
                    // the load call.
                    if (topBanner.isReady() != null) {
                        loadListener.onAdLoaded()
                    }
                    val view: NativeAdHandle? = AdManager.loadBanner(
                        container,
                        "NewsDetails_Top",
                        loadListener
                    )
                    if (view != null) {
                        holder = view
                    }
                }
            }
        }
        // Stores what was loaded this time, or null when nothing was.
        bannerAd = holder
    }

    fun startSplash(type: Int) {
        val splashIntent = Intent(this, SplashActivity::class.java)
        // The splash screen receives the source 100021, both news ids and the requested action, so
        // it can return to this news.
        splashIntent.putExtra("intent_param_from", 100021)
        splashIntent.putExtra("news_auto_id", newsAutoId)
        splashIntent.putExtra("news_id", newsId)
        splashIntent.putExtra("action", type)
        splashIntent.putExtra("tag", "")
        startActivity(splashIntent)
    }

    /**
     * Actions 17, 18 and 24 open the comment list, with 18 passing true and the others false, and
     * they leave pushAction unchanged. Actions 58 (favourite with the current isFavorite), 59
     * (share) and 60 (listen task on IO) reset it to -1 first so they run once. Each action that
     * needs the news does nothing while news is null.
     */
    fun handlePushAction() {
        val action = pushAction
        if (action == 18) {
            news?.let {
                CommentListActivity.start(this, it.objType, it.newsId, true)
            }
        } else if (action == 17 || action == 24) {
            news?.let {
                CommentListActivity.start(this, it.objType, it.newsId, false)
            }
        } else if (action == 58) {
            pushAction = -1
            news?.let {
                viewModel.favorNews(it.newsId, it.objType, isFavorite)
            }
        } else if (action == 59) {
            pushAction = -1
            news?.let {
                ViewUtils.shareNews(this, it)
            }
        } else if (action == 60) {
            pushAction = -1
            lifecycleScope.launch(Dispatchers.IO, block = PushListenTask(this, null))
        }
    }

    fun recordReadNews() {
        val value: News = news ?: return
        // Both jobs run in the view model's scope on IO, so they are not cancelled when this
        // activity is destroyed while the view model lives on.
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) { MarkReadNewsJob(viewModel, value).run() }
        val readNewsId = value.newsId
        val readObjType = value.objType
        // The reading report is launched only when the news has an id.
        if (readNewsId != null) {
            viewModel.viewModelScope.launch(
                Dispatchers.IO + CoroutineErrorHandler,
                block = ReadingReportTask(readNewsId, viewModel)
            )
        }
    }

    override fun onBackPressed() {
        // Web history is used only for a plain back: the WebView must be on screen and able to go
        // back. A right swipe sets homeBackPending, so it always leaves the page.
        if (!homeBackPending) {
            val currentFragment = contentFragment
            if (currentFragment is NewsContentWebFragment) {
                val webView = currentFragment.webView
                if (webView != null && webView.getGlobalVisibleRect(Rect()) && webView.canGoBack()) {
                    webView.goBack()
                    return
                }
            }
        }

        // Result code 50002 goes back to the caller, and NewsApplication's reading start time and
        // current ids are reset.
        setResult(50002)
        NewsApplication.readStartTime = 0L
        NewsApplication.currentAutoId = -1L
        NewsApplication.currentNewsId = -1L
        // The flag defaults to true on first use; a storage exception gives false, which skips the
        // prompt.
        val isFirst = try {
            MMKV.defaultMMKV().decodeBool("key_first_news_detail_back", true)
        } catch (e: Exception) {
            e.toString()
            false
        }
        var noticeDialogPosted = false
        if (isFirst) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // With notifications off, both first-back flags are cleared so the prompt is posted
            // once, and the leaving interstitial is skipped for this back.
            if (!notificationManager.areNotificationsEnabled()) {
                try {
                    MMKV.defaultMMKV().encode("key_first_news_detail_back", false)
                } catch (e: Exception) {
                    e.toString()
                }
                try {
                    MMKV.defaultMMKV().encode("key_first_weather_back", false)
                } catch (e: Exception) {
                    e.toString()
                }
                val event = ShowNoticePermissionDialogEvent(3)
                ViewModelStoreHolder.eventViewModel?.withSticky(false)?.post(
                    ShowNoticePermissionDialogEvent::class.java.name,
                    event
                )
                noticeDialogPosted = true
            }
        }
        if (!noticeDialogPosted) {
            // A right swipe sets swipeRightBack and homeBackPending together, so it always gets
            // the Swipe_Right placement; HomeBack is used only when homeBackPending is set without
            // swipeRightBack.
            if (swipeRightBack) {
                AdManager.showAd(
                    this,
                    "NewsDetail_Swipe_Right",
                    BackAdCallback
                )
            } else {
                val v = homeBackPending
                AdManager.showAd(
                    this,
                    if (v) "NewsDetails_HomeBack" else "NewsDetails_Back",
                    BackAdCallback
                )
            }
        }
        if (homeBackPending) {
            homeBackPending = false
        }
        swipeRightBack = false
        // The hook runs before super.onBackPressed, which closes the activity.
        onFinishRequested()
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // An orientation change is only recorded and returns early, so the night-mode check
            // runs only on later configuration changes where the orientation matches
            // lastOrientation.
            val orientation = newConfig.orientation
            if (lastOrientation != orientation) {
                lastOrientation = orientation
                return
            }
            // The page is rebuilt only when the system night mode differs from the nightMode
            // captured in initView. For example, nightMode false with UI_MODE_NIGHT_YES recreates
            // it; UI_MODE_NIGHT_UNDEFINED changes nothing.
            when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> if (!nightMode) {
                    recreate()
                }
                Configuration.UI_MODE_NIGHT_NO -> if (nightMode) {
                    recreate()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // drop this activity from the stack of open detail pages
        if (NewsNavigator.activities.size > 0) {
            val iterator = NewsNavigator.activities.iterator()
            while (iterator.hasNext()) {
                val activityWeakRef = iterator.next()
                val activity = activityWeakRef.get()
                if (activity != null && activity == this) {
                    activity.toString()
                    activity.isFinishing
                    iterator.remove()
                }
            }
        }
        // Once no detail page remains, the shared id map is emptied as well.
        if (NewsNavigator.activities.isEmpty()) {
            NewsNavigator.newsIds.clear()
        }

        val currentFragment = contentFragment
        // The WebView is destroyed and its reference cleared before super.onDestroy, so the
        // fragment keeps no destroyed view.
        if (currentFragment != null && currentFragment is NewsContentWebFragment) {
            currentFragment.webView?.apply {
                destroy()
            }
            currentFragment.webView = null
        }

        super.onDestroy()
        // Runs after super.onDestroy: the ad handle is released, the menu is dismissed, audio
        // focus is abandoned and the countdown is cancelled.
        bannerAd?.destroy()

        shareMenu?.dismissPop()
        audioManager?.abandonAudioFocus(audioFocusListener)
        audioManager = null
        countDownTimer?.cancel()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            // A touch inside any view tagged with one of the three ignore tags goes straight to
            // the views, even an ACTION_DOWN, so no swipe is tracked from that area.
            ev?.run {
                findViewById<View>(android.R.id.content)?.apply {
                    if (isTouchInside(this, this@run, "swipe_ignore_hot_detail_header_tag")) {
                        return super.dispatchTouchEvent(ev)
                    }
                    if (isTouchInside(this, this@run, "swipe_ignore_image_web_container_tag")) {
                        return super.dispatchTouchEvent(ev)
                    }
                    if (isTouchInside(this, this@run, "swipe_ignore_relate_news_tag")) {
                        return super.dispatchTouchEvent(ev)
                    }
                }

                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Records the start point and starts the long-press timer at
                        // ViewConfiguration's long-press timeout; longPressed is cleared at the
                        // start of the job.
                        downX = x
                        downY = y
                        longPressJob = lifecycleScope.launch {
                            longPressed = false
                            val longPressTimeout = ViewConfiguration.getLongPressTimeout()
                            delay(longPressTimeout.toLong())
                            longPressed = true
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Cancelling the job on release means longPressed is true only if the
                        // finger stayed down past the timeout.
                        longPressJob?.cancel(null)

                        if (longPressed) {
                            return super.dispatchTouchEvent(ev)
                        }
                        upX = x
                        upY = y
                        val deltaX = upX - downX
                        val deltaY = upY - downY

                        fun isNonHorSwipe(): Boolean {
                            // The angle is atan2(|dy|, |dx|) in degrees. For example, dx 200 and
                            // dy 100 give about 26.6°, which stays under 30 and with 200 ≥ 100 px
                            // counts as a swipe. dx 80 with dy 10 has a small angle but falls
                            // short of the distance.
                            val mSwipeAngle = Math.toDegrees(
                                atan2(
                                    abs(deltaY).toDouble(),
                                    abs(deltaX).toDouble()
                                ).toFloat().toDouble()
                            )
                            if (mSwipeAngle > this@NewsDetailActivity.swipeMaxAngle) {
                                return true
                            }
                            return false
                        }

                        if (isNonHorSwipe()) {
                            return super.dispatchTouchEvent(ev)
                        }
                        if (abs(deltaY) > abs(deltaX)) {
                            return super.dispatchTouchEvent(ev)
                        } else if (abs(deltaX) < this@NewsDetailActivity.swipeMinDistance) {
                            return super.dispatchTouchEvent(ev)
                        }

                        // A finger moving right to left is a left swipe. It needs a content
                        // fragment with news and then offers the "NewsDetail_Swipe_Left"
                        // interstitial.
                        if (downX > upX) { // left
                            lifecycleScope.launch {
                                val fragment = contentFragment
                                if (fragment != null && fragment.news != null) {
                                    var handled = false
                                    val listener = object : AdCallback {
                                        // A shown interstitial defers the read report to the next
                                        // onResume through pendingNews = 0.
                                        override fun onAdShow(info: OptAdInfo?) {
                                            pendingNews = 0
                                        }

                                        // When completion reports that no ad showed, the read
                                        // duration is reported at once, unless the screen is
                                        // locked; handled keeps this path to a single run for the
                                        // listener.
                                        override fun onAdComplete(isShow: Boolean) {
                                            if (!handled) {
                                                if (!isShow) {
                                                    val fragmentNews = fragment.news
                                                    if (fragmentNews != null) {
                                                        val context: Context = this@NewsDetailActivity
                                                        val keyGuardManager =
                                                            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                                        if (!KeyguardHelper.isLocked(keyGuardManager)) {
                                                            NewsNavigator.reportReadDuration(
                                                                this@NewsDetailActivity,
                                                                fragmentNews,
                                                                fromType,
                                                                searchKey,
                                                                newsAutoId,
                                                                fragment.resumeTime,
                                                                newsId,
                                                                categoryId
                                                            )
                                                        }
                                                    }
                                                }
                                                handled = true
                                            }
                                        }

                                        override fun onAdLoaded() {
                                        }

                                        override fun onAdClick(ecpm: Double, adPlatform: Int) {
                                        }

                                        override fun onAdReward(info: OptAdInfo?, reward: Int) {
                                        }
                                    }
                                    // If an interstitial cannot be shown, the close path runs at
                                    // once with isShow = false so the read duration is still
                                    // reported.
                                    AdManager.showAd(
                                        this@NewsDetailActivity,
                                        "NewsDetail_Swipe_Left",
                                        listener
                                    )
                                }
                            }
                        } else {
                            val keyGuardManager =
                                getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                            keyGuardManager.isKeyguardSecure
                            keyGuardManager.isKeyguardLocked
                            keyGuardManager.isDeviceLocked
                            keyGuardManager.isDeviceSecure

                            // The right swipe works only when the keyguard is not locked; both
                            // flags are set before onBackPressed so it skips web history and picks
                            // the Swipe_Right placement.
                            if (!keyGuardManager.isKeyguardLocked) {
                                lifecycleScope.launch {
                                    swipeRightBack = true
                                    homeBackPending = true
                                    onBackPressed()
                                }
                            }
                        }
                    }
                }
            }

            // Swipe handling only adds to normal dispatch: every event not returned earlier still
            // reaches the views. An exception is printed, and the event is then reported as not
            // handled.
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Compares the event's x and y with the tagged view's global visible rectangle; a missing
     * view, or one not on screen, gives false.
     */
    fun isTouchInside(contentView: View, ev: MotionEvent, tag: String): Boolean {
        contentView.findViewWithTag<View>(tag)?.apply {
            val viewRect = Rect()
            getGlobalVisibleRect(viewRect)
            if (viewRect.contains(ev.x.toInt(), ev.y.toInt())) {
                return true
            }
        }
        return false
    }

    fun setLikeShareVisible(visible: Boolean, view: View) {
        if (visible) {
            binding.likeShareView.visibility = View.VISIBLE
        } else {
            // GONE frees the bar's space; for fromType 11, the passed view is laid out again 500
            // ms later, and any Throwable from this is only printed.
            binding.likeShareView.visibility = View.GONE
            try {
                if (fromType == 11) {
                    binding.likeShareView.postDelayed(
                        { view.requestLayout() },
                        500L
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun startAdCountDown(timer: Long) {
        timerRunning = true
        news?.newsId
        // Ticks every 1000 ms and stores the time left. For example, a 45000 ms start leaves about
        // 30000 after 15 ticks; when it ends, the slot collapses.
        countDownTimer = object : CountDownTimer(timer, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                currentHideDelay = millisUntilFinished
            }

            override fun onFinish() {
                timerRunning = false
                hideAdContainer()
            }
        }.start()
    }

    fun hideAdContainer() {
        val layoutParams = binding.rlAd.layoutParams
        // Height 0 together with GONE collapses the slot, and showAdContainer undoes both.
        layoutParams.height = 0
        binding.rlAd.layoutParams = layoutParams
        binding.rlAd.visibility = View.GONE
    }

    fun showAdContainer() {
        binding.rlAd.visibility = View.VISIBLE
        val layoutParams = binding.rlAd.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.rlAd.layoutParams = layoutParams
    }

    override fun onPause() {
        super.onPause()

        val currentFragment = contentFragment
        // Web and HTML content get transient audio focus on the music stream while the page is
        // paused; onResume abandons it again.
        if (currentFragment != null && (currentFragment is NewsContentWebFragment || currentFragment is NewsContentHtmlFragment)) {
            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audioFocusListener = AudioFocusChangeListener()
            audioManager?.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }

        // The countdown stops, but currentHideDelay keeps the time left for the next onResume.
        timerRunning = false
        countDownTimer?.cancel()

        pausedState.value = true
        news?.newsId
    }

    override fun onResume() {
        super.onResume()
        pausedState.value = false
        val currentFragment = contentFragment
        if (currentFragment != null && (currentFragment is NewsContentWebFragment || currentFragment is NewsContentHtmlFragment)) {
            audioManager?.run {
                abandonAudioFocus(audioFocusListener)
                audioManager = null
            }
        }
        // Syncs lastOrientation with the real orientation, so onConfigurationChanged sees no
        // change unless it actually happens.
        lastOrientation = resources.configuration.orientation
        if (newsAutoId != 0L) {
            NewsApplication.currentAutoId = newsAutoId
            NewsApplication.currentNewsId = newsId
        }
        // Sends the read report that a shown left-swipe interstitial deferred, with the fragment's
        // own news id and category, then clears the marker so it is sent once.
        if (pendingNews == 0) {
            contentFragment?.let { fragment ->
                fragment.news?.let { news ->
                    NewsNavigator.reportReadDuration(
                        this,
                        news,
                        fromType,
                        searchKey,
                        newsAutoId,
                        fragment.resumeTime,
                        fragment.newsId,
                        fragment.categoryId
                    )
                }
            }
            pendingNews = -1
        }

        updateFanIcon(newsId)

        // The flag set by onDayNightChanged triggers one themed rebuild; it is cleared right after
        // the launch so later resumes skip it.
        val value = try {
            MMKV.defaultMMKV().decodeBool("change_daynight_news_detail_page", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (value) {
            AppConfig.themeSynced = false
            AppConfig.themeChanged = true
            AppDispatchers.appScope.launch { DayNightRecreateLambda(this@NewsDetailActivity)() }
            try {
                MMKV.defaultMMKV().encode("change_daynight_news_detail_page", false)
            } catch (e: Exception) {
                e.toString()
            }
        }

        // Ad-free users get the slot hidden. After the first request, each resume only continues
        // the countdown. Before it, a banner loads for non-video news, so a resume before the news
        // arrives loads no ad.
        if (AdManager.isAdFree()) {
            countDownTimer?.cancel()
            hideAdContainer()
        } else if (adRequested) {
            startAdCountDown(currentHideDelay)
        } else {
            news?.let { currentNews ->
                if (!AdManager.isAdFree() && !currentNews.isVideoNews) {
                    loadBannerAd(false)
                    adRequested = true
                    startAdCountDown(currentHideDelay)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The retained view model would hand its last values to the observers of the rebuilt page;
        // after clearing, those observers get null instead of the old news.
        viewModel.fullNewsResult.value = null
        viewModel.fullNews.value = null
    }

    fun openContentFragment() {
        val fromEvent = eventFrom
        // The tag joins both ids, for example "NewsContentFragment_12_345", so a rebuilt page
        // finds the fragment it added before.
        val currentTag = "NewsContentFragment_" + newsAutoId + "_" + newsId
        try {
            contentFragment = supportFragmentManager.findFragmentByTag(currentTag) as BaseNewsContentFragment<*>?
            if (contentFragment != null) {
                // A fragment already under this tag is put back into the container instead of
                // creating a second one.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, contentFragment!!)
                    .commitAllowingStateLoss()
            } else {
                val arguments = Bundle().apply {
                    putString("INTENT_KEY_FCM_NOTICE_TYPE", pendingReportType)
                    putLong("news_auto_id", newsAutoId)
                    putLong("news_news_id", newsId)
                    putInt("INTENT_KEY__PUSH_ACTION", pushAction)
                    putParcelable("INTENT_KEY_HTML_LINK_EVENT", htmlLinkEvent)
                    putString("news_event_from", fromEvent)
                    putInt("category_id_key", categoryId)
                    putInt("news_from", fromType)
                    putParcelable(
                        "news_req_param_bean",
                        intent.getParcelableExtra("news_req_param_bean")
                    )
                    putLong("news_from_new_id", intent.getLongExtra("news_from_new_id", 0))
                    putString("news_search_key", searchKey)
                }
                // With no news yet, nothing is added; a later call once the news is set creates
                // the fragment.
                val currentNews = news
                if (currentNews != null) {
                    // With no link, or with a link when full content is both allowed for the news
                    // and enabled, the fragment follows the content kind: HTML (with the progress
                    // bar), web style, or native. Otherwise the native fragment is used. For
                    // example, a linked news with isShowFullContent true but full content disabled
                    // gets NewsContentFragment.
                    val fragment: BaseNewsContentFragment<*> = if (currentNews.linkUrlEmpty()) {
                        if (currentNews.isContentHtml) {
                            binding.loadBar.visibility = View.VISIBLE
                            NewsContentHtmlFragment()
                        } else if (currentNews.isWebStyle) {
                            NewsContentWebFragment()
                        } else {
                            NewsContentFragment()
                        }
                    } else if (currentNews.isShowFullContent && Analytics.isFullContentEnabled()) {
                        if (currentNews.isContentHtml) {
                            binding.loadBar.visibility = View.VISIBLE
                            NewsContentHtmlFragment()
                        } else if (currentNews.isWebStyle) {
                            NewsContentWebFragment()
                        } else {
                            NewsContentFragment()
                        }
                    } else {
                        NewsContentFragment()
                    }
                    contentFragment = fragment
                    fragment.arguments = arguments
                    // commitAllowingStateLoss does not throw after onSaveInstanceState; the
                    // transaction may then be lost if the state is restored.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container_view, fragment, currentTag)
                        .commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empty here; runs before the page closes through back, home or a right swipe.
     */
    open fun onFinishRequested() {}

    /** Shows the news' reactions and comment count on the like and share bar again. */
    fun refreshReactions() {
        // Does nothing while news is null.
        news?.let { LikeShareView.bindNews(binding.likeShareView, it) }
    }

    /** The interstitial offered when the page is left: nothing is left to do once it closes. */
    object BackAdCallback : AdCallback {
        override fun onAdComplete(shown: Boolean) {}
        override fun onAdShow(info: OptAdInfo?) {}
        override fun onAdReward(info: OptAdInfo?, amount: Int) {}
        override fun onAdLoaded() {}
        override fun onAdClick(ecpm: Double, platformId: Int) {}
    }

    companion object {
        /** The property that the Delegates.observable above declares (isFavorite). */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(NewsDetailActivity::isFavorite)
    }
}
