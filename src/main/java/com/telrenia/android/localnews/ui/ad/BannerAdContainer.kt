/*
 * A LinearLayout that hosts one banner slot. Its position id, read from XML attributes, decides
 * how the divider lines and background are styled. showBanner clears the old ad only when a new
 * one is ready, then hands off to showBannerInternal, which picks whichever of the two ad sources
 * reports the higher eCPM. Failed results raise failureCount; at three, startBannerTimer stops the
 * periodic refresh and starts a one-hour coroutine that resets the count and restarts the refresh.
 * A BANNER_RESUME show clears that count and wait, and release cancels the timers and the wait.
 */
package com.telrenia.android.localnews.ui.ad

import adconfig.AdConfig
import adconfig.BannerShowCallbackAdapter
import adhandle.OptBannerHandle
import ads.AdManager
import ads.BannerAdShowCallback
import ads.PlacementShowListener
import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import app.ads5.AdPlacement
import app.ads5.BannerAdTimer
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.optimobi.ads.optAdApi.bean.OptAdSceneType
import databinding.BannerAdViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import memory.MemoryUtils
import app.dimen.NetworkUtils
import app.dimen.CoroutineErrorHandler
import app.dimen.Analytics
import app.ads4.NativeAdHandle
import utils.DeviceInfo
import java.util.concurrent.CancellationException

/**
 * ## Banner 广告容器
 */
class BannerAdContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Inflated with attachToParent true and declared before init, so the child views already exist
     * when init styles them.
     */
    private val binding = BannerAdViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var positionId: String = ""

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerAdContainer)
        try {
            // A missing attribute falls back to "Banner", which takes the else branch below and
            // hides the bottom line.
            positionId = typedArray.getString(R.styleable.BannerAdContainer_banner_position_id) ?: "Banner"
            when (positionId) {
                "Banner_Listen" -> {
                    binding.line.setBackgroundColor(ContextCompat.getColor(context, R.color.white_30))
                    binding.lineBottom.isVisible = false
                }

                "Banner_Video" -> {
                    binding.line.isVisible = false
                    binding.lineBottom.isVisible = false
                    binding.root.setBackgroundColor(Color.BLACK)
                }

                else -> {
                    // Among the ids that reach this branch, only "Banner_Safe_Event" keeps the
                    // bottom line visible.
                    if (positionId == "Banner_Safe_Event") {
                        binding.lineBottom.isVisible = true
                    } else {
                        binding.lineBottom.isVisible = false
                    }

                    binding.line.setBackgroundColor(ContextCompat.getColor(context, R.color.c3))
                }
            }
        } finally {
            // Recycled in finally so the typed array is returned even if a lookup throws.
            typedArray.recycle()
        }
    }

    /**
     * Set from outside this class; while true, showBanner does not report showFail for a missing
     * ad.
     */
    @JvmField
    var isDetached = false
    private var bannerShowListener: BannerShowListener? = null
    fun setBannerShowListener(listener: BannerShowListener) {
        this.bannerShowListener = listener
    }

    /**
     * Raised by the show listener on each failed result and compared with 3 in startBannerTimer.
     * It is reset only by a BANNER_RESUME show or when the one-hour wait ends, never by a success.
     */
    private var failureCount = 0

    private var currentAd: NativeAdHandle? = null
    private var refreshTimer: BannerRefreshTimer? = null
    var longCooldownTimer: BannerAdTimer? = null
    /**
     * The one-hour wait coroutine; the isActive check in startBannerTimer keeps at most one
     * running.
     */
    private var timerJob: Job? = null

    // Define refresh intervals
    private val BANNER_FRESH_DURATION = 30_000L      // 30 seconds
    /**
     * 60 × 60 × 1000 ms.
     */
    private val BANNER_LONG_COOLDOWN_DURATION = 3_600_000L  // 1 hour

    private var currentDuration = BANNER_FRESH_DURATION

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; release cancels timerJob but
     * not this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineErrorHandler)

    /**
     * Leaves timerJob running, so a pending wait still restarts refreshTimer when it ends.
     */
    fun pauseTimers() {
        refreshTimer?.cancel()
        longCooldownTimer?.cancel()
    }

    fun startBannerTimer() {
        refreshTimer?.cancel()
        // Each call replaces the timer; inside apply, cancel() and start() act on the new one,
        // which is stored even when the block returns early.
        refreshTimer = BannerRefreshTimer(this, currentDuration).apply {
            if (failureCount >= 3) {
                cancel() // Pause banner refreshes after consecutive failures, wait to refresh again after 1 hour
                // A wait is already pending; when it ends it starts whatever refreshTimer holds by
                // then, which is this new timer.
                if (timerJob?.isActive == true) return@apply

                timerJob = coroutineScope.launch {
                    try {
                        delay(BANNER_LONG_COOLDOWN_DURATION)

                        // failureCount and refreshTimer are also changed by showBanner, so the
                        // reset and restart run on the Main dispatcher. Example: the third failure
                        // stops the refresh, and an hour later the count goes back to 0 and the
                        // timer starts again.
                        withContext(Dispatchers.Main) {
                            failureCount = 0
                            refreshTimer?.start()
                        }
                    } catch (e: CancellationException) {
                        // The job was cancelled
                    } catch (e: Throwable) {
                        // Other failures are ignored
                    }
                }
            } else {
                // Under three failures, any pending wait is dropped and the refresh runs every
                // currentDuration (30,000 ms by default).
                timerJob?.cancel()
                timerJob = null
                start()
            }
        }
    }

    /**
     * Cancels both timers and the wait job, so no refresh and no cooldown restart can fire
     * afterwards.
     */
    fun release() {
        currentAd?.destroy()
        refreshTimer?.cancel()
        refreshTimer = null
        longCooldownTimer?.cancel()
        longCooldownTimer = null

        timerJob?.cancel()
        timerJob = null
    }

    companion object {

        /**
         * Display banner ads.
         *
         * @param manual triggered by users or not
         * @param withAnalytics count request or not
         */
        @JvmOverloads
        @JvmStatic
        fun BannerAdContainer.showBanner(
            manual: Boolean = false,
            withAnalytics: Boolean = true,
            showFrom: AdPlacement = AdPlacement.BANNER_RESUME,
        ) {
            // BANNER_RESUME is the default, so a call that passes no showFrom also clears the
            // failure count and any pending wait.
            if (showFrom == AdPlacement.BANNER_RESUME) {
                failureCount = 0
                timerJob?.cancel()
                timerJob = null
            }

            // Returns before any timer is touched; only the ad area is hidden.
            if (AdManager.isAdFree()) {
                binding.adContent.isVisible = false
                return
            }

            // Stops the refresh for the whole show; this method does not start it again.
            refreshTimer?.cancel()

            val bannerAd = AdConfig.bannerAd
            // With nothing ready, the previous ad view stays in rlAd and is not cleared.
            val hasReadyAd = bannerAd.isReady() != null || AdConfig.nativeBannerAd.isReady() != null

            binding.apply {
                if (hasReadyAd) {
                    adContent.isVisible = true
                    try {
                        if (rlAd.childCount > 0) {
                            rlAd.removeView(rlAd[0])
                        }
                    } catch (e: Throwable) {
                        // Failures while clearing the old ad are ignored
                    }
                }
            }

            val adHandle = showBannerInternal(
                parent = binding.rlAd,
                positionId = positionId,
                listener = object : PlacementShowListener {
                    // Only failures are counted; a success leaves the count unchanged.
                    override fun onResult(success: Boolean) {
                        if (!success) {
                            failureCount++
                        }
                    }
                },
                layoutId = R.layout.layout_ad_native_banner,
                manual = manual,
                withAnalytics = withAnalytics
            )
            currentAd = adHandle
            // A null handle is reported through showFail unless the view is marked detached.
            if (adHandle == null && !isDetached) {
                bannerShowListener?.showFail()
            }
        }
    }

    fun interface BannerShowListener {
        fun showFail()
    }
}

/**
 * Renders the better-paying ready ad into parent and returns its handle. Every path that returns
 * null first calls listener.onResult(false); the analytics events are logged along the way.
 */
fun showBannerInternal(
    parent: ViewGroup,
    positionId: String,
    listener: PlacementShowListener,
    layoutId: Int,
    manual: Boolean,
    withAnalytics: Boolean = true,
): NativeAdHandle? {
    if (AdManager.isAdFree()) {
        listener.onResult(false)
        return null
    }

    // A source that is not ready, or whose check throws, counts as -1.0.
    val bannerEcpm = runCatching {
        AdConfig.bannerAd.isReady()?.ecpm ?: -1.0
    }.getOrNull() ?: -1.0

    val nativeEcpm = runCatching {
        AdConfig.nativeBannerAd.isReady()?.ecpm ?: -1.0
    }.getOrNull() ?: -1.0
    // Ties go to index 0. Example: banner 1.2 and native 1.5 give index 1; when neither is ready,
    // both are -1.0 and index 0 (banner) is chosen.
    val highIndex = listOf(bannerEcpm, nativeEcpm).maxOrNull()
        ?.let { highEcpm ->
            listOf(bannerEcpm, nativeEcpm).indexOfFirst { it == highEcpm }
        } ?: -1

    // Checked in this order, so an SDK that failed to initialise is reported even when the network
    // is also down.
    val skipType = when {
        !AdManager.initialized.get() -> "initFailed"
        !NetworkUtils.isNetworkAvailable(NewsApplication.getContext().applicationContext) -> "NotNetwork"
        else -> null
    }

    if (skipType != null) {
        Analytics.logEvent(
            "Sum_Banner_Skip",
            "Location", positionId,
            "SkipType", skipType,
        )
        listener.onResult(false)
        return null
    }

    val type = if (manual) "Manual" else "usually"

    if (withAnalytics) {
        // Total memory is cached in GiB and computed only while the field is -1.0 or 0.0. Example:
        // 3,221,225,472 bytes gives 3.0.
        if (DeviceInfo.bytesAvailable == -1.0 || DeviceInfo.bytesAvailable == 0.0) {
            val activityManager =
                NewsApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (activityManager != null) {
                DeviceInfo.bytesAvailable =
                    MemoryUtils.getMemoryInfo(activityManager).totalMem / (1024.0 * 1024.0 * 1024.0)
            }
        }
        // The memory bucket is "2G_UP" at 2.0 or less and "3G_UP" above that. Example: 2.0 gives
        // 2G_UP and 3.0 gives 3G_UP.
        Analytics.logEvent(
            "Sum_Banner_Should_Show",
            "Location", positionId,
            "type", type,
            "Phone_memory", if (DeviceInfo.bytesAvailable <= 2.0) "2G_UP" else "3G_UP",
        )
    }

    return when (highIndex) {
        0 -> {
            val bannerCallback = BannerAdShowCallback(listener, positionId, type, parent)
            val bannerAd = AdConfig.bannerAd
            if (withAnalytics) {
                bannerAd.shouldShow(positionId)
            }

            // Reports a fill before show runs, but only when an ad is actually loaded; the index-0
            // path is also taken when nothing is ready.
            if (bannerAd.isReady() != null) {
                // Report fill returns in advance.
                bannerCallback.onAdFilled()
            }

            bannerAd.show(
                parent,
                ContextCompat.getColor(parent.context, R.color.c1),
                positionId,
                OptAdSceneType.BANNER,
                BannerShowCallbackAdapter(bannerCallback, positionId, bannerAd, parent)
            )?.let {
                OptBannerHandle(it)
            } ?: run {
                // When show returns nothing, the attempt counts as a failure.
                listener.onResult(false)
                null
            }
        }

        1 -> {
            // The container is made visible before the native ad is rendered into it.
            parent.isVisible = true
            AdConfig.showNative(
                parent,
                positionId,
                layoutId,
                BannerAdShowCallback(listener, positionId, type, parent),
                OptAdSceneType.BANNER,
                withAnalytics,
                AdConfig.nativeBannerAd
            )?.let {
                OptBannerHandle(it)
            } ?: run {
                listener.onResult(false)
                null
            }
        }

        else -> {
            // The failure is reported and the should-show event is still logged, but nothing is
            // rendered.
            listener.onResult(false)
            if (withAnalytics) {
                AdConfig.bannerAd.shouldShow(positionId)
            }
            null
        }
    }
}
