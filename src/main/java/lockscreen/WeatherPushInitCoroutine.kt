package lockscreen

import android.widget.FrameLayout
import app.cardnews.OnFinishedCallback
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.location.CityLocator
import app.post.ViewActionListener
import app.repository.weather.MMKVWeatherRepository
import com.telrenia.android.localnews.ui.push.WeatherPushActivity
import com.telrenia.android.localnews.weather.data.WeatherConst

/**
 * Fills the weather push page with the current city's weather: now, three cards (the next hours for
 * today's push, the next days for the future's) and five days; the page covers the screen, an unlock
 * dismisses the keyguard as the push config says, a tap on the page opens the app's main page and
 * the close button closes it.
 */
class WeatherPushInitCoroutine(private val activity: WeatherPushActivity, private val onFinished: OnFinishedCallback) {
    suspend fun run() {
        val binding = activity.binding
        val root = binding.root
        root.layoutParams = FrameLayout.LayoutParams(activity.screenWidth, activity.screenHeight)
        activity.pushConfig?.let { activity.dismissMode = it.closePopWindowByUnlock }
        root.setOnClickListener { activity.openMainPage() }
        ViewUtils.setOnClick(binding.ivClose, ViewActionListener(activity, 4))
        Analytics.logEvent("Sum_Weather_ActivityShow")
        val city = CityLocator.helper.getCurrentCity()
        binding.tvTitle.text = city.displayName
        val weather = MMKVWeatherRepository.requestWeather(city) ?: return
        weather.current?.let { now ->
            binding.ivCurWeather.setImageResource(now.resId)
            binding.tvCurTemValue.text = now.main?.tempDes ?: ""
            binding.tvCurTemUnit.text = WeatherConst.unit
            binding.tvCurWeather.text = now.weather?.description ?: ""
        }
        val daily = weather.daily.orEmpty()
        binding.tvWeatherRange.text = daily.firstOrNull()?.main?.rangTempDesOneUnit ?: ""
        val cards = listOf(binding.layoutItem0, binding.layoutItem1, binding.layoutItem2)
        if (activity.style == 1) {
            weather.hourly.orEmpty().zip(cards) { info, card -> activity.bindHourlyWeather(card, info) }
        } else {
            daily.drop(1).zip(cards) { info, card -> activity.bindDailyWeather(card, info) }
        }
        val items = listOf(binding.layoutWeatherItem0, binding.layoutWeatherItem1, binding.layoutWeatherItem2,
            binding.layoutWeatherItem3, binding.layoutWeatherItem4)
        daily.zip(items) { info, item ->
            activity.bindWeatherItem(item, info.resId, activity.getString(info.showWeekDayResId),
                info.wind?.getWindDes(activity) ?: "", info.main?.rangTempDesOneUnit ?: "")
        }
    }
}
