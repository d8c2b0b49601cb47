/*
 * Sets a weather background image. It looks up a URL from the stored weather description and night
 * flag, then applies it on the main thread, falling back to a bundled drawable.
 */
package feed.holder

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.repository.weather.MMKVWeatherRepository as WeatherRepository
import com.telrenia.android.localnews.R

class WeatherBackgroundLoader(
    private val info: WeatherInfo,
    private val backgroundView: AppCompatImageView
) {
    suspend fun load() {
        // Returns without touching the view when weather or its description is null.
        val weather = info.weather ?: return
        val backgroundUrl =
            WeatherRepository.getWeatherBackground(
                weather.description ?: return,
                info.isNightBackgroundFromNet
            )
        MainScope().launch {
            // Null and empty URLs both use bg_realistic_weather_1, which also serves as Glide's
            // placeholder while loading.
            if (backgroundUrl == null || backgroundUrl.isEmpty()) {
                backgroundView.setImageResource(R.drawable.bg_realistic_weather_1)
            } else {
                Glide.with(backgroundView)
                    .load(backgroundUrl)
                    .placeholder(
                        R.drawable.bg_realistic_weather_1
                    )
                    .into(backgroundView)
            }
        }
    }
}
