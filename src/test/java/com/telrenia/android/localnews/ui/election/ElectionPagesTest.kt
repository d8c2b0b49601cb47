/*
 * Tests the election pages as the app opens them. Before each test a user is signed in, and
 * openTab opens the pages on a given tab and polls until that tab's list shows an expected text.
 * From there the tests tap rows, publish a discussion, switch a reminder on and read it back from
 * the database, and check what the pages still show when chosen API calls fail. openTab stores
 * ElectionHomeFragment in home, and later steps of the same test read it, so openTab has to run
 * first. Unlike the other file, texts here also collects TextViews that are hidden.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.OnScreen
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.repository.NewsRepository
import app.user.NewsApiHolder
import app.user.NewsApiService
import app.user.UserCenter
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.model.election.ElectionNews
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.time.Duration

/** The election pages as the app opens them (ElectionActivity.start): candidates, calendar and discussion tabs, publishing a discussion. */
@RunWith(RobolectricTestRunner::class)
class ElectionPagesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every screen opens with a user whose session came from
     * initSession.
     */
    @Before
    fun signIn() {
        runBlocking {
            val auth = NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data
            UserCenter.saveAuthModel(auth, true)
        }
    }

    /**
     * Returns quietly when the 30 s deadline passes, and callers assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Appends every TextView's text, hidden ones included, depth-first into one shared out list.
     */
    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * Set on every polling pass of openTab, and null until a tab has been opened.
     */
    private var home: ElectionHomeFragment? = null

    /** Opens the election pages on [tab] as the app's start() does; the list of that tab's page once it shows [text]. */
    private inline fun <reified F : Fragment> openTab(tab: Int, text: String): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Tabs by index: 0 is the candidates page, 1 is the calendar and 2 is the discussion page,
        // as the tests below use them.
        ElectionActivity.start(main, ElectionActivity.ElectionSource.ElectionEntry.Home, tab)
        val next = shadowOf(app).nextStartedActivity
        val election = Robolectric.buildActivity(ElectionActivity::class.java, next).setup().get()
        var list: RecyclerView? = null
        idleUntil {
            home = election.supportFragmentManager.fragments.filterIsInstance<ElectionHomeFragment>().firstOrNull()
            val page = home?.childFragmentManager?.fragments?.filterIsInstance<F>()?.firstOrNull() as NewsListFragment?
            list = page?.binding?.recyclerView
            list != null && texts(list!!).any { it.contains(text) }
        }
        // idleUntil does not fail by itself, so these checks turn a timeout into a failure.
        assertTrue(list!!.childCount > 0)
        assertTrue(texts(list!!).any { it.contains(text) })
        return list!!
    }

    /** The row of [list] that shows [text]. */
    private fun rowOf(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { it.contains(text) } }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun discussionTabShowsThePostsAndTheirCamps() {
        val row = rowOf(openTab<ElectionDiscussFragment>(2, "transit plan"), "transit plan")
        // Checks that the row shows its camp as a label taken from the string resources.
        assertTrue(texts(row).contains(app.getString(R.string.App_Democracy)))
        // The pages' back arrow closes them.
        val election = home!!.requireActivity()
        OnScreen.tapImage(election.window.decorView, R.drawable.ic_back)
        assertTrue(election.isFinishing)
    }

    @Test
    fun aPublishedDiscussionShowsInTheListAndOnTheServer() {
        val list = openTab<ElectionDiscussFragment>(2, "transit plan")
        val page = home!!.childFragmentManager.fragments.filterIsInstance<ElectionDiscussFragment>().first()
        // The page's add button asks first; its OK opens the election post editor.
        page.addButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation dialog is added to the page's child fragment manager under this tag,
        // which is why the looper is idled first.
        val ask = page.childFragmentManager.findFragmentByTag("ElectionPublishPoliticalDialog") as DialogFragment
        (ask.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the OK click so that the editor's intent is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PostActivity::class.java.name, intent?.component?.className)
        val editor = Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
        val text = "The library should stay open late during the election week."
        // Picking the neutral card sets the post's camp, which the row must show as App_Neutral
        // once it is listed.
        editor.findViewById<View>(R.id.card_neutral).performClick()
        editor.findViewById<EditText>(R.id.et_content).setText(text)
        editor.findViewById<View>(R.id.tv_post).performClick()
        // Waits for both the editor closing and the new text reaching the list, since the two
        // happen at different times.
        idleUntil { editor.isFinishing && texts(list).any { it.contains(text) } }
        assertTrue(editor.isFinishing)
        // It heads the page's list, with its camp, and the server lists it among the discussions.
        assertTrue(texts(list).toString(), texts(list).any { it.contains(text) })
        assertTrue(texts(rowOf(list, text)).contains(app.getString(R.string.App_Neutral)))
        val listed = runBlocking { NewsApiHolder.fetchAsFlow { it.searchElectionNews(hashMapOf("token" to "")) }.first().data!!.list!! }
        // first() means the new post must head the server's discussion list.
        assertEquals(text, listed.first().realElectionContent?.content)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun candidatesTabsCandidateOpensTheCandidatesPage() {
        val list = openTab<ElectionCandidateFragment>(0, "Jordan Lee")
        assertEquals(app.getString(R.string.Account_Candidates), home!!.binding!!.tabLayout.getTabAt(0)!!.text)
        val name = OnScreen.word(list, "Jordan Lee")!!
        name.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ElectionCandidateActivity::class.java.name, next.component?.className)
        // 41 is the id Jordan Lee's row passes, and 0 would mean the extra was missing.
        assertEquals(41, next.getIntExtra("intent_election_candidate_id", 0))
        // The candidate's page: its Follow button follows the candidate on the server and then reads Following.
        val page = Robolectric.buildActivity(ElectionCandidateActivity::class.java, next).setup().get()
        // Returns the view showing the word, or null while it is not on screen.
        val shown = { word: String -> OnScreen.word(page.window.decorView, word) }
        OnScreen.tapWord(page.window.decorView, app.getString(R.string.App_Common_Follow))
        // Polls until the button's label changes to App_Me_Followed_Media.
        idleUntil { shown(app.getString(R.string.App_Me_Followed_Media)) != null }
        assertTrue(texts(page.window.decorView).contains(app.getString(R.string.App_Me_Followed_Media)))
        val listed = runBlocking { NewsApiHolder.fetchAsFlow { it.fetchCandidateList() }.first().data!!.list!! }
        // Reads the follow state back from the server, which must give 1 for this candidate after
        // the tap.
        assertEquals(1, listed.single { it.id == 41 }.isFollow())
    }

    @Test
    fun calendarTabsDateOpensItsDetail() {
        val row = rowOf(openTab<ElectionScheduleFragment>(1, "First debate"), "First debate")
        val tabs = home!!.binding!!.tabLayout
        // The selected tab is the Calendar tab, so tab argument 1 chose it.
        assertEquals(app.getString(R.string.Account_Calendar), tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        val card = row.findViewById<View>(R.id.card)
        // The card must be laid out with a size before it is tapped.
        assertTrue(card.width > 0 && card.height > 0)
        card.performClick()
        // No idling is needed here, because the card's click records the detail screen's intent
        // directly.
        assertEquals(ElectionScheduleDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun calendarDatesAlarmButtonSwitchesItsReminderOn() {
        val row = rowOf(openTab<ElectionScheduleFragment>(1, "First debate"), "First debate")
        row.findViewById<View>(R.id.btn_alarm).performClick()
        // Reads the stored entry with status 1 from the election table, and may return null before
        // anything is saved.
        val stored = { runBlocking { NewsRepository.database.getElectionDao().findByStatus(1) } }
        // Saving happens off the main thread, so the test polls until the entry exists and is
        // subscribed.
        idleUntil { stored()?.isSubscription == true }
        assertEquals("First debate", stored()!!.title)
        assertTrue(stored()!!.isSubscription)
    }

    /** The server's service, but the requests named [names] fail as they do offline. */
    private fun failing(vararg names: String) {
        val real = NewsApiHolder.apiService!!
        NewsApiHolder.apiService = Proxy.newProxyInstance(NewsApiService::class.java.classLoader, arrayOf(NewsApiService::class.java)) { _, m, args ->
            if (m.name in names) flow<Any> { throw java.io.IOException("offline") }
            else try { m.invoke(real, *args.orEmpty()) } catch (e: InvocationTargetException) { throw e.targetException }
        } as NewsApiService
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun candidatesTabShowsItsNewsWhenTheVoteResultFails() {
        failing("fetchElectionVoteResult")
        // openTab makes the assertion itself: the news text must show even though the vote result
        // failed.
        openTab<ElectionCandidateFragment>(0, "Candidates meet for the first debate")
    }

    @Test
    fun calendarTabShowsItsNewsWhenTheDatesFail() {
        failing("fetchElectionSchedule")
        openTab<ElectionScheduleFragment>(1, "Candidates meet for the first debate")
    }

    @Test
    fun aCandidatesPageShowsItsNewsWhenItsDetailFails() {
        failing("fetchCandidateDetail")
        // Builds the candidate page straight from an intent carrying id 41, without going through
        // the list.
        val intent = Intent(app, ElectionCandidateActivity::class.java).putExtra("intent_election_candidate_id", 41)
        val page = Robolectric.buildActivity(ElectionCandidateActivity::class.java, intent).setup().get()
        idleUntil { texts(page.window.decorView).any { it.contains("first debate") } }
        assertTrue(texts(page.window.decorView).any { it.contains("first debate") })
    }

    /** Opens the calendar's first date as the app does: its detail screen. */
    private fun openDateDetail() = rowOf(openTab<ElectionScheduleFragment>(1, "First debate"), "First debate").findViewById<View>(R.id.card).performClick()
        .let { Robolectric.buildActivity(ElectionScheduleDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup() }

    @Test
    fun aDatesDetailListsOnlyItsOwnNews() {
        // The detail rows left by a date of another city opened before.
        val other = runBlocking { NewsApiHolder.fetchAsFlow { it.fetchLocalNews(hashMapOf<String, Any>("page_no" to 0)) }.first().data!!.list!! }
            .first { !it.title.contains("debate") }
        runBlocking {
            NewsRepository.insertNews(other)
            // Stores that item as schedule-detail news linked by its resId, as if another date's
            // detail had been opened before.
            NewsRepository.database.getLocalNewsDao().insertAll(listOf(ElectionNews(other.newsId, ElectionNewType.SCHEDULE_DETAIL.value, other.resId)))
        }
        val detail = openDateDetail().get()
        // Gathers the news titles from the lists of every ElectionScheduleFragment in the detail
        // screen.
        val titles = { detail.supportFragmentManager.fragments.filterIsInstance<ElectionScheduleFragment>()
            .flatMap { it.adapter?.currentList.orEmpty() }.mapNotNull { (it as? NewsModel.CommonNewsItem)?.news?.title } }
        idleUntil { titles().isNotEmpty() }
        assertEquals(listOf("Candidates meet for the first debate"), titles())
    }

    @Test
    fun aDatesDetailKeepsOneListWhenRecreated() {
        val detail = openDateDetail().recreate().get()
        // recreate destroys and rebuilds the activity, and exactly one list fragment must remain
        // afterwards.
        assertEquals(1, detail.supportFragmentManager.fragments.filterIsInstance<ElectionScheduleFragment>().size)
    }
}
