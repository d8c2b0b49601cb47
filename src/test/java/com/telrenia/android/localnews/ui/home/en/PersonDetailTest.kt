package com.telrenia.android.localnews.ui.home.en

import android.content.Intent
import android.os.Looper
import android.view.View
import app.user.ApiClient
import app.user.NewsApiHolder
import android.widget.TextView
import app.binding.NewsFragmentBinding
import app.hometabs.TypedTab
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/** The safety warnings' person page over the stand-in server: a wanted person's card opens their details. */
@RunWith(RobolectricTestRunner::class)
class PersonDetailTest {

    @Before
    fun client() {
        StandInServer.start()
        // Rebuilt after the server starts, so this test's requests go through a service created
        // for it.
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    @After
    fun freshStart() {
        // Runs after every test, so each one finishes with the flag false.
        NewsApplication.INIT_FLAG = false
    }

    @Test
    fun wantedPersonPageShowsTheLoadedDetails() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PersonDetailActivity::class.java)
            .putExtra("key_intent_is_miss_person_detail", false)
            .putExtra("key_intent_person_id", "81")
        val page = Robolectric.buildActivity(PersonDetailActivity::class.java, intent).setup().get()

        val end = System.currentTimeMillis() + 30_000
        // Uses idle(), which runs due tasks without moving the clock, plus 5 ms real sleeps. The
        // loop gives up after 30 s, and the assertions below then fail.
        while (page.info == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertEquals("Drew Parker", page.binding.personName.text.toString())
        assertTrue(page.binding.detailsText.text.toString().contains("Warrant issued by the county court."))
        // Issued on the day the server gives (seconds).
        assertTrue(page.binding.publishTime.text.toString().endsWith("/2024"))
        assertEquals(View.VISIBLE, page.binding.contentContainer.visibility)
    }

    /** Runs the main looper, its clock moving on, until [done] or 30 s have passed. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        // Unlike the loop above, this one advances the looper 50 ms per round without sleeping. It
        // returns a final check of done, so callers can assert the result.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return done()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aWantedPersonsCardFromTheNewsTabOpensTheirPageTitledWantedWithItsLink() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // News -> Safety alerts -> Wanted -> the person's card.
        val news = main.newsFragment!!
        val tabs = (news.binding as NewsFragmentBinding).tabs
        // The tab count must equal news.tabs.size, so an index taken from news.tabs names the same
        // position in the tab layout.
        assertTrue(idleUntil { news.tabs.any { it is HomeTabModel.TabSafetyWarning } && tabs.tabCount == news.tabs.size })
        tabs.getTabAt(news.tabs.indexOfFirst { it is HomeTabModel.TabSafetyWarning })!!.select()
        var alerts: SafetyWarningHomeFragment? = null
        assertTrue(idleUntil {
            alerts = news.childFragmentManager.fragments.filterIsInstance<SafetyWarningHomeFragment>().firstOrNull { it.binding != null }
            // Waits for a safety-alerts fragment whose binding exists and whose own tab layout
            // holds 3 tabs.
            alerts?.binding?.tabLayout?.tabCount == 3
        })
        alerts!!.binding!!.tabLayout.getTabAt(alerts!!.tabs.indexOfFirst { it is TypedTab.TabWantedCriminal })!!.select()
        var card: View? = null
        assertTrue(idleUntil {
            val list = alerts!!.childFragmentManager.fragments.filterIsInstance<WantedCriminalFragment>().firstOrNull()?.binding?.recyclerView
            // Searches only the rows currently laid out in the Wanted list for a tv_name reading
            // "Jamie Ortiz".
            card = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(com.telrenia.android.localnews.R.id.tv_name)?.text?.toString() == "Jamie Ortiz" } }
            card != null
        })
        card!!.performClick()
        // Built from the intent the card's click started. If the click started nothing, that
        // intent is null.
        val page = Robolectric.buildActivity(PersonDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(idleUntil { page.info != null })
        assertEquals(app.getString(com.telrenia.android.localnews.R.string.App_US_FBI1), page.mToolbarBinding.title.text.toString())
        // The card leads to person 82, while the direct opens use 81. The link line is "Details "
        // followed by the server's address and /people/82.
        assertEquals("Details ${StandInServer.start()}/people/82", page.binding.originalLink.text.toString())
    }

    @Test
    fun personPagesSetTheirLabelsApartAndAChildsLinkLineCarriesItsLink() {
        val app = RuntimeEnvironment.getApplication()
        // A wanted person's page, as their card opens it: the details and reward follow their labels after a space.
        val wanted = Robolectric.buildActivity(PersonDetailActivity::class.java, Intent(app, PersonDetailActivity::class.java)
            .putExtra("key_intent_is_miss_person_detail", false).putExtra("key_intent_person_id", "81")).setup().get()
        assertTrue(idleUntil { wanted.info != null })
        // Each label is trimmed, then followed by a single space and the loaded value.
        assertEquals(app.getString(com.telrenia.android.localnews.R.string.App_US_Warning2).trim() + " Warrant issued by the county court.", wanted.binding.detailsText.text.toString())
        assertEquals(app.getString(com.telrenia.android.localnews.R.string.App_US_Warning3).trim() + " $1,000", wanted.binding.rewardText.text.toString())
        // A missing child's page, as the missing-children card opens it: its link line names the notice's link.
        val child = Robolectric.buildActivity(ChildDetailActivity::class.java, Intent(app, ChildDetailActivity::class.java)
            .putExtra("key_intent_person_id", 91L)).setup().get()
        assertTrue(idleUntil { child.childDetail != null })
        // The child's link line follows the same pattern as the wanted page's, with /children/91.
        assertEquals("Details ${StandInServer.start()}/children/91", child.binding.originalLink.text.toString())
    }
}
