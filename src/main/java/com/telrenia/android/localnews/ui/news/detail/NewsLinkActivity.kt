/*
 * Shows a web page in a dialog-style activity, opened in one of several browser modes that decide
 * which toolbar actions, interaction bar and scroll behavior appear. The companion builders put
 * the mode, URL, optional id and banner flag into the intent. beforeSetup reads the mode, then
 * initView creates the NewsWebView and calls handleIntent, which loads the URL and, in mode 1,
 * fetches the news record on the IO dispatcher. Font size, like and comment counts and the trip
 * back home are handled by posting and observing events on the shared event view model. Lifecycle
 * callbacks pause and resume the web view and banner, time reading for analytics in mode 1, and
 * start the pulsing "more news" button.
 */
package com.telrenia.android.localnews.ui.news.detail

import app.dimen.CoroutineErrorHandler
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import app.ui.base.BaseDialogActivity

import com.google.gson.internal.g_2
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.MainForyouEvent
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.core.eventbus.TaskCompleteEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.ui.ad.BannerAdContainer.Companion.showBanner
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV

import databinding.ActionMenuBinding
import app.binding.ErrorStateBinding
import app.binding.NewsLinkBinding

import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.newsdetail.NewsLinkBackCallback
import app.newsdetail.NewsLinkErrorHandler
import app.newsdetail.NewsLinkProgressListener
import app.newsdetail.NewsLinkViewStubListener
import app.newsdetail.ScrollChangeListener

import app.popup.CommonToolbarPop

import app.repository.NewsRepository

import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds

import app.dimen.Analytics
import app.dimen.Logger2
import app.dimen.ViewUtils
import app.dimen.click

class NewsLinkActivity : BaseDialogActivity<NewsLinkBinding>() {

    companion object {
        /** The browser mode of a page opened with none (INTENT_KEY_BROWSER_MODE missing). */
        const val NO_MODE = 0

        /**
         * Builds but does not start the intent for a news item: mode 1, the news link as URL and
         * its newsId, which handleIntent later uses to load the full record.
         */
        @JvmStatic
        fun newIntent(context: Context, news: News, showBannerAd: Boolean): Intent {
            return Intent(context, NewsLinkActivity::class.java).apply {
                putExtra("INTENT_KEY_BROWSER_MODE", 1)
                putExtra("INTENT_KEY_BROWSER_URL", news.linkUrl)
                putExtra("INTENT_KEY_SHOW_BEFORE_AD", showBannerAd)
                putExtra("INTENT_KEY_ID", news.newsId)
            }
        }

        /**
         * Starts mode 6 for a plain link; the before-ad flag is explicitly false, so handleIntent
         * hides the banner for every link opened this way.
         */
        @JvmStatic
        fun openLink(context: FragmentActivity, linkUrl: String) {
            val intent = Intent(context, NewsLinkActivity::class.java).apply {
                putExtra("INTENT_KEY_BROWSER_MODE", 6)
                putExtra("INTENT_KEY_BROWSER_URL", linkUrl)
                putExtra("INTENT_KEY_SHOW_BEFORE_AD", false)
            }
            context.startActivity(intent)
        }

        /**
         * Mode 2 passes the video id under the URL key and sets no ad flag, so the banner stays on
         * unless that value contains "youtube".
         */
        @JvmStatic
        fun openVideo(context: Context, videoId: String) {
            val intent = Intent(context, NewsLinkActivity::class.java).apply {
                putExtra("INTENT_KEY_BROWSER_MODE", 2)
                putExtra("INTENT_KEY_BROWSER_URL", videoId)
            }
            context.startActivity(intent)
        }

        /**
         * Mode 3 falls into the else branch of initView, which hides the menus and turns off the
         * scroll listener; the service id is widened to Long to match getLongExtra.
         */
        @JvmStatic
        fun openService(context: Context, service: LocalService) {
            val intent = Intent(context, NewsLinkActivity::class.java).apply {
                putExtra("INTENT_KEY_BROWSER_MODE", 3)
                putExtra("INTENT_KEY_BROWSER_URL", service.jumpUrl)
                putExtra("INTENT_KEY_ID", service.id.toLong())
            }
            context.startActivity(intent)
        }
    }

    /**
     * Read once from the launching intent in beforeSetup; handleIntent does not re-read it, so a
     * new intent keeps the old mode.
     */
    var browserMode = 0
    var isLoading = false
    var loadJob: CommonToolbarPop? = null
    var pageState: Job? = null
    var webView: NewsWebView? = null
    var pageCount = 0
    var fontDialog: TypeFaceFontDialogFragment? = null
    var scaleAnimator: AnimatorSet? = null
    val newsRepository = NewsRepository

    /**
     * Zero means no news id was passed, and handleIntent then skips the repository lookup.
     */
    var newsId = 0L
    var news: News? = null
    /**
     * Empty when the intent had no URL; handleIntent then loads nothing and leaves the toolbar
     * title untouched.
     */
    var browserUrl = ""

    /**
     * Set only in onResume for mode 1 and cleared in onPause, so each resume-to-pause span is
     * timed and logged once.
     */
    var readTimerRunning = false
    var startTime = System.currentTimeMillis()
    var adShown = false

    /**
     * Starts true and is recomputed by handleIntent; onResume, onPause and onDestroy touch the
     * banner only while it holds.
     */
    var showBannerAd = true
    var showInteraction = true
    @JvmField
    var interactionJob: ErrorStateBinding? = null

    /**
     * Cleared by initView for modes other than 1, 2, 5 and 6, which skips both the web view scroll
     * listener and the button pulse in onResume.
     */
    var showScrollListener = true
    /**
     * When set, onResume sends the home action and returns before resuming the web view or banner.
     */
    var homeOnResume = false
    var finishOnResume = false
    /**
     * Guard for finishOnce so that finish() runs at most once however many paths ask for it.
     */
    var finishing = false
    /**
     * Makes sendHomeAction a one-shot per activity instance; the flag is never reset.
     */
    var homeActionSent = false

    /**
     * The stored size step comes from MMKV under "news_content_font_gear", with 2 used both when
     * the key is absent and when reading throws.
     */
    var fontGear = try {
        MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
    } catch (e: Exception) {
        e.toString()
        2
    }
        set(value) {
            // The change event is posted only for a new value, but setFontGear below runs on every
            // assignment, so re-applying the same gear still updates the current web view.
            if (field != value) {
                val event = NewsFontChangeEvent()
                ViewModelStoreHolder.eventViewModel?.postEvent(
                    false,
                    NewsFontChangeEvent::class.java.name,
                    event
                )
                field = value
            }
            NewsWebView.setFontGear(value, webView)
        }

    // Pulses the "more news" button, re-posting itself until the count passes 10
    fun startScaleAnimation(count: Int) {
        if (isFinishing || isDestroyed) {
            return
        }
        try {
            // Five evenly spaced keyframes over 1500 ms: grows to 1.1 in the first 375 ms, shrinks
            // back by 750 ms, then holds at 1 for the rest.
            val objectAnimatorX = ObjectAnimator.ofFloat(
                binding.actionMoreNews, View.SCALE_X,
                1f, 1.1f, 1f, 1f, 1f
            )
            val objectAnimatorY = ObjectAnimator.ofFloat(
                binding.actionMoreNews, View.SCALE_Y,
                1f, 1.1f, 1f, 1f, 1f
            )
            // Twenty repeats means each animator plays 21 times, about 31.5 seconds per call at
            // 1500 ms each.
            objectAnimatorX.repeatCount = 20
            objectAnimatorY.repeatCount = 20
            scaleAnimator = AnimatorSet().apply {
                play(objectAnimatorX).with(objectAnimatorY)
            }
            scaleAnimator?.interpolator = LinearInterpolator()
            scaleAnimator?.duration = 1500L
            scaleAnimator?.start()
            // The listener is added after start(), which still works because the end callback only
            // fires once all repeats finish.
            scaleAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (!isFinishing && !isDestroyed) {
                        // Starting from 0 in onResume, calls with counts 0 through 11 run; the run
                        // with count 11 ends here, giving 12 runs, each followed by a 1.5 s gap.
                        if (count > 10) {
                            return
                        }
                        binding.actionMoreNews.postDelayed({
                            startScaleAnimation(count + 1)
                        }, 1500)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * The body only replays the gift animation once in lifecycleScope, so every event observer and
     * button that calls it simply retriggers that animation.
     */
    fun refreshInteraction() {
        binding.run {
            lifecycleScope.launch {
                ViewUtils.playAnimation(1, actionMenu.lottieGift)
            }
        }
    }

    override fun initData() {
        // Shares the current browserUrl as plain text through the system chooser, with no chooser
        // title.
        mToolbarBinding.actionRightMainMenu.click {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, browserUrl)
            }
            startActivity(Intent.createChooser(shareIntent, null))
        }

        // The font dialog returns its choice under "type_font_gear"; if that key is missing the
        // current gear is applied again, which sends no change event.
        supportFragmentManager.setFragmentResultListener(
            "typeface_font_request_key",
            this
        ) { _, result ->
            applyFontGear(result.getInt("type_font_gear", fontGear))
        }

        // Sticky observer, so a TaskCompleteEvent posted before this activity subscribed still
        // triggers a refresh.
        ViewModelStoreHolder.eventViewModel?.observeStickyEvent(
            this@NewsLinkActivity,
            TaskCompleteEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            refreshInteraction()
        }

        // Comment count and like/share updates are delivered from CREATED onward, so they also
        // arrive while the activity is paused or stopped.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this@NewsLinkActivity,
            CommentListActivityUpdateCommentCountEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            refreshInteraction()
        }

        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this@NewsLinkActivity,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            refreshInteraction()
        }
    }

    override fun initView() {
        binding.run {
            stubError.setOnInflateListener(NewsLinkViewStubListener(this@NewsLinkActivity))
            // Waits for the first pre-draw so resources are ready, then caps the title at half the
            // screen width, e.g. 540 px on a 1080 px screen.
            mToolbarBinding.bgTitle.let { textView ->
                textView.doOnPreDraw {
                    textView.maxWidth = resources.displayMetrics.widthPixels / 2
                }
            }
            // The web view is created in code and placed in the content container at full size
            // before handleIntent, which needs it to load the URL.
            webView = NewsWebView(this@NewsLinkActivity).apply {
                content.addView(
                    this, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
            // Must run before the mode branch, because in mode 1 that branch reads news, which
            // handleIntent starts loading.
            handleIntent(intent)
            onBackPressedDispatcher.addCallback(
                this@NewsLinkActivity,
                NewsLinkBackCallback(this@NewsLinkActivity)
            )
            // Modes 6 and 5 show the menu without the interaction bar; mode 1 shows both; mode 2
            // hides the right button and both bars; any other mode also turns off scrolling
            // features.
            when (browserMode) {
                6, 5 -> {
                    actionMenu.root.visibility = View.VISIBLE
                    actionMenu.actionMap.visibility = View.VISIBLE
                    actionMenu.actionTask.visibility = View.VISIBLE
                    interactionView.visibility = View.GONE
                    mToolbarBinding.actionRightMainMenu.setImageResource(DrawableIds.icon_more)
                }

                1 -> {
                    actionMenu.root.visibility = View.VISIBLE
                    actionMenu.actionMap.visibility = View.VISIBLE
                    actionMenu.actionTask.visibility = View.VISIBLE
                    interactionView.visibility = View.VISIBLE
                    news?.let {
                        interactionView.setContentData(it)
                    }
                    mToolbarBinding.actionRightMainMenu.setImageResource(DrawableIds.icon_more)
                }

                2 -> {
                    mToolbarBinding.actionRightMainMenu.visibility = View.GONE
                    interactionView.visibility = View.GONE
                    actionMenu.root.visibility = View.GONE
                }

                else -> {
                    // This must happen before the showScrollListener check below, or the listener
                    // would still be attached for these modes.
                    showScrollListener = false
                    mToolbarBinding.actionRightMainMenu.visibility = View.GONE
                    actionMenu.root.visibility = View.GONE
                }
            }

            // The non-null assertion holds because webView was assigned just above in this method.
            ViewUtils.setupWebView(this@NewsLinkActivity, webView!!)

            webView?.setProgressListener(NewsLinkProgressListener(this@NewsLinkActivity))

            webView?.let {
                it.setLoadListener(NewsLinkErrorHandler(this@NewsLinkActivity, it))
            }

            if (showScrollListener) {
                webView?.setOnScrollChangeListener(ScrollChangeListener(this@NewsLinkActivity))
            }

            // Applies the stored gear to the new web view; the setter always calls setFontGear
            // even though the value did not change.
            applyFontGear(fontGear)

            // Opens the font dialog, whose result comes back through the fragment result listener
            // set in initData.
            actionMenu.actionMap.click {
                fontDialog = TypeFaceFontDialogFragment()
                fontDialog?.show(supportFragmentManager, null)
            }

            actionMenu.actionTask.click {
                refreshInteraction()
            }

            actionMenu.lottieGift.run {
                ViewUtils.playAnimation(1, this)
            }
            refreshInteraction()
            binding.actionMoreNews.click {
                sendHomeAction()
            }
        }
    }

    /**
     * Called from onResume and backHome; the flag makes repeat calls no-ops.
     */
    fun finishOnce() {
        if (!finishing) {
            finishing = true
            finish()
        }
    }

    /**
     * Used for both the first launch and onNewIntent, so it resets adShown and replaces the page,
     * title and home button for each incoming intent.
     */
    fun handleIntent(intent: Intent) {
        adShown = false
        val showBeforeAd = intent.getBooleanExtra(
            "INTENT_KEY_SHOW_BEFORE_AD", true
        )
        newsId = intent.getLongExtra("INTENT_KEY_ID", 0L)
        // The news record is fetched off the main thread only in mode 1 with a non-zero id; errors
        // go to CoroutineErrorHandler rather than the activity.
        lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            if (browserMode == 1) {
                if (newsId != 0L) {
                    news = newsRepository.getNewsById(newsId)
                    news.toString()
                    // The bar shows the loaded news' likes and comments.
                    withContext(Dispatchers.Main) {
                        news?.let { binding.interactionView.setContentData(it) }
                    }
                }
            }
        }
        browserUrl = intent.getStringExtra("INTENT_KEY_BROWSER_URL") ?: ""

        // The banner shows only if the intent allows it (default true) and the URL does not
        // contain "youtube"; e.g. openLink passes false, so it is always hidden.
        showBannerAd = showBeforeAd && !browserUrl.contains("youtube")
        if (!showBannerAd) {
            binding.bannerAd.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(browserUrl)) {
            // Loading an empty HTML document first replaces any page kept from an earlier intent
            // before the new URL starts loading.
            webView?.loadData("", "text/html", "UTF-8")
            webView?.loadUrl(browserUrl)

            // The toolbar shows the raw URL as its title, and tapping it reloads the page.
            val title = browserUrl
            val onClickLister: () -> Unit = { webView?.reload() }
            mToolbarBinding.title.visibility = View.GONE
            mToolbarBinding.bgTitle.let { textView ->
                textView.visibility = View.VISIBLE
                textView.text = title
                textView.setOnClickListener {
                    onClickLister()
                }
            }
        }

        // The left toolbar button becomes a home button that sends the home action without
        // finishing this activity itself.
        mToolbarBinding.actionLeftMainMenu.setImageResource(DrawableIds.icon_home)
        mToolbarBinding.actionLeftMainMenu.visibility = View.VISIBLE
        mToolbarBinding.actionLeftMainMenu.click {
            sendHomeAction()
        }
    }

    /** Back to the app's main screen (its For You feed): the home action, and this page closes. */
    fun backHome() {
        sendHomeAction()
        finishOnce()
    }

    /**
     * Posts FinishAcEvent, waits 500 ms, then posts a sticky MainForyouEvent, so the main screen
     * receives it even if it subscribes after the post.
     */
    fun sendHomeAction() {
        if (homeActionSent) return
        homeActionSent = true
        lifecycleScope.launch {
            val finishEvent = FinishAcEvent()
            ViewModelStoreHolder.eventViewModel?.postEvent(
                false,
                FinishAcEvent::class.java.name,
                finishEvent
            )
            delay(500L)
            val mainEvent = MainForyouEvent()
            ViewModelStoreHolder.eventViewModel?.postStickyEvent(
                false,
                MainForyouEvent::class.java.name,
                mainEvent
            )
        }
    }

    /**
     * Goes through the fontGear setter, so the change event and the web view update both happen
     * there.
     */
    fun applyFontGear(newFontGear: Int) {
        fontGear = newFontGear
    }

    /**
     * Any throwable raised while dispatching a touch is logged and the event is reported as
     * consumed, so it goes no further.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Throwable) {
            Logger2.logError("NewsLinkActivity", e)
            true
        }
    }

    override fun onDestroy() {
        try {
            webView?.destroy() // 释放视频
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Closes the popup held in loadJob if one was assigned.
        loadJob?.dismissPop()
        super.onDestroy()
        // The banner is released only when it was allowed to show, and only after the base class
        // has run onDestroy.
        if (showBannerAd) {
            binding.bannerAd.release()
        }
    }

    /**
     * Pauses the web view and banner and stops the gift animation cycle; reading time is logged
     * only if a mode 1 timer is running.
     */
    override fun onPause() {
        super.onPause()
        webView?.onPause()
        if (readTimerRunning) {
            val now = System.currentTimeMillis()
            news?.let { news ->
                val time = (now - startTime) / 1000
                // Elapsed time is whole seconds, e.g. 4,700 ms gives 4; anything under one second
                // gives 0 and is not logged.
                if (time != 0L) {
                    Analytics.logEvent(
                        "NewsRead_Time",
                        "NewsName", news.mediaName,
                        "NewsID", news.newsId.toString(),
                        "IsPicture", news.newsImageContentType,
                        "Times", time.toString()
                    )
                }
            }
            // Cleared even when news has not loaded yet, so that span is dropped rather than added
            // to the next one.
            readTimerRunning = false
        }

        if (showBannerAd) {
            binding.bannerAd.pauseTimers()
        }
        binding.actionMenu.lottieGift.run {
            ViewUtils.playAnimation(1, this)
        }
    }

    /**
     * The new intent goes straight to handleIntent, which reuses this activity and its current
     * browserMode.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent ?: return)
    }

    /**
     * The finish and home flags take priority: either one returns early, so the web view, timer,
     * banner and pulse are not restarted.
     */
    override fun onResume() {
        super.onResume()

        if (finishOnResume) {
            finishOnce()
            return
        }

        if (homeOnResume) {
            sendHomeAction()
            return
        }

        webView?.onResume()

        // Only mode 1 pages are timed; startTime is reset on each resume, so onPause measures just
        // the latest visible span.
        if (browserMode == 1) {
            startTime = System.currentTimeMillis()
            readTimerRunning = true
        }

        if (showBannerAd) {
            binding.bannerAd.showBanner()
        }
        binding.actionMenu.lottieGift.run {
            ViewUtils.playAnimation(1, this)
        }

        refreshInteraction()

        // The pulse chain begins 3 s after each resume, and only for modes that keep the scroll
        // listener.
        if (showScrollListener) {
            binding.actionMoreNews.postDelayed({
                startScaleAnimation(0)
            }, 3000)
        }
    }

    /**
     * Each required child id is checked in a fixed order; the first null result stores its id, and
     * the method throws with that id's resource name instead of returning a binding.
     */
    override fun createBinding(parent: ViewGroup?): NewsLinkBinding {
        val root = layoutInflater.inflate(LayoutIds.activity_news_link, parent, false)
        val id: Int
        val actionBar = g_2.e<View>(ViewIds.action_menu, root)
        if (actionBar != null) {
            val actionMenuBinding = ActionMenuBinding.bind(actionBar)
            val actionMoreNews = g_2.e(ViewIds.action_more_news, root) as Button?
            if (actionMoreNews != null) {
                val bannerAd = g_2.e(ViewIds.banner_ad, root) as BannerAdContainer?
                if (bannerAd != null) {
                    val content = g_2.e(ViewIds.content, root) as LinearLayout?
                    if (content != null) {
                        val flContent = g_2.e(ViewIds.fl_content, root) as FrameLayout?
                        if (flContent != null) {
                            val interactionView =
                                g_2.e(ViewIds.interaction_view, root) as InteractionCommentView?
                            if (interactionView != null) {
                                val llLoad = g_2.e(ViewIds.ll_load, root) as LinearLayout?
                                if (llLoad != null) {
                                    val loadBar = g_2.e(ViewIds.load_bar, root) as ProgressBar?
                                    if (loadBar != null) {
                                        val stubError = g_2.e(ViewIds.stub_error, root) as ViewStub?
                                        if (stubError != null) {
                                            return NewsLinkBinding(
                                                root as ConstraintLayout,
                                                actionMenuBinding,
                                                actionMoreNews,
                                                bannerAd,
                                                content,
                                                flContent,
                                                interactionView,
                                                loadBar,
                                                stubError
                                            )
                                        } else {
                                            id = ViewIds.stub_error
                                        }
                                    } else {
                                        id = ViewIds.load_bar
                                    }
                                } else {
                                    id = ViewIds.ll_load
                                }
                            } else {
                                id = ViewIds.interaction_view
                            }
                        } else {
                            id = ViewIds.fl_content
                        }
                    } else {
                        id = ViewIds.content
                    }
                } else {
                    id = ViewIds.banner_ad
                }
            } else {
                id = ViewIds.action_more_news
            }
        } else {
            id = ViewIds.action_menu
        }
        // Reached only when some lookup returned null; the message names the first missing id in
        // check order.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Runs before initView, whose mode branch depends on this value; a missing extra gives 0,
     * which takes the else branch.
     */
    override fun beforeSetup() {
        browserMode = intent.getIntExtra("INTENT_KEY_BROWSER_MODE", 0)
    }
}
