package com.telrenia.android.localnews.ui

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.main.listeners.ExpandableHeightAnimatorListener
import app.main.listeners.LocationSubscribeHandler
import app.main.listeners.MainInitTask
import app.main.listeners.NavBottomEventRunnable
import app.main.listeners.fcmTokenCheckCoroutine
import kotlinx.coroutines.coroutineScope
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import kotlinx.coroutines.Dispatchers
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.callbacks.RewardHintPopup
import app.dimen.UpdateChecker
import app.dimen.ViewUtils
import app.dispatch4.UiEventHandler2
import app.lambdas.DispatchFunction0
import app.main.listeners.ActivityActionHandler
import app.main.listeners.MainDeepLinkLambda
import app.main.listeners.MainNoticeTipLambda
import app.main.listeners.MainTabSwitchLambda
import app.main.listeners.RefreshBackHandler
import app.main.listeners.RefreshEventHandler
import app.main.listeners.RewardsReviewHandler
import app.main.listeners.TaskNewsHandler
import app.notice.EventDispatcher
import app.task.ensureUserPoints
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.GoogleReviewEvent
import com.telrenia.android.localnews.core.eventbus.HistoryTodayDialogEvent
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.core.eventbus.OpenMainVideoEvent
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.core.eventbus.TaskCompleteEvent
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.UpgradedDialogFragment
import deeplink.SuspendingBase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.ui.dialog.GoogleReviewDialogFragment
import android.view.ViewGroup
import app.ui.base.BaseDialogActivity
import androidx.fragment.app.Fragment
import app.binding.ActivityMainBinding
import app.dimen.DialogManager
import app.popup.DeepLinkNewsPop
import app.home.NewsViewModel
import androidx.activity.viewModels
import app.popup.RecommendNewsPop
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.NewsApplication

/**
 * The main screen: the bottom tabs (news, local, video, post, me) and the fragment each tab hosts.
 * The current tab's fragment class name is [currentTag], its page name [currentPageName].
 */
class MainActivity : BaseDialogActivity<ActivityMainBinding>() {

    /** Counts back presses: 1 returns to the news tab, 2 shows the exit hint, 3 finishes. */
    var tabIndex = 0

    /** True until the first tab has been shown. */
    var firstLoadPending = true

    /** The dialogs and popups the main screen shows one after another. */
    @JvmField val dialogQueue = DialogManager()

    /** Whether the Me tab shows its dot while there are no unread notices (the city was not chosen there). */
    var showMeBadge = false

    /**
     * The turning arrow a feed tab shows in place of its icon while its feed refreshes; its
     * animator (app/main/listeners/ExpandableHeightAnimatorListener, case 0) turns it.
     */
    var refreshIcon: RefreshIcon? = null

    /** The popup shown over the tabs (the post menu or the reward hint); opening the post screen closes it. */
    var menuPopup: PopupWindow? = null

    /** A guide popup the main screen shows; while it is set, the reward hint waits for the dialog queue. */
    var guidePopup: PopupWindow? = null

    /** The rate dialog built for this round of the dialog queue (initDialogs), if any. */
    var rateDialog: RateDialogFragment? = null

    /** The dialog about what an update brought, built for this round of the dialog queue, if any. */
    var upgradedDialog: UpgradedDialogFragment? = null

    /** The update check at start (DispatchFunction0 case 13): the dialog queue is built when it ends. */
    val activityResultHandler = lazy { DispatchFunction0(this, 13)() as UpdateChecker }

    /** The Google review dialog built for this round of the dialog queue (initDialogs), if any. */
    var googleReviewDialog: GoogleReviewDialogFragment? = null

    /** True until a round of the dialog queue has considered the home-screen shortcut prompt (once per screen). */
    var isBottomNavEnabled = true

    /** Set when this round of the dialog queue holds a deep link's dialog or popup. */
    var isFirstLoadDone = false

    /** The news of the last deep-link popup queued; it is not offered again while that news is open. */
    var lastDeepLinkNewsId: Long? = null

    /** Set while the main screen comes back from a screen of its own (no ad-block guide is queued then). */
    var skipAdOnResume = false

    /** Set once the dialog queue has been built (initDialogs). */
    var dialogsInitialized = false

    /** Dialogs may show while the screen is started and not closing. */
    val isDialogAllowed: Boolean
        get() = !isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** Feed tabs that show the refresh arrow in place of their icon, with their own icon: reselecting one refreshes its feed. */
    private val refreshTabs = HashMap<Int, Drawable?>()

    /** Turns [refreshIcon] (ExpandableHeightAnimatorListener case 0). */
    private var refreshAnimator: ValueAnimator? = null

    /** The news tab's fragment, once the tab has shown it. */
    val newsFragment: NewsFragment?
        get() = supportFragmentManager.findFragmentByTag(TAB_FRAGMENTS[R.id.navigation_news]) as NewsFragment?

    /** The local tab's fragment, once the tab has shown it. */
    val mainLocalFragment: MainLocalFragment?
        get() = supportFragmentManager.findFragmentByTag(TAB_FRAGMENTS[R.id.navigation_local]) as MainLocalFragment?

    /** The Me tab's fragment, once the tab has shown it. */
    val meFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag(TAB_FRAGMENTS[R.id.navigation_me])

    /** The news view model the main screen shares with its feed tabs (deep-linked news, first page, exit hint). */
    val mainViewModel by viewModels<NewsViewModel>()

    /** The recommended-news popup offered when the user comes back to the home tab (EventCallback 13). */
    var pendingPopup: RecommendNewsPop? = null

    /** The popup of a deep-linked news item, queued among the main screen's dialogs. */
    var deepLinkHandler: DeepLinkNewsPop? = null

    /** Shows the pending recommended-news popup under the screen, once it holds a news item and is not showing. */
    fun showPendingPopup() {
        val popup = pendingPopup ?: return
        if (popup.news != null && !isFinishing && !isDestroyed && !popup.isShowing) {
            popup.showAsDropDown(binding.rootLayout)
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    /** The tabs are set up in onCreate, which reads the saved tab. */
    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            switchTab(item.itemId, true)
            true
        }
        binding.bottomNavigation.setOnItemReselectedListener { item -> onTabReselected(item.itemId) }
        observeEvents()
        binding.root.post(NavBottomEventRunnable(this, 1))
        onBackPressedDispatcher.addCallback(this, true, RefreshBackHandler(this, 1))
        mainViewModel.hotWordLiveData.observe(this) { TaskNewsHandler(this, 1)(it) }
        mainViewModel.showExitHint.observe(this) { show ->
            if (show) Toast.makeText(this, R.string.App_Exit_Hint, Toast.LENGTH_SHORT).show()
        }
        ViewUtils.setOnClick(binding.taskBinding.actionCard, ActivityActionHandler(this, 0))
        ViewUtils.setOnClick(binding.taskBinding.taskLayout, RewardsReviewHandler(this, 0))
        activityResultHandler.value.checkUpdate()
        val selected = savedInstanceState?.getInt(KEY_SELECTED_TAB) ?: R.id.navigation_news
        binding.bottomNavigation.selectedItemId = selected
        switchTab(selected, false)
        if (savedInstanceState == null) push.NotificationIntents.openNews(this, intent)
    }

    /** A push tapped while the main screen runs (singleTask) comes here: its news opens as from onCreate. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        push.NotificationIntents.openNews(this, intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED_TAB, binding.bottomNavigation.selectedItemId)
    }

    override fun onDestroy() {
        refreshAnimator?.cancel()
        refreshAnimator = null
        super.onDestroy()
    }

    /**
     * Shows the fragment of the tab [itemId], creating it on first use and hiding the others.
     * [fromUser] is true for a tap on the tab bar.
     */
    fun switchTab(itemId: Int, fromUser: Boolean) {
        firstLoadPending = false
        currentPageName = pageName(itemId)
        val fragment = tabFragment(itemId) ?: return
        val tag = fragment.javaClass.name
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filter { it !== fragment && it.isAdded }.forEach { transaction.hide(it) }
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(binding.fragmentContainer.id, fragment, tag)
        }
        transaction.commitNowAllowingStateLoss()
        currentTag = tag
        refreshTaskViews()
    }

    /**
     * The fragment a tab hosts, found by its tag or newly created; null for a tab whose fragment
     * class is not part of this build (its page stays empty).
     */
    private fun tabFragment(itemId: Int): Fragment? {
        val name = TAB_FRAGMENTS[itemId] ?: return null
        supportFragmentManager.findFragmentByTag(name)?.let { return it }
        return try {
            supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        } catch (e: Fragment.InstantiationException) {
            null
        }
    }

    /**
     * The Me tab's badge: the number of unread notices when there are any, else a dot while
     * [showMeBadge], else none.
     */
    fun setupMeBadge(noticeCount: Int) {
        val badge = binding.bottomNavigation.getOrCreateBadge(R.id.navigation_me)
        when {
            noticeCount > 0 -> {
                badge.number = noticeCount
                badge.isVisible = true
            }
            showMeBadge -> {
                badge.clearNumber()
                badge.isVisible = true
            }
            else -> badge.isVisible = false
        }
    }

    /**
     * The history-today dialog's turn is over (the news home shows its own tip, or none today):
     * it leaves the dialog queue, or closes if it shows, and the next dialog follows.
     */
    fun dismissHistoryDialog() {
        val isHistoryDialog = { item: Any? -> item?.javaClass?.simpleName == "HistoryTodayDialogFragment" }
        dialogQueue.queue.removeAll(isHistoryDialog)
        if (isHistoryDialog(dialogQueue.current)) {
            dialogQueue.dismissCurrent()
        } else {
            dialogQueue.showNext()
        }
    }

    /** The main screen's start-up work off the main thread (NavBottomEventRunnable 1): the active-day and Home_Show events, then the push token check. */
    suspend fun runBackgroundTask() = coroutineScope {
        MainInitTask(this@MainActivity)(this)
        fcmTokenCheckCoroutine()
    }

    /** The app events the main screen answers while it exists. */
    private fun observeEvents() {
        val events = ViewModelStoreHolder.eventViewModel ?: return
        val observe = { event: Class<*>, handler: (Any?) -> Any? ->
            events.observeEvent(this, event.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false, handler)
        }
        observe(LocationModifyOpenEvent::class.java, LocationSubscribeHandler(this, 0))
        observe(SubscribeEvent::class.java, LocationSubscribeHandler(this, 1))
        // The history tip waits for the main screen's next pass (ActivityActionHandler 1: its pre-draw);
        // under the queue's empty history window nothing changes on it, so a layout pass is asked for.
        observe(HistoryTodayDialogEvent::class.java) { ActivityActionHandler(this, 1)(it); binding.root.requestLayout() }
        observe(GoogleReviewEvent::class.java, RewardsReviewHandler(this, 1))
        observe(DayNightEvent::class.java, UiEventHandler2(this, 7))
        observe(RefreshResetEvent::class.java, RefreshBackHandler(this, 0))
        observe(RefreshEndEvent::class.java, RefreshEventHandler(this, 0))
        observe(NewLocalNewsEvent::class.java, RefreshEventHandler(this, 1))
        observe(TaskCompleteEvent::class.java, TaskNewsHandler(this, 0))
        observe(SwitchNavBottomEvent::class.java, MainTabSwitchLambda(this, 0))
        observe(LoadDeepLink::class.java, MainDeepLinkLambda(this, 0))
        // The notice tip is a dialog: a post made while the post screen covers this one shows it once this screen is in front again.
        observe(PostUserContentEvent::class.java) { lifecycleScope.launch { withResumed { MainNoticeTipLambda(this@MainActivity, 0)(it) } } }
        observe(OpenMainVideoEvent::class.java, EventDispatcher(this, 6))
        observe(RestartAppCommand::class.java, app.dispatch4.ActionHandler(this, 8))
    }

    /** Builds the queue of the main screen's start-up dialogs and shows it (MainActivityShowDialogs). */
    fun initDialogs() {
        MainActivityShowDialogs(0, this, MainActivity::class.java, "initDialogs", "initDialogs()V", 0)()
    }

    /**
     * A deep link to a news item: its popup is made ready ([deepLinkHandler]) and the item is asked
     * from the server; the answer comes back as a LoadDeepLink event, which shows it in the popup
     * (MainDeepLinkLambda case 0). The stored link is used once.
     */
    fun initNewsOpenHandler() {
        val data = SuspendingBase.deepLinkCache.current() ?: return
        SuspendingBase.deepLinkCache.clear()
        deepLinkHandler = DeepLinkNewsPop(this).also { it.dialogManager = dialogQueue }
        isFirstLoadDone = true
        lifecycleScope.launch(Dispatchers.IO) {
            val params = HashMap<String, Any>(data.parameterMap)
            params["deep_link"] = data.deepLink
            params["channel"] = data.apiType()
            val news = try {
                NewsApiHolder.apiService?.fetchDeepLinkNews(params)?.body()?.data?.news
            } catch (e: Exception) {
                e.toString()
                null
            }
            ViewModelStoreHolder.eventViewModel
                ?.postEvent(false, LoadDeepLink::class.java.name, LoadDeepLink(news != null, news))
        }
    }

    /** A task was completed: a reward it left is offered in the hint over the task card ([source]: where it was done). */
    fun handleTaskComplete(@Suppress("UNUSED_PARAMETER") source: Int) {
        lifecycleScope.launch(Dispatchers.IO) { newIntentTaskCard(this@MainActivity) }
    }

    /** The floating task card shows on the feed tabs; its dot is brought up to date. */
    fun refreshTaskViews() {
        binding.taskBinding.root.isVisible = isFeedPage()
        updateGiftView()
    }

    /** The task card's dot: hidden only once the points condition holds and no reward is left unclaimed. */
    fun updateGiftView() {
        lifecycleScope.launch(Dispatchers.IO) {
            val pointsReached = ensureUserPoints()
            val unclaimed = RewardHintPopup.hasUnclaimedReward()
            withContext(Dispatchers.Main) {
                binding.taskBinding.iconDot.isVisible = !pointsReached || unclaimed
            }
        }
    }

    /**
     * Shows the queued dialogs (the next one, unless one shows), when dialogs are allowed;
     * [restart] first forgets an item that no longer shows (the screen came back).
     */
    fun tryShowDialogs(restart: Boolean) {
        if (!isDialogAllowed) return
        if (restart && dialogQueue.current == null) dialogQueue.isShowing = false
        dialogQueue.showNext()
    }

    /**
     * The current feed tab's refresh arrow: [state] 1 shows it in place of the tab's icon (the feed
     * was scrolled down; reselecting the tab refreshes it), turned in once when [animate]; 0 gives
     * the tab its own icon back.
     */
    fun refreshTab(state: Int, animate: Boolean) {
        val itemId = binding.bottomNavigation.selectedItemId
        if (itemId !in FEED_TABS) return
        if (state == 0) {
            resetMenuItem(itemId)
            return
        }
        val item = binding.bottomNavigation.menu.findItem(itemId) ?: return
        if (itemId !in refreshTabs) {
            val arrow = ContextCompat.getDrawable(this, R.drawable.icon_refresh) ?: return
            refreshTabs[itemId] = item.icon
            val icon = RefreshIcon(arrow)
            item.icon = icon
        }
        if (animate) {
            refreshIcon = item.icon as? RefreshIcon
            turnRefreshIcon(false)
        }
    }

    /** The news tab's refresh is over: its own icon again. */
    fun setHomeMenuItem() = resetMenuItem(R.id.navigation_news)

    /** The local tab's refresh is over: its own icon again. */
    fun setMainLocalMenuItem() = resetMenuItem(R.id.navigation_local)

    /** The post tab's refresh is over: its own icon again. */
    fun setPostMenuItem() = resetMenuItem(R.id.navigation_post)

    private fun resetMenuItem(itemId: Int) {
        val icon = refreshTabs.remove(itemId) ?: return
        val item = binding.bottomNavigation.menu.findItem(itemId)
        if (refreshTabs.isEmpty() || item?.icon === refreshIcon) {
            refreshAnimator?.cancel()
            refreshAnimator = null
            refreshIcon = null
        }
        item?.icon = icon
    }

    /** A tap on the tab already shown: the news tab refreshes its feed while its arrow shows, turning until it ends. */
    private fun onTabReselected(itemId: Int) {
        if (itemId != R.id.navigation_news || itemId !in refreshTabs) return
        refreshIcon = binding.bottomNavigation.menu.findItem(itemId)?.icon as? RefreshIcon
        turnRefreshIcon(true)
        ViewModelStoreHolder.eventViewModel
            ?.postEvent(false, RefreshHomeEvent::class.java.name, RefreshHomeEvent())
    }

    /** Turns the refresh arrow once, or until the refresh ends when [repeat]. */
    private fun turnRefreshIcon(repeat: Boolean) {
        refreshAnimator?.cancel()
        refreshAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 600L
            interpolator = LinearInterpolator()
            if (repeat) repeatCount = ValueAnimator.INFINITE
            addUpdateListener(ExpandableHeightAnimatorListener(this@MainActivity, 0))
            start()
        }
    }

    private fun pageName(itemId: Int): String = when (itemId) {
        R.id.navigation_local -> "Local"
        R.id.navigation_video -> "Video"
        R.id.navigation_post -> "Post"
        R.id.navigation_me -> "Me"
        else -> "Home"
    }

    /** A tab icon drawn turned by [rotation] degrees about its centre. */
    class RefreshIcon(private val icon: Drawable) : Drawable() {
        var rotation = 0f

        override fun draw(canvas: Canvas) {
            canvas.save()
            canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY())
            icon.bounds = bounds
            icon.draw(canvas)
            canvas.restore()
        }

        override fun getIntrinsicWidth(): Int = icon.intrinsicWidth

        override fun getIntrinsicHeight(): Int = icon.intrinsicHeight

        override fun setAlpha(alpha: Int) {
            icon.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            icon.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    companion object PushIntentFactory {
        private const val KEY_SELECTED_TAB = "key_selected_tab"

        /** The fragment class each bottom tab hosts. */
        private val TAB_FRAGMENTS = mapOf(
            R.id.navigation_news to "com.telrenia.android.localnews.ui.home.NewsFragment",
            R.id.navigation_local to "com.telrenia.android.localnews.ui.home.MainLocalFragment",
            R.id.navigation_video to "com.telrenia.android.localnews.ui.home.video.HomeVideoFragment",
            R.id.navigation_post to "com.telrenia.android.localnews.ui.post.PostFeedFragment",
            R.id.navigation_me to "com.telrenia.android.localnews.ui.home.MeFragment",
        )

        /** The class name of the fragment the current tab shows. */
        @JvmStatic
        var currentTag: String = ""

        /** The page name of the current tab (Home, Local, Video, Post, Me), as analytics report it. */
        @JvmStatic
        var currentPageName: String = "Home"

        /** Whether the current tab shows a news feed: the news, local or post tab. */
        @JvmStatic
        fun isFeedPage(): Boolean = currentTag in FEED_TABS.map { TAB_FRAGMENTS[it] }

        private val FEED_TABS = listOf(R.id.navigation_news, R.id.navigation_local, R.id.navigation_post)

        /** Set while opening news from the main screen is put off (a dialog comes first). */
        @JvmStatic
        var isNewsNavPending = false

        /**
         * Launch sources (intent_param_from) that are a push or the notification bar: opened from a
         * notification rather than from the launcher, a widget or a shortcut.
         */
        private val PUSH_SOURCES = setOf(
            1, 2, 3, 4, 5, 6, 7, 12, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24, 26, 29,
            30, 31, 32, 33, 34, 35, 36, 100016
        )

        @JvmStatic
        fun isPushFromSource(intent: Intent?): Boolean =
            intent != null && intent.getIntExtra(EXTRA_FROM, -1) in PUSH_SOURCES

        /** Whether the intent carries the click parameter of a server push. */
        @JvmStatic
        fun hasServerPushType(intent: Intent?): Boolean =
            intent != null && intent.hasExtra(EXTRA_CLICK)

        /** Opens the main screen on the news [newsId] of [objType], from the push source [from]. */
        @JvmStatic
        fun buildNewsIdIntent(from: Int, newsId: Long, objType: Int, styleCode: String, action: String): Intent =
            mainIntent(from, action, styleCode)
                .putExtra(EXTRA_NEWS_ID, newsId)
                .putExtra(EXTRA_OBJ_TYPE, objType)

        /** Opens the main screen for the server push [pushId] of the source [from]. */
        @JvmStatic
        fun buildSimplePushIntent(from: Int, action: String, pushId: String, styleCode: String): Intent =
            mainIntent(from, action, styleCode).putExtra(EXTRA_PUSH_ID, pushId)

        /** Opens the main screen for a local notification of the source [from]. */
        @JvmStatic
        fun pushIntent(from: Int, objType: Int, pushId: String?, newsId: Long, autoId: Long, action: String): Intent =
            mainIntent(from, action, "")
                .putExtra(EXTRA_OBJ_TYPE, objType)
                .putExtra(EXTRA_PUSH_ID, pushId ?: "")
                .putExtra(EXTRA_NEWS_ID, newsId)
                .putExtra(EXTRA_NEWS_AUTO_ID, autoId)

        private fun mainIntent(from: Int, action: String, styleCode: String): Intent {
            val context: Context = NewsApplication.getContext()
            return Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_PUSH_ACTION, action)
                .putExtra(EXTRA_STYLE_CODE, styleCode)
        }

        const val EXTRA_FROM = "intent_param_from"
        const val EXTRA_CLICK = "intent_param_click"
        const val EXTRA_NEWS_ID = "news_id"
        const val EXTRA_NEWS_AUTO_ID = "news_auto_id"
        const val EXTRA_OBJ_TYPE = "obj_type"
        const val EXTRA_PUSH_ID = "push_id"
        const val EXTRA_PUSH_ACTION = "push_action"
        const val EXTRA_STYLE_CODE = "push_style_code"
    }
}
