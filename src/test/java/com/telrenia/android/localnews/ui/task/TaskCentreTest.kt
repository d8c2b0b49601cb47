/*
 * Opens the task centre the way a reader does, from the Me tab's task card on MainActivity, and
 * checks its cards against StandInServer: sign-in points, the notification and location tasks,
 * exchanging goods, the reading card, and the rewards and points entries. Each test logs in a
 * newly named reader and logs out afterwards. openFromMe returns the TaskActivity once its points
 * and one-time tasks have loaded. idleUntil pumps the main looper until a condition holds or 30
 * seconds pass. nextScreensRows builds whatever screen the centre started and collects the texts
 * of its list.
 */
package com.telrenia.android.localnews.ui.task

import com.telrenia.android.localnews.OnScreen
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.task.AnalyticsEvent
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.widget.TaskItemView
import databinding.FragmentMeBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import java.time.Duration

/**
 * The task centre as the Me tab's task card opens it, for a reader new to the server: signing in
 * today adds the day's points, and turning notifications on from its row completes that task.
 */
@RunWith(RobolectricTestRunner::class)
class TaskCentreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Started once for the whole class rather than before each test.
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** A reader the server has not seen yet, so no earlier test signed in for it today. */
    @Before
    fun newReader() {
        // System.nanoTime() makes the id differ from test to test within the run, so each login
        // creates a reader the server has not seen; the same id is passed twice to LoginReq.
        val id = "reader-" + System.nanoTime()
        // Blocks on the first value of the login flow and stores its data as the signed-in account
        // before any screen is built.
        UserCenter.saveAuthModel(runBlocking { NewsApiHolder.fetchAsFlow { it.thirdPartyLogin(LoginReq(3, id, id)) }.first().data }, true)
    }

    @After
    fun backToTheGuest() {
        // Only the first emission of the logout flow is awaited; its result is not checked.
        runBlocking { NewsApiHolder.fetchAsFlow { it.logout() }.first() }
    }

    /**
     * Checks done() before each round; each round advances the main looper's clock by 50 ms and
     * sleeps 50 ms so background work can post back. On timeout it returns silently, so callers
     * assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun openFromMe(): TaskActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        shadowOf(Looper.getMainLooper()).idle()
        ((main.meFragment as MeFragment).binding as FragmentMeBinding).clTask.performClick()
        // The card's click only records a start request on the application; the test reads that
        // intent and builds the TaskActivity from it itself.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, next.component?.className)
        val task = Robolectric.buildActivity(TaskActivity::class.java, next).setup().get()
        // Waits until the screen has the reader's points and at least one one-time task row, both
        // of which the tests read.
        idleUntil { task.userPoints != null && (task.binding.taskOneTime.childCount) > 0 }
        return task
    }

    private fun row(list: RecyclerView, taskId: Int): TaskItemView {
        val adapter = list.adapter as app.feed.TaskAdapter
        // Finds the task's position in the adapter and its bound view holder. indexOfFirst gives
        // -1 for a missing id and findViewHolderForAdapterPosition gives null for a row not laid
        // out; either way the !! throws.
        return list.findViewHolderForAdapterPosition(adapter.tasks.indexOfFirst { it.id == taskId })!!.itemView as TaskItemView
    }

    @Test
    fun signingInTodayAddsTheDaysPoints() {
        val task = openFromMe()
        // Read before the tap so the increase can be measured against it.
        val before = task.userPoints!!.points
        // A first sign-in is day 1 of the run: its row is today's.
        task.binding.llDay1.performClick()
        idleUntil { task.userPoints!!.points > before }
        // The day's row shows what it adds ("+5").
        assertEquals(before + task.binding.tvDay1Points.text.toString().removePrefix("+").toLong(), task.userPoints!!.points)
    }

    /**
     * Asks the server for the task list directly, apart from the screen, and reports whether the
     * entry with this task's id says it is done; a missing entry or an empty response counts as
     * not done.
     */
    private fun taskDone(task: AnalyticsEvent): Boolean = runBlocking {
        NewsApiHolder.collectAll { fetchTaskList() }.response?.data?.list?.firstOrNull { it.id == task.taskId }?.checkTaskDone() == true
    }

    @Test
    fun turningNotificationsOnFromItsRowCompletesTheTask() {
        val task = openFromMe()
        val before = task.userPoints!!.points
        // Taps the action of the one-time row whose task id is NOTICE_PERMISSION's.
        row(task.binding.taskOneTime, AnalyticsEvent.NOTICE_PERMISSION.taskId).binding.tvAction.performClick()
        idleUntil { taskDone(AnalyticsEvent.NOTICE_PERMISSION) }
        // The open centre updates by itself: the row done, its points added.
        idleUntil { task.userPoints!!.points > before }
        assertFalse(row(task.binding.taskOneTime, AnalyticsEvent.NOTICE_PERMISSION.taskId).binding.tvAction.isEnabled)
        // Exactly 30 points must be added, e.g. a balance of 100 before becomes 130.
        assertEquals(before + 30, task.userPoints!!.points)
    }

    @Test
    fun allowingLocationFromItsRowCreditsTheTaskAndTheCentreShowsIt() {
        val task = openFromMe()
        val before = task.userPoints!!.points
        // The reader allows the location when the row asks.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        row(task.binding.taskOneTime, AnalyticsEvent.LOCATION_PERMISSION.taskId).binding.tvAction.performClick()
        idleUntil { taskDone(AnalyticsEvent.LOCATION_PERMISSION) }
        assertTrue(taskDone(AnalyticsEvent.LOCATION_PERMISSION))
        // The open centre updates by itself: the row done, its points added.
        idleUntil { task.userPoints!!.points > before }
        assertEquals(before + 30, task.userPoints!!.points)
        assertFalse(row(task.binding.taskOneTime, AnalyticsEvent.LOCATION_PERMISSION.taskId).binding.tvAction.isEnabled)
    }

    /** Starts the screen the task centre asked for and waits until its list at [listId] lays out rows. */
    private fun nextScreensRows(listId: Int): List<String> {
        val next = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<out android.app.Activity>
        val screen = Robolectric.buildActivity(cls, next).setup().get()
        var list: RecyclerView? = null
        idleUntil {
            list = screen.findViewById(listId)
            (list?.childCount ?: 0) > 0
        }
        // Walks each laid-out row of the list and flattens the texts of every TextView in it, in
        // layout order.
        return (0 until list!!.childCount).flatMap { texts(list!!.getChildAt(it)) }
    }

    /**
     * Recurses through view groups without checking visibility, so hidden TextViews are included
     * too.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Completes each given task on the server for the current reader, one request after another,
     * with client_id "test".
     */
    private fun earn(vararg tasks: AnalyticsEvent) = runBlocking {
        for (t in tasks) NewsApiHolder.collectAll { completeTask(hashMapOf("task_id" to t.taskId, "client_id" to "test")) }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun exchangingPointsForAGoodTakesItsPointsAndListsTheExchange() {
        // Earned before the centre opens, so the balance it loads already includes both tasks'
        // points.
        earn(AnalyticsEvent.NOTICE_PERMISSION, AnalyticsEvent.LOCATION_PERMISSION)
        val task = openFromMe()
        // openFromMe does not wait for the goods list, so its rows are awaited here.
        idleUntil { task.binding.rvRedeem.childCount > 0 }
        // This balance both picks the good below and measures the deduction; first throws if no
        // laid-out good costs at most this much.
        val before = task.userPoints!!.points
        val good = (0 until task.binding.rvRedeem.childCount)
            .map { task.binding.rvRedeem.getChildViewHolder(task.binding.rvRedeem.getChildAt(it)) as TaskActivity.RedeemViewHolder }
            .first { it.item!!.points!! <= before }
        // The good's card offers it by its word.
        OnScreen.tapWord(good.itemView, app.getString(R.string.task_redeem))
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation dialog's OK.
        val dialog = task.supportFragmentManager.fragments.filterIsInstance<com.telrenia.android.localnews.ui.dialog.CommonDialog>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.btn_ok).performClick()
        idleUntil { task.userPoints!!.points < before }
        // The balance must drop by exactly the good's price, e.g. 130 points and a 100-point good
        // leave 30.
        assertEquals(before - good.item!!.points!!, task.userPoints!!.points)
        // The exchange records list it.
        OnScreen.tapWord(task.binding.root, app.getString(R.string.task_redeem_records))
        // The records screen is started by the centre and built here, and its rows must include
        // the good's name.
        assertTrue(nextScreensRows(R.id.list).contains(good.item!!.name))
    }

    @Test
    fun readingCardOpensTheActivitysRankingOfReaders() {
        val task = openFromMe()
        // The reading pager's first child is taken to be the page's RecyclerView, and the wait
        // ends once that list has rows.
        idleUntil { task.binding.viewpagerReadingMaster.adapter != null && task.binding.viewpagerReadingMaster.getChildAt(0).let { it is RecyclerView && it.childCount > 0 } }
        ((task.binding.viewpagerReadingMaster.getChildAt(0) as RecyclerView).getChildAt(0)).performClick()
        val names = nextScreensRows(R.id.list_view)
        // The ranking must include the signed-in reader's name from UserCenter.
        assertTrue(names.contains(UserCenter.getUser()!!.name))
    }

    @Test
    fun readingCardOffersTheRewardOnlyOnceTheWeeksMinutesAreRead() {
        val task = openFromMe()
        // Returns null until the first page's first holder is bound, which is what the wait below
        // relies on.
        fun status(): String? = ((task.binding.viewpagerReadingMaster.getChildAt(0) as RecyclerView?)
            ?.findViewHolderForAdapterPosition(0) as app.feed.ReadingMasterPagerAdapter.Holder?)?.binding?.tvStatus?.text?.toString()
        idleUntil { status() != null }
        // Nothing read yet: no reward is offered.
        assertEquals("", status())
        // Reports 60 read minutes for activity 1 directly to the server. The open card does not
        // see this until loadData reloads the centre.
        runBlocking { NewsApiHolder.collectAll { reportActivityReading(hashMapOf("activityId" to 1, "minutes" to 60)) } }
        task.loadData()
        val claim = app.getString(R.string.App_Reading_Status_Claim)
        idleUntil { status() == claim }
        assertEquals(claim, status())
    }

    @Test
    fun rewardsCentreListsTheReadingRewardsTheReaderWasGranted() {
        runBlocking {
            NewsApiHolder.collectAll { reportActivityReading(hashMapOf("activityId" to 1, "minutes" to 60)) }
            // Reading is reported first and the exchange applied second, both before the centre
            // opens, so its rewards entry can list the result.
            NewsApiHolder.collectAll { applyReadingExchange(hashMapOf("activityId" to 1, "issue" to "1")) }
        }
        val task = openFromMe()
        // The reading card loads last, and with it the rewards entry above it.
        idleUntil { task.binding.viewpagerReadingMaster.adapter != null }
        // The header's click records the rewards screen's start; nextScreensRows builds that
        // screen and collects its list texts.
        task.binding.headerActivityCenter.performClick()
        assertTrue(nextScreensRows(R.id.list).contains("Reading week"))
    }

    @Test
    fun aGoodCostingMoreThanTheReadersPointsIsNotExchanged() {
        val task = openFromMe()
        idleUntil { task.binding.rvRedeem.childCount > 0 }
        val good = (0 until task.binding.rvRedeem.childCount)
            .map { task.binding.rvRedeem.getChildViewHolder(task.binding.rvRedeem.getChildAt(it)) as TaskActivity.RedeemViewHolder }
            .first { it.item!!.points!! > task.userPoints!!.points }
        // The exchange button is clicked directly rather than found by its word.
        good.binding.tvExchange.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No confirmation is asked: the reader is told the points are short.
        assertTrue(task.supportFragmentManager.fragments.none { it is com.telrenia.android.localnews.ui.dialog.CommonDialog })
        assertEquals(app.getString(R.string.App_Tasks42), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun pointsCardOpensTheReadersPoints() {
        val task = openFromMe()
        // The points card is found by its visible App_Tasks5 word on the 360 by 800 dp screen set
        // in Config.
        OnScreen.tapWord(task.binding.root, app.getString(R.string.App_Tasks5))
        assertEquals(com.telrenia.android.localnews.ui.task.points.BonusPointsActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
