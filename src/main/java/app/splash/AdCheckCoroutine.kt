/*
 * Polls ad loading every 200 ms, advancing the host fragment's elapsedMs and posting both progress
 * and ad visibility to its view model on each pass. Once elapsedMs reaches totalMs, it reveals the
 * loading bar on the main thread and fills it over the next progressScale milliseconds. The loop
 * ends when that progress reaches 100, or at once if stopLoop is already set on entry. stopLoop
 * and cacheSuccess are Ref holders shared with the caller, so their changes are visible outside
 * this object.
 */
package app.splash

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.user.UserCenter
import app.dimen.Analytics
import adconfig.AdConfig

class AdCheckCoroutine(private val stopLoop: Ref.BooleanRef, private val basSplashActivity: WeatherCardFragment, private val isColdStart: Boolean, private val cacheSuccess: Ref.BooleanRef) {

    private val CACHE_TIME = 200

    suspend fun checkAds() {
        if (stopLoop.element) {
            return
        }
        delay(CACHE_TIME.toLong())
        while (true) {
            // Each pass adds 200 ms, so after five passes elapsedMs has grown by 1000.
            basSplashActivity.elapsedMs += CACHE_TIME
            val complete = AdConfig.appOpenAd.isLoadComplete()
            var completeElse: Boolean
            if (isColdStart) {
                completeElse = AdConfig.appOpenAdBackup.isLoadComplete()
            } else {
                completeElse = AdConfig.appOpenAdAlt.isLoadComplete()
            }

            // Two cached ads in total count as ready, for example one in each slot.
            var cacheComplete =
                AdConfig.appOpenAd.availableCacheNum + AdConfig.appOpenAdBackup.availableCacheNum >= 2

            // cacheSuccess stays true once set, so the cache timing event is logged only once per
            // shared holder.
            if (cacheComplete && !cacheSuccess.element) {
                Analytics.logEvent("CacheBidingCost", "Duration", basSplashActivity.elapsedMs.toString())
                cacheSuccess.element  = true
            }
            basSplashActivity.viewModel().progressLiveData.postValue(basSplashActivity.elapsedMs)
            if (UserCenter.isVip()) {
                basSplashActivity.viewModel().adVisibleLiveData.postValue(true)
            } else {
                // && binds tighter than ||, so the ad shows when the cache is ready or when both
                // the primary ad and the chosen secondary ad are loaded.
                basSplashActivity.viewModel().adVisibleLiveData.postValue(cacheComplete || complete && completeElse)
            }

            withContext(Dispatchers.Main) {
                if (basSplashActivity.binding != null) {
                    val time = basSplashActivity.totalMs
                    if (basSplashActivity.elapsedMs >= time) {
                        val progressBar = basSplashActivity.binding!!.loadBar
                        if (progressBar.visibility == View.INVISIBLE) {
                            progressBar.visibility = View.VISIBLE
                            basSplashActivity.binding!!.tvLoading.visibility = View.VISIBLE
                            basSplashActivity.binding!!.ivLogo.visibility = View.VISIBLE
                        }
                        // With totalMs 3000, progressScale 2000 and elapsedMs 4000, this gives
                        // (1000 / 2000) * 100 = 50, and it reaches 100 at elapsedMs 5000.
                        val progress = (((basSplashActivity.elapsedMs - time) / (basSplashActivity.progressScale * 1.0f)) * 100).toInt()
                        // This flag is set on the main thread and read just after withContext
                        // returns, which ends the loop.
                        stopLoop.element = progress >= 100
                        progressBar.progress = progress
                    }
                }
            }
            if (stopLoop.element) {
                break
            } else {
                delay(CACHE_TIME.toLong())
            }
        }
    }
}
