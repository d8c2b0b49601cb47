/*
 * Runs the task centre's loaders against the StandInServer. The server starts once per class and
 * each test gets a new client. Setting apiService to null makes every later request fail, which
 * shows what the loaders fall back to: the day's stored sign-in config, the last points and
 * currency answers, or an error or empty result when nothing was stored.
 */
package app.task

import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.CurrencyInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * The task centre's loaders against the stand-in server: what they fetch, what they keep for the
 * day, and what they fall back to when the server can't be reached (no service: every request
 * fails).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class TaskRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for all tests in the class.
            StandInServer.start()
        }
    }

    @Before
    fun connect() {
        // Restores the client before each test, since several tests set it to null.
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    @Test
    fun signingInUpdatesTheDaysSignInConfigWhichIsNotFetchedAgain() = runBlocking {
        val before = SignInConfigLoader.load()
        assertFalse(before.isError())
        assertEquals(0, before.userStatus!!.isTodayDone)
        // The server's config gives 5 points for the first day, and today starts unsigned.
        assertEquals(5, before.signInConfig!!.day1Points)

        val signedIn = NewsApiHolder.collectAll { completeSignIn() }.response!!.data!!
        // Writes the status returned by the sign-in into the day's stored config.
        UpdateSignInConfigCoroutine(signedIn.userStatus).invoke()

        NewsApiHolder.apiService = null
        // With no service, load can only answer from the stored config, which now shows today done
        // as sign-in day 1.
        val after = SignInConfigLoader.load()
        assertEquals(1, after.userStatus!!.isTodayDone)
        assertEquals(1, after.userStatus!!.signInDay)
    }

    @Test
    fun withoutTheServerTheSignInCardHasNoConfig() = runBlocking {
        NewsApiHolder.apiService = null
        // No service and no config stored for the day gives an error result.
        assertTrue(SignInConfigLoader.load().isError())
    }

    @Test
    fun pointsAndCurrencyFallBackToTheLastGoodAnswer() = runBlocking {
        val points = getUserPoint()!!
        val currency = getCurrencyInfo()
        // The server's currency answer has a charge rate of 100, and points carry an update time.
        assertEquals(100, currency.chargeRate)
        assertTrue(points.updateTime > 0)

        NewsApiHolder.apiService = null
        // The failed requests give back the last good answers, equal to the earlier ones.
        assertEquals(points, getUserPoint())
        assertEquals(currency, getCurrencyInfo())
    }

    @Test
    fun theTaskDotStaysWhileATaskOrTodaysSignInIsLeft() = runBlocking {
        // Before any task is done, ensureUserPoints returns false and pointsSynced stays false.
        assertFalse(ensureUserPoints())
        assertFalse(pointsSynced)

        for (task in fetchTaskInfo().list) {
            // Completes each task's remaining count. A task with count 3 and finishCount 1 gets
            // two calls.
            repeat(task.count - task.finishCount) {
                NewsApiHolder.collectAll { completeTask(hashMapOf("task_id" to task.id, "client_id" to "test")) }
            }
        }
        val signedInToday = NewsApiHolder.collectAll { fetchSignInConfig() }.response!!.data!!.userStatus!!.isTodayDone == 1
        // With every task done, the result and pointsSynced match whether today's sign-in is done.
        assertEquals(signedInToday, ensureUserPoints())
        assertEquals(signedInToday, pointsSynced)
    }

    @Test
    fun currencyWithoutAnyAnswerIsEmpty() = runBlocking {
        NewsApiHolder.apiService = null
        // With no service and no earlier answer, getCurrencyInfo yields a default CurrencyInfo.
        assertEquals(CurrencyInfo(), getCurrencyInfo())
    }
}
