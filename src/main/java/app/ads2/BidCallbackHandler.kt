/*
 * Adapts the one object held in source to several callback interfaces, and each method casts
 * source to the type it needs. A BidS2SBidResponse serves the bid win and loss reports, a
 * LocationGuideActivity the permission callbacks, a Context getContext, and null or a
 * DiskResourceLoader serves build. Which callbacks may run therefore depends on what source holds,
 * and a mismatched cast throws ClassCastException. The bid reports send the response's URLs
 * through UrlTracker, first letting the platform adapter from AdapterRegistry rewrite them with
 * prices when one is registered.
 */
package app.ads2

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.optimobi.ads.ad.data.OptAdInfoInner
import com.optimobi.ads.bid.bean.BidS2SBidResponse
import adapter.AdapterRegistry
import app.binding.LocationGuideBinding
import app.callbacks.EventActionHandler
import app.dimen.Analytics
import app.dispatch4.UiEventHandler
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import bid.BidLossInfo
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import bid.BidListener
import permission.PermissionCallback
import tracking.UrlTracker
import transition.DiskResourceLoader
import java.util.ArrayList

class BidCallbackHandler(var source: Any?) : ViewModelHolder, BidListener, TransitionFactory<Any?>,
    PermissionCallback {
    override fun getContext(): Context {
        return source as Context
    }

    /**
     * Reports the response's nUrl and bUrl. With no adHolder, or no adapter for its platform id,
     * the raw URLs go out unchanged; otherwise each URL is rewritten by the adapter with the
     * holder's real eCPM, and only a non-empty result is sent. Empty URLs are skipped in every
     * branch.
     */
    override fun reportWin(
        adHolder: OptAdInfoInner?, winner: OptAdInfoInner?
    ) {
        val response = source as BidS2SBidResponse
        val nUrl = response.getnUrl()
        val bUrl = response.getbUrl()

        if (adHolder == null) {
            if (!TextUtils.isEmpty(nUrl)) {
                UrlTracker.report(nUrl)
            }
            if (!TextUtils.isEmpty(bUrl)) {
                UrlTracker.report(bUrl)
            }
            return
        }

        val platformId = adHolder.getPlatformId()
        val adapter = AdapterRegistry.getAdapter(platformId)
        if (adapter == null) {
            if (!TextUtils.isEmpty(nUrl)) {
                UrlTracker.report(nUrl)
            }
            if (!TextUtils.isEmpty(bUrl)) {
                UrlTracker.report(bUrl)
            }
            return
        }

        if (!TextUtils.isEmpty(nUrl)) {
            val nReplacedUrl = adapter.getBidNUrl(nUrl, adHolder, adHolder.getRealEcpm())
            if (!TextUtils.isEmpty(nReplacedUrl)) {
                UrlTracker.report(nReplacedUrl)
            }
        }

        if (!TextUtils.isEmpty(bUrl)) {
            val bReplacedUrl = adapter.getBidBUrl(bUrl, adHolder, adHolder.getRealEcpm())
            if (!TextUtils.isEmpty(bReplacedUrl)) {
                UrlTracker.report(bReplacedUrl)
            }
        }
    }

    override fun reportLoss(
        lostAd: OptAdInfoInner?,
        winnerAd: OptAdInfoInner?,
        lossType: BidLossInfo?
    ) {
        val bidResponse = source as BidS2SBidResponse
        // Without a loss URL nothing is sent, and lostAd is never dereferenced.
        if (TextUtils.isEmpty(bidResponse.getlUrl())) {
            return
        }

        // Once a loss URL exists, lostAd must be non-null or the !! throws.
        val lostPlatformId = lostAd!!.getPlatformId()
        val adapter = AdapterRegistry.getAdapter(lostPlatformId)
        if (adapter == null) {
            UrlTracker.report(bidResponse.getlUrl())
            return
        }

        // Without a winner the loss price is reported slightly above the own price
        val winnerPrice = if (winnerAd != null) winnerAd.getRealEcpm() else (lostAd.getRealEcpm() + 0.2)
        // The adapter builds the loss URL from the template, the lost ad, that price and the loss
        // reason; an empty result sends nothing.
        val lossUrl = adapter.getBidLUrl(bidResponse.getlUrl(), lostAd, winnerPrice, lossType)

        if (!TextUtils.isEmpty(lossUrl)) {
            UrlTracker.report(lossUrl)
        }
    }

    override fun onPermissionsGranted(
        grantedPermissions: ArrayList<Any?>,
        isGranted: Boolean
    ) {
        // Whatever the list and flag hold, the activity is asked to show its current city.
        LocationGuideActivity.showCurrentCity(source as LocationGuideActivity)
    }

    /**
     * Analytics and the task update run only when granted, but the loading view and city lookup
     * start in both cases; any Throwable from these steps is printed and swallowed, so the
     * callback does not throw once the cast has passed.
     */
    override fun onLocationPermissionResult(permissions: ArrayList<Any?>, isGranted: Boolean) {
        val activity = source as LocationGuideActivity
        try {
            if (isGranted) {
                Analytics.onLocationPermissionGranted()
                updateTaskItem(AnalyticsEvent.LOCATION_PERMISSION, 0L)
            }
            (activity.binding as LocationGuideBinding).llBottomLoading.setVisibility(View.VISIBLE)
            activity.locateCity(UiEventHandler(activity, 29), EventActionHandler(activity, 5))
        } catch (th2: Throwable) {
            th2.printStackTrace()
        }
    }

    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Any?> {
        // Memory-cache sources share NoTransition.get(). Other sources get a DiskResourceLoader, created on
        // first call and kept in source for reuse.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.get()
        }
        // Precondition: source is null or a DiskResourceLoader, otherwise this cast throws;
        // isFirstResource is not read.
        if ((source as DiskResourceLoader?) == null) {
            source = DiskResourceLoader()
        }
        return (source as DiskResourceLoader?)!!
    }

    /**
     * source starts null here; build() fills it lazily.
     */
    constructor() : this(null) {}
}
