/*
 * Shows the news detail screen over the lock screen and turns the display on, choosing the API by
 * SDK level. When the keyguard is not secure, it also dismisses it. On creation it stops
 * auto-loading on nine AdPreloadManager slots. If ads are enabled and the user is not ad-free, it
 * then preloads the home native and interstitial ads, provided notifications are allowed or the
 * stored "boot_time" value exceeds 1. It listens for UnlockScreenEvent and finishes once the
 * device unlocks, and a close request can open the splash screen depending on a config value.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.Dispatchers

import bh.AdConfig

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.UnlockScreenEvent
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV

import ch.AdPreloadManager

import ads.AdManager as UserHelper

import nj.AppConfig

import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder

import kotlinx.coroutines.MainCoroutineDispatcher

class NewsDetailActivity2: NewsDetailActivity() {

    //跳转splash页面
    override fun onFinishRequested() {
        // Only a back type of 1 opens SplashActivity; any other value starts nothing from this
        // method.
        if(AppConfig.realEntity.getDetailBackType()==1){
            with(Intent(this, SplashActivity::class.java)) {
                // Tags the launch with origin code 100021 under the "intent_param_from" extra.
                putExtra("intent_param_from", 100021)
                startActivity(this)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 27 the activity methods setShowWhenLocked and setTurnScreenOn are used; older
        // releases fall back to the window flags in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager =
                getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure

            // 判断屏幕是否处于锁定状态
            if (!keyguardManager.isKeyguardSecure && !keyguardManager.isKeyguardLocked) {
                // 解掉锁屏
                val manager =
                    getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                // Runs only when the keyguard is neither secure nor locked; the null callback
                // means the dismissal result is not reported back.
                manager.requestDismissKeyguard(this, null)
            }
        } else {
            val keyguardManager =
                getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isKeyguardSecure
            keyguardManager.isKeyguardLocked
            keyguardManager.isDeviceLocked
            keyguardManager.isDeviceSecure

            // 判断屏幕是否处于锁定状态
            if (keyguardManager.isKeyguardSecure || keyguardManager.isKeyguardLocked
            ) {
                // A secure or locked keyguard gets only show-when-locked and turn-screen-on, so
                // the content appears above the lock without unlocking the device.
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                )
            } else {
                // Otherwise FLAG_DISMISS_KEYGUARD is added as well, which removes a non-secure
                // keyguard.
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                )
            }
        }

        // Auto-loading is stopped on all nine preloaders before the conditional explicit preloads
        // below.
        AdPreloadManager.interstitialAd.stopAutoLoad()
        AdPreloadManager.nativeAd.stopAutoLoad()
        AdPreloadManager.splashAd.stopAutoLoad()
        AdPreloadManager.nativeDislikeAd.stopAutoLoad()
        AdPreloadManager.entranceNativeAd.stopAutoLoad()
        AdPreloadManager.detailInterstitialAd.stopAutoLoad()
        AdPreloadManager.smallNativeAd.stopAutoLoad()
        AdPreloadManager.customAd.stopAutoLoad()
        AdPreloadManager.bigTempNativeAd.stopAutoLoad()
        if (AdConfig.adEnabled && !UserHelper.isAdFree()) {
            try {
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (ex: Exception) {
                ex.toString()
            }

            val notificationManager =
                NewsApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // With notifications allowed, both ads preload whatever the boot count is.
            if (notificationManager.areNotificationsEnabled()) {
                AdPreloadManager.preLoadNativeHome()
                AdPreloadManager.preLoadInterstitialAd()
            } else {
                // A failed read counts as 0, which skips preloading. For example, a stored 2
                // passes the check below, while 1 does not.
                val bootTime = try {
                    MMKV.defaultMMKV().decodeInt("boot_time")
                } catch (ex: Exception) {
                    ex.toString()
                    0
                }

                if (bootTime > 1) {
                    AdPreloadManager.preLoadNativeHome()
                    AdPreloadManager.preLoadInterstitialAd()
                }
            }
        }

        // 收到解锁事件后关闭当前页面
        val dispatcher: MainCoroutineDispatcher = Dispatchers.Main.immediate
        // If the event view model is null, no unlock listener is registered and the page stays
        // open after unlocking.
        val eventBus = ViewModelStoreHolder.eventViewModel
        // The listener is active from the CREATED state on Main.immediate, so finish() runs on the
        // main thread, without re-posting when already there.
        eventBus?.observeEvent(
            this,
            UnlockScreenEvent::class.java.name,
            Lifecycle.State.CREATED,
            dispatcher,
            false
        ) { _: UnlockScreenEvent ->
            finish()
        }
    }

    /**
     * onPause, onResume and onStop only forward to the parent class.
     */
    override fun onPause() {
        super.onPause()


    }

    override fun onResume() {
        super.onResume()


    }

    override fun onStop() {
        super.onStop()

    }
}
