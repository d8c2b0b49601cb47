/*
 * Shows a full-screen weather popup on the lock screen, built on BaseLockScreenActivity.
 * handleIntent reads the style, FCM flag and push id, parses the cached popup config, and derives
 * styleCode and pendingAction. initPushContent then hands the activity to
 * WeatherPushInitCoroutine, and the bind helpers fill cards and items from WeatherInfo values.
 * openMainPage, the back key and trackCloseClick all reuse pendingAction, and closeNotification
 * cancels notification 10005 before finishing.
 */
package com.telrenia.android.localnews.ui.push

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.cardnews.OnFinishedCallback
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import databinding.WeatherCardBinding
import databinding.WeatherItemBinding
import databinding.WeatherPushBinding
import kotlinx.coroutines.launch
import app.push2.BaseLockScreenActivity
import lockscreen.WeatherPushInitCoroutine
import push.NotificationManagerHelper
import app.dimen.Analytics

/**
 * 天气推送
 */
class WeatherPushActivity : BaseLockScreenActivity() {
    var style = 1
    var fromFcm = false
    var styleCode = "30"
    var pushId = ""

    var pushConfig: PushConfig? = null

    override val binding by lazy {
        WeatherPushBinding.inflate(layoutInflater)
    }

    override fun closeNotification() {
        NotificationManagerHelper.cancelNotification(10005)
        finish()
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun handleIntent(intent: Intent?) {
        intent ?: return

        style = intent.getIntExtra("intent_key_style", 1)
        fromFcm = intent.getBooleanExtra("INTENT_KEY_FROM_FCM", false)
        // A missing push id becomes the text "null", because toString() on a null String? returns
        // that.
        pushId = (intent.getStringExtra("INTENT_KEY_PUSH_ID") as String?).toString()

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
            // An empty string makes Gson return null, and malformed JSON lands in the outer catch,
            // so pushConfig is null whenever no usable config is cached.
            f0_2.getGson().fromJson(cached, PushConfig::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        pushConfig?.toString()

        styleCode = if (style == 1) {
            "30"
        } else {
            "31"
        }
        // pendingAction is inherited; for example, style 2 with fromFcm true gives
        // New_Weather_Future, and style 1 without FCM gives Weather_Today_Local.
        pendingAction = if (style == 1) {
            if (fromFcm) "Weather_Today" else "Weather_Today_Local"
        } else {
            if (fromFcm) "New_Weather_Future" else "New_Weather_Future_Local"
        }
    }

    override fun onBackPressed() {
        // Back closes only when the config sets maskReturnKey to exactly 0; with no config or any
        // other value, the press is consumed and the popup stays.
        if (pushConfig?.maskReturnKey == 0) {
            closeNotification()
            trackCloseClick("Back")
        }
    }

    override fun initPushContent(onFinished: OnFinishedCallback) {
        // Launched in lifecycleScope so the init work is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            WeatherPushInitCoroutine(this@WeatherPushActivity, onFinished).run()
        }
    }

    fun openMainPage() {
        Analytics.logEvent("Sum_Weather_ActivityClick")

        dismissKeyguard()

        // FCM pushes are routed with the push id, and local ones use the news-id intent; both
        // carry styleCode and pendingAction.
        val mainIntent =  if (fromFcm) {
            MainActivity.buildSimplePushIntent(10005, pendingAction, pushId, styleCode)
        } else {
            MainActivity.buildNewsIdIntent(10005, 0L, 5, styleCode, pendingAction)
        }
        startActivity(mainIntent)

        // Comes after startActivity, so the main page is requested before this popup finishes.
        closeNotification()
    }

    fun trackCloseClick(location: String) {
        Analytics.logEvent("Weather_AC_Close_Click", "location", location)
        Analytics.logEvent("FullScreen_AC_Close_Click", "location", location, "From", pendingAction)
    }

    fun bindDailyWeather(card: WeatherCardBinding, weatherInfo: WeatherInfo) {
        card.tvTime.text = getString(weatherInfo.showWeekDayResId)
        card.ivWeather.setImageResource(weatherInfo.resId)
        card.tvCondition.text = weatherInfo.tempStr
    }

    /**
     * Differs from bindDailyWeather only in the time label, which comes from getHourForPush
     * instead of a week-day string resource.
     */
    fun bindHourlyWeather(card: WeatherCardBinding, weatherInfo: WeatherInfo) {
        card.tvTime.text = weatherInfo.getHourForPush()
        card.ivWeather.setImageResource(weatherInfo.resId)
        card.tvCondition.text = weatherInfo.tempStr
    }

    fun bindWeatherItem(item: WeatherItemBinding, resId: Int, title: String, wind: String, temp: String) {
        item.ivIcon.setImageResource(resId)
        item.tvTitle.text = title
        item.tvPercentage.text = wind
        item.tvTemp.text = temp
    }

    companion object {
        const val WEATHER_DEFAULT = 0
    }

}
