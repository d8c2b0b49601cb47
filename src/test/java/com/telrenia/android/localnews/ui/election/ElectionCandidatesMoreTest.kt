/*
 * Signs in, opens the election pages from MainActivity through ElectionActivity.start and waits
 * for the candidates tab's head-to-head row. It then follows that row's title to the page listing
 * all the candidates, and follows the neutral candidate to its own page. Loading finishes off the
 * main thread, so idleUntil alternates between advancing the main looper and sleeping in real
 * time. find and texts walk the view tree recursively and see only views that are shown. Each
 * activity is built by the test from an intent read back from the application's shadow.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.OnScreen
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.helper.AppHelper
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

/** The US election's candidates page: its head-to-head row's title opens all the candidates, whose neutral candidate opens its page. */
@RunWith(RobolectricTestRunner::class)
class ElectionCandidatesMoreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    /**
     * Its shadow is where the intents started by the activities built here are read back, one per
     * nextStartedActivity call.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns quietly when the 30 s deadline passes without failing the test, so every caller
     * checks its own result afterwards. Each pass moves the looper clock on by 50 ms and sleeps 50
     * ms, so it makes at most about 600 passes.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Depth-first search that returns the first view with the id that is also shown, so views with
     * the same id on hidden pages are skipped.
     */
    private fun find(v: View?, id: Int): View? = when {
        v == null -> null
        v.id == id && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), id) }
        else -> null
    }

    /** Opens the candidates tab as the app does; its head-to-head row once it shows. */
    private fun headToHeadRow(): View {
        // Saves the session from initSession as the signed-in user before any screen is built.
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true) }
        // The election flag is set before MainActivity is built, so the screens are created with
        // "US" already stored.
        AppHelper.setElectionFlag("US")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        ElectionActivity.start(main, ElectionActivity.ElectionSource.ElectionEntry.Home, 0)
        val election = Robolectric.buildActivity(ElectionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var title: View? = null
        // The candidates page sits in the child fragments of ElectionHomeFragment, and each pass
        // looks it up again because it may not exist yet. title keeps the last tv_title found.
        idleUntil {
            val page = election.supportFragmentManager.fragments.filterIsInstance<ElectionHomeFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<ElectionCandidateFragment>()?.firstOrNull()
            title = find(page?.view, R.id.tv_title)
            (title as TextView?)?.text?.toString() == "Head to head"
        }
        // The row is the title's parent view, and title!! throws if no tv_title was found before
        // the deadline.
        return title!!.parent as View
    }

    /** Taps the head-to-head row's title: the page of all the candidates, once it lists them. */
    private fun openAllCandidates(row: View): ElectionCandidateMoreActivity {
        row.findViewById<View>(R.id.tv_title).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ElectionCandidateMoreActivity::class.java.name, intent?.component?.className)
        val more = Robolectric.buildActivity(ElectionCandidateMoreActivity::class.java, intent).setup().get()
        // Waits until the neutral candidate's name shows, because the list loads after the
        // activity is set up.
        idleUntil { texts(more.window.decorView).contains("Robin Hale") }
        return more
    }

    @Test
    fun headToHeadTitleOpensAllTheCandidates() {
        val more = openAllCandidates(headToHeadRow())
        // The page lists the server's candidates.
        assertTrue(texts(more.window.decorView).toString(), texts(more.window.decorView).containsAll(listOf("Jordan Lee", "Sam Rivera", "Robin Hale")))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    fun aNeutralCandidateOpensFromAllTheCandidates() {
        // The head-to-head row holds the democrat and the republican, whose taps open their pages.
        val row = headToHeadRow()
        // texts keeps depth order, so the title comes first and then the two candidates' names.
        assertEquals(listOf("Head to head", "Jordan Lee", "Sam Rivera"), texts(row))
        val more = openAllCandidates(row)
        val neutral = more.findViewById<View>(R.id.neutral_list) as ViewGroup
        // The first child of neutral_list is taken to be the neutral candidate, and the next line
        // checks its name.
        val candidate = neutral.getChildAt(0)
        assertEquals("Robin Hale", candidate.findViewById<TextView>(R.id.name).text.toString())
        // The candidate's Follow button, a tap target of its own beside the name, takes to the candidate's page too.
        var follow: View = OnScreen.word(candidate, app.getString(R.string.App_Common_Follow))!!
        // Climbs from the view showing the word to the nearest ancestor that has a click listener,
        // which is the view a tap actually reaches.
        while (!follow.hasOnClickListeners()) follow = follow.parent as View
        // The tap target must be neither the candidate row itself nor a view of zero size.
        assertTrue(follow !== candidate && follow.width > 0 && follow.height > 0)
        follow.performClick()
        // peek waits without taking the intent off the queue, and nextStartedActivity then takes
        // it, so the second wait starts on an empty queue.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // getIntExtra returns the default 0 when the extra is missing, so 43 proves that the id
        // was passed.
        assertEquals(43, shadowOf(app).nextStartedActivity?.getIntExtra("intent_election_candidate_id", 0))
        candidate.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ElectionCandidateActivity::class.java.name, next?.component?.className)
        assertEquals(43, next.getIntExtra("intent_election_candidate_id", 0))
    }

    /**
     * Only TextViews that are shown count, in depth-first order, and views that are neither
     * TextViews nor groups add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
