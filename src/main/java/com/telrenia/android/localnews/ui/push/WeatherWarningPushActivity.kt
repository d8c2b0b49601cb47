/*
 * Shows a lock-screen popup for a weather warning, built on BaseLockScreenActivity. handleIntent
 * stores the warning text and news fields from the intent, parses the cached popup config and sets
 * pendingAction to BadWeather. initPushContent then runs WeatherWarningPushInitCoroutine with this
 * activity. Closing cancels notification 10016 and finishes, while openMainPage opens the main
 * page with a fixed style code and action.
 */
package com.telrenia.android.localnews.ui.push

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.cardnews.OnFinishedCallback
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.binding.WeatherWarningBinding
import kotlinx.coroutines.launch
import app.push2.BaseLockScreenActivity
import app.push2.WeatherWarningPushInitCoroutine
import push.NotificationManagerHelper
import app.dimen.Analytics

/**
 * 天气预警
 */
class WeatherWarningPushActivity : BaseLockScreenActivity() {

    var warningText: String? = null
    var newsId: String? = null
    var newsTitle: String?= null
    var newsImage: String?= null
    var newsOrgImage: String?= null

    var pushConfig: PushConfig? = null

    override val binding by lazy {
        WeatherWarningBinding.inflate(layoutInflater)
    }

    override fun closeNotification() {
        NotificationManagerHelper.cancelNotification(10016)
        finish()
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun handleIntent(intent: Intent?) {
        intent ?: return

        // Each of these stays null when the intent lacks the extra.
        warningText = intent.getStringExtra("INTENT_KEY_WEATHER_WARNING")
        newsId = intent.getStringExtra("INTENT_KEY_NEWS_ID")
        newsTitle = intent.getStringExtra("INTENT_KEY_NEWS_TITLE")
        newsImage = intent.getStringExtra("INTENT_KEY_NEWS_IMG")
        newsOrgImage = intent.getStringExtra("INTENT_KEY_NEWS_ORG_IMG")

        // Popup config cached as JSON; falls back to an empty string when missing
        pushConfig = try {
            var cached = ""
            try {
                val value = MMKV.defaultMMKV().decodeString("key_daily_paper_config")
                if (value != null) {
                    cached = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            // Gson yields null for the empty fallback, and the outer catch turns malformed JSON
            // into null, so a missing config leaves pushConfig null.
            f0_2.getGson().fromJson(cached, PushConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        pushConfig?.toString()

        pendingAction = "BadWeather"
    }

    override fun onBackPressed() {
        // The back key closes only when maskReturnKey is exactly 0; without a config the press is
        // swallowed.
        if (pushConfig?.maskReturnKey == 0) {
            closeNotification()
            trackCloseClick("Back")
        }
    }

    override fun initPushContent(onFinished: OnFinishedCallback) {
        lifecycleScope.launch {
            WeatherWarningPushInitCoroutine(this@WeatherWarningPushActivity).run()
        }
    }

    fun openMainPage() {
        Analytics.logEvent("Sum_BadWeather_ActivityClick")

        dismissKeyguard()

        // Uses fixed routing values instead of pendingAction, so the main page receives
        // New_BadWeather_Local as the action.
        startActivity(MainActivity.buildNewsIdIntent(10005, 0L, 5, "26", "New_BadWeather_Local"))

        closeNotification()
    }

    override fun onScreenReady() {
        // Logs the close-click event with location Home when the screen reports ready.
        Analytics.logEvent("BadWeather_AC_Close_Click", "location", "Home")
    }

    fun trackCloseClick(location: String) {
        Analytics.logEvent("BadWeather_AC_Close_Click", "location", location)
        // The second event adds pendingAction, which handleIntent sets to BadWeather.
        Analytics.logEvent("FullScreen_AC_Close_Click", "location", location, "From", pendingAction)
    }

    companion object {
        const val WARNING_DEFAULT_CODE = 0
    }

}
