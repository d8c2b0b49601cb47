package app.maps

import app.dimen.CacheStore
import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import server.StandInServer

/** The safety map's data from the stand-in server: a city's report, and the crime categories kept for the map. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (the server package instrumented): the application's once-per-process start-up stays NewsApplicationTest's.
@Config(instrumentedPackages = ["server"])
class SafetyReportRepositoryTest {

    @Before
    fun client() {
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
        CacheStore.remove("KEY_CRIME_TYPE_CONFIG")
    }

    @Test
    fun reportOfACityKeepsTheCrimeCategories() = runBlocking {
        val austin = City("United States", "US", 30.2672, -97.7431, "Austin", "Texas", "Austin", "Texas", "TX", "73301", "1840019590")

        val report = SafetyReportRepository.querySafetyReportAndNews(austin, 1, 1, 1, "all")

        assertNotNull(report)
        // The map, the report page and the grid read the categories from the store.
        assertTrue(CacheStore.getString("KEY_CRIME_TYPE_CONFIG").contains("Theft"))
    }
}
