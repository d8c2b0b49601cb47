package app.callbacks

import androidx.core.view.isVisible
import app.location.CityLocator
import app.repository.weather.MMKVWeatherRepository as WeatherRepository
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.weather.data.WeatherConst
import databinding.DialogFutureWeatherBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [FutureWeatherDialog]'s load step (the weather deep link's pop-up), run in the dialog's
 * lifecycleScope: the current city's weather and alerts load on the IO dispatcher, then fill the
 * dialog — the city, the current sky, icon and temperature, today's range, the days ahead in the
 * five forecast rows (through the dialog's bindWeatherItem), and the alert card with the number
 * of alerts, hidden when there is none. Without a binding nothing is filled.
 */
class FutureWeatherCoroutine(
    private val dialog: FutureWeatherDialog,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val city = CityLocator.CityLocatorHelper.getCurrentCity()
        val weather = withContext(Dispatchers.IO) { WeatherRepository.requestWeather(city) }
        val alerts = withContext(Dispatchers.IO) { WeatherRepository.getWeatherAlert(city) }
        val binding = dialog.binding as DialogFutureWeatherBinding? ?: return
        binding.tvLocation.text = city.displayCityName
        weather?.current?.let { current ->
            binding.ivCurWeather.setImageResource(current.resId)
            binding.tvCurTemValue.text = current.main?.tempDes ?: ""
            binding.tvCurTemUnit.text = WeatherConst.unit
            binding.tvCurWeather.text = current.weather?.description ?: ""
        }
        val daily = weather?.daily.orEmpty()
        daily.firstOrNull()?.let { binding.tvWeatherRange.text = "${it.maxTempStr}/${it.minTempStr}" }
        val rows = listOf(
            binding.layoutWeatherItem0, binding.layoutWeatherItem1, binding.layoutWeatherItem2,
            binding.layoutWeatherItem3, binding.layoutWeatherItem4,
        )
        rows.forEachIndexed { index, row ->
            val day = daily.getOrNull(index + 1)
            row.root.isVisible = day != null
            if (day != null) dialog.bindWeatherItem(row, day)
        }
        binding.cardAlert.isVisible = alerts.isNotEmpty()
        if (alerts.isNotEmpty()) {
            binding.tvWeatherWarnning.text =
                dialog.getString(R.string.App_BadWeather_DetailTitle, alerts.size.toString())
        }
    }
}
