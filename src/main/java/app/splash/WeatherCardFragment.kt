package app.splash

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ActivitySplashBinding
import app.dimen.Analytics
import app.dimen.PermissionUtils
import app.dimen.TimeUtils
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import app.dimen.AppDispatchers
import app.dispatch4.DispatchLambda
import app.dispatch4.EventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loader.Loader
import app.repository.NewsRepository
import kotlin.jvm.internal.Ref

/**
 * The splash screen (SplashActivity's base): it counts the launch, shows the logo and the weather
 * card, starts the start-up work (analytics, user and config loading, weather) and the progress loop
 * that waits for the open ad, and hands the launch intent on once the progress is complete (to the
 * location guide on the first launch, see [proceed], else to MainActivity), or to MainActivity after
 * the fallback delay at the latest.
 */
open class WeatherCardFragment : AppCompatActivity() {

    var binding: ActivitySplashBinding? = null

    // Splash state; SplashActivity clears it for a new intent before calling resetState.
    var isLoading = false
    var isRetrying = false
    var isFirstLaunch = false
    var isDataReady = false
    var isAdShown = false
    var pendingRequest: Job? = null
    var retryCount = 0
    var isNavigating = false

    /** Set once MainActivity has been started; later navigation requests do nothing. */
    var isFinished = false

    // The progress loop (AdCheckCoroutine): elapsedMs grows by 200 per pass; the bar shows from
    // totalMs on and fills over progressScale ms.
    var elapsedMs = 0
    val totalMs = 1000
    val progressScale = 4000

    // The progress observer (DispatchLambda 2): the splash completes at minProgress ms once the ad
    // is ready (or at once in quick mode), else at extraProgress + minProgress ms.
    var hasStarted = false
    var quickMode = false
    val minProgress = 1000
    val extraProgress = 4000
    @set:JvmName("setProgressFinished")
    var finished = false

    /** The page name the weather card is shown under. */
    val label = "Splash"

    @Suppress("UNCHECKED_CAST")
    val newsRepository: Lazy<NewsRepository> = lazy(SwitchFactory(0) as () -> NewsRepository)

    private val splashViewModel by viewModels<SplashViewModel>()
    private var stopLoop = Ref.BooleanRef()
    private val cacheSuccess = Ref.BooleanRef()
    private var isColdStart = true

    fun viewModel(): SplashViewModel = splashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isColdStart = savedInstanceState == null
        val viewBinding = ActivitySplashBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)

        val bootTime = Ref.IntRef()
        bootTime.element = countLaunch()
        isFirstLaunch = bootTime.element == 1

        // The progress observer completes the splash (then proceed) once the ad check says so; the
        // weather card shows the city's weather once the user loading has fetched it.
        @Suppress("UNCHECKED_CAST")
        splashViewModel.combinedState.observe(this, FunctionObserver(DispatchLambda(2, this, CandidateLoader(this, 0)) as (Any?) -> Unit))
        @Suppress("UNCHECKED_CAST")
        splashViewModel.weatherInfo.observe(this, FunctionObserver(EventHandler(this, 4) as (Any?) -> Unit))
        startProgress()
        load()
        // The analytics start: the launch source (NewUser… labels on the first launch) and the ads.
        lifecycleScope.launch { SplashInitCoroutine(this@WeatherCardFragment, bootTime).invoke() }
    }

    /** The start-up loads (the session), then the user, config and weather loading (ReadyCallback). */
    private fun load() {
        pendingRequest = Loader(lifecycleScope).apply { register(ReadyCallback(splashViewModel)) }.start()
    }

    /**
     * Counts this launch: boot_time (all launches) and mmkv_launch_number_one_day (launches on the
     * day of the last open, restarting at 1 on a new day). Returns the new boot_time.
     */
    private fun countLaunch(): Int {
        val mmkv = MMKV.defaultMMKV()
        val bootTime = mmkv.decodeInt("boot_time") + 1
        mmkv.encode("boot_time", bootTime)
        val today = TimeUtils.formatDate(System.currentTimeMillis())
        val lastOpen = mmkv.decodeString("last_open_app_time") ?: ""
        val launchesToday = if (lastOpen == today) mmkv.decodeInt("mmkv_launch_number_one_day", 0) + 1 else 1
        mmkv.encode("mmkv_launch_number_one_day", launchesToday)
        return bootTime
    }

    /** Starts the progress loop and the fallback that goes on to the main screen after 6 s. */
    private fun startProgress() {
        isLoading = true
        elapsedMs = 0
        finished = false
        // A loop of an earlier start (before a new intent) stops.
        stopLoop.element = true
        stopLoop = Ref.BooleanRef()
        val loop = stopLoop
        lifecycleScope.launch(Dispatchers.Default) { AdCheckCoroutine(loop, this@WeatherCardFragment, isColdStart, cacheSuccess).checkAds() }
        lifecycleScope.launch { ShowAdContinuation(this@WeatherCardFragment).invoke(this) }
    }

    /** Ends the progress loop with a full bar and runs [onDone]. */
    fun complete(onDone: () -> Unit) {
        stopLoop.element = true
        isLoading = false
        binding?.loadBar?.progress = 100
        onDone()
    }

    /**
     * The step after the splash, run by the progress observer once the splash completes
     * (CandidateLoader kind 0: askPermission on that first pass) and after the notice-permission
     * dialog (askPermission false). On the first launch, while the app may not read the location,
     * the location guide comes first: NewGuideLocationActivity asks for it and goes on to
     * MainActivity itself. Otherwise the main screen. [showAd] and [afterAd] are not read: this
     * splash shows no open ad before the next screen.
     */
    fun proceed(showAd: Boolean, askPermission: Boolean, afterAd: Boolean) {
        if (isNavigating || isFinished) {
            return
        }
        if (askPermission && isFirstLaunch && !PermissionUtils.isLocationGranted(this)) {
            launchNext(NewGuideLocationActivity::class.java)
        } else {
            proceedToMain()
        }
    }

    /** Called when the notice-permission dialog was closed without going on by itself. */
    fun onDialogDismissed() {
        proceed(true, false, false)
    }

    fun proceedToMain() {
        launchMain()
    }

    /**
     * Starts MainActivity with this launch's intent data and extras (the push, widget or deep-link
     * source and the news they name) and finishes the splash. Runs once. The 6-s fallback
     * (ShowAdContinuation) calls it directly.
     */
    fun launchMain() {
        launchNext(MainActivity::class.java)
    }

    /** Starts [screen] with this launch's intent data, extras and action and finishes the splash, once. */
    private fun launchNext(screen: Class<*>) {
        if (isFinished) {
            return
        }
        isFinished = true
        isNavigating = true
        val next = Intent(this, screen)
        intent?.let { launch ->
            launch.extras?.let { next.putExtras(it) }
            next.data = launch.data
            next.action = launch.action
        }
        startActivity(next)
        finish()
        AppDispatchers.appScope.launch(Dispatchers.IO) { NavigateToMainCoroutine().invokeSuspend() }
    }

    /** Loads the user and config again, after a failed or interrupted load. */
    fun refresh() {
        isRetrying = true
        retryCount++
        load()
    }

    /** Starts the splash over for a new launch intent: views back, progress and loading again. */
    fun resetState() {
        binding?.apply {
            listOf(headerView, bodyView, footerView, actionLayout, primaryView, secondaryView).forEach {
                it.visibility = View.VISIBLE
            }
        }
        pendingRequest?.cancel()
        refresh()
        startProgress()
    }


    /** Preloads the news an email or app link names (see DeepLinkPreloadCoroutine). */
    suspend fun handleDeepLink(activity: SplashActivity, uri: Uri, intent: Intent) {
        DeepLinkPreloadCoroutine(intent, uri, activity).preLoadDeepLinkNews()
    }

    /** Loads the news a shared link names (see PreShareNewsJob). */
    suspend fun interceptPreShareLink(activity: SplashActivity, uri: Uri, intent: Intent) {
        PreShareNewsJob(intent, uri, activity).run()
    }

    fun trackLaunchFrom(from: String) {
        Analytics.logEvent("Splash_Show", "From", from)
    }

    fun trackLaunchSource(source: String) {
        Analytics.logEvent("App_Launch", "Source", source)
    }

    /** Keeps the source of the link that opened the app (Email, Share, …) as a user property. */
    fun setDeepLinkSource(source: String) {
        Analytics.setUserProperty("deeplink_source", source)
    }

    fun reportDeepLinkSource(source: String) {
        Analytics.logEvent("DeepLink_Open", "From", source)
    }

    companion object {
        @JvmStatic
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
