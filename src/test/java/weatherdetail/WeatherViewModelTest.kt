package weatherdetail

import android.os.Looper
import app.repository.weather.MMKVWeatherRepository
import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The weather detail page's data from the stand-in server, and the kept answer when the server can't be reached. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (the server package instrumented): the application's once-per-process start-up stays NewsApplicationTest's.
@Config(instrumentedPackages = ["server"])
class WeatherViewModelTest {

    private val austin = City("United States", "US", 30.2672, -97.7431, "Austin", "Texas", "Austin", "Texas", "TX", "73301", "1840019590")

    @Before
    fun client() {
        StandInServer.start()
        // A new client is set before each test, so the null set in the offline test does not carry
        // into the next test.
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aCitysWeatherNowByHourAndByDay() {
        val viewModel = WeatherViewModel()
        viewModel.loadWeather(austin.serviceCityId, austin.cityNameAscii, austin.lat, austin.lng)

        val end = System.currentTimeMillis() + 30_000
        // Only the daily list is waited for. The current and hourly checks below count on being
        // set no later than it.
        while (viewModel.dailyWeather.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(viewModel.currentWeather.value?.main)
        assertEquals(24, viewModel.hourlyWeather.value?.size)
        assertEquals(7, viewModel.dailyWeather.value?.size)
    }

    @Test
    fun theLastAnswerShowsWhenTheServerCantBeReached() = runBlocking {
        val fresh = MMKVWeatherRepository.requestWeather(austin)
        assertNotNull(fresh)

        // With no client, the repository has no way to reach the server.
        NewsApiHolder.apiService = null
        val kept = MMKVWeatherRepository.requestWeather(austin)

        // An equal current timestamp shows that the second answer is the stored first one, not a
        // new fetch.
        assertEquals(fresh?.current?.dt, kept?.current?.dt)
        assertEquals(7, kept?.daily?.size)
    }
}
