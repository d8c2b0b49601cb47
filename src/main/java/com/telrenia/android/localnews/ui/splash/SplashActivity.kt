/*
 * Serves as the launch screen and records the first-open time once and the last-open date on every
 * creation in MMKV. handleIntent is shared by onCreate and onNewIntent, and it starts link
 * handling unless shouldJumpToNewApp is true. onNewIntent also resets the inherited loading, retry
 * and navigation state and hides the splash views for the new intent.
 */
package com.telrenia.android.localnews.ui.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dimen.TimeUtils
import app.notification.NotificationChannelInitializer
import app.splash.SwitchFactory
import app.splash.WeatherCardFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class SplashActivity : WeatherCardFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {

        intent = getIntent()

        // 在创建活动时调用 handleIntent 方法
        handleIntent(intent)
        super.onCreate(savedInstanceState)
        var lastTime = 0L
        try {
            // decodeLong gives 0 when the key is absent, and a failed read is swallowed, which
            // also leaves 0.
            lastTime = MMKV.defaultMMKV().decodeLong("first_open_app_time")
        } catch (e: Exception) {
            e.toString()
        }

        // The time is written only while the stored value reads as 0, so later launches keep the
        // first value.
        if (lastTime == 0L) {
            try {
                MMKV.defaultMMKV().encode("first_open_app_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
        }

        // 记录上次打开时间
        val dateString1: String = TimeUtils.formatDate(System.currentTimeMillis().toString().toLong())

        // This key is overwritten on every creation with the formatted current date, and write
        // failures are ignored.
        try {
            MMKV.defaultMMKV().encode("last_open_app_time",dateString1)
        } catch (e: Exception) {
            e.toString()
        }
        MainActivity.isNewsNavPending = false
    }

    fun handleIntent(intent: Intent?) {
        // When this returns true, the intent is only logged and no link is handled.
        if(NotificationChannelInitializer.shouldJumpToNewApp(this)){
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
        } else {
            // A non-null data URI launches two coroutines on lifecycleScope, handleDeepLink and
            // then interceptPreShareLink, each with the same URI and intent. Both are cancelled
            // when the activity is destroyed.
            intent?.takeIf { it.data != null }?.data?.let {
                // 如果存在 Intent 实例
                lifecycleScope.launch { handleDeepLink(this@SplashActivity, it, intent) }
            }
            intent?.let { clickIntent ->
                // 检查 URI 是否为 null
                clickIntent.data?.let {
                    lifecycleScope.launch { interceptPreShareLink(this@SplashActivity, it, clickIntent) }
                }
            }
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if(NotificationChannelInitializer.shouldJumpToNewApp(this)){
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
        }else {
            // This replaces the stored intent, so later getIntent calls return the new one.
            setIntent(intent) // 更新当前的 Intent

            intent?.getIntExtra("intent_param_from", -1)
            handleIntent(intent)


            // These base-class flags are cleared so no loading, retry or navigation state carries
            // over from the previous intent.
            isLoading = false
            isRetrying = false
            isFirstLaunch = false
            isDataReady = false
            isAdShown = false
            pendingRequest = null
            retryCount = 0
            isNavigating = false


            // When binding is non-null, the loading bar and text are hidden, progress goes to
            // ZERO, and each listed view becomes invisible before resetState runs.
            binding?.apply {
                loadBar.visibility = View.INVISIBLE
                tvLoading.visibility = View.INVISIBLE
                loadBar.progress = ZERO
                listOf(
                    headerView, bodyView, footerView, actionLayout, primaryView, secondaryView,
                ).forEach { it.visibility = View.INVISIBLE }
            }
            resetState()
        }
    }

    private val lazyValue: Lazy<*> = lazy(SwitchFactory(0))

    companion object {
        const val ZERO: Int = 0
    }
}
