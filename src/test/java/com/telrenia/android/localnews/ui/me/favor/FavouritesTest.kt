/*
 * Checks that a news item favoured on the server appears in the favourites list opened from the Me
 * tab. The test first favours the item, then opens the main activity, switches to the Me tab and
 * taps its favourites row. It builds the activity that tap started and polls until the list
 * fragment's rows show the item's title. texts collects visible TextView text from a view tree for
 * that check.
 */
package com.telrenia.android.localnews.ui.me.favor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MeFragment
import databinding.FragmentMeBinding
import databinding.FragmentNewsListBinding
import kotlinx.coroutines.flow.first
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
import server.StandInServer
import java.time.Duration

/** The favourites as the Me tab opens them: the news the user favoured, from the server. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each test gets a fresh session from the server and saves its auth before any screen loads.
     */
    @Before
    fun signIn() {
        runBlocking {
            val auth = NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data
            UserCenter.saveAuthModel(auth, true)
        }
    }

    /**
     * Polls done after each 50 ms of main-looper time plus 50 ms of real sleep, for at most 30
     * seconds. It returns on timeout without failing, so the asserts after it decide.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Walks the tree depth-first in child order. A TextView counts only while isShown, meaning it
     * and every ancestor are visible. Any other view, or a group with no children, adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun meTabsFavouritesListTheFavouredNews() {
        // Favours the item and waits for the first response, so the list fetched later already
        // holds it.
        runBlocking { NewsApiHolder.fetchAsFlow { it.addFavorNews(CommonNewsIdReq(104, 0)) }.first() }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        // Idling lets the tab switch attach the Me fragment, so its binding exists for the click.
        shadowOf(Looper.getMainLooper()).idle()
        ((main.meFragment as MeFragment).binding as FragmentMeBinding).layoutFavor.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(FavorActivity::class.java.name, next.component?.className)
        @Suppress("UNCHECKED_CAST")
        val favor = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                as FavorActivity
        var page: FavorNewsFragment? = null
        // Waiting for the title, not just any row, covers a list whose first rows arrive before
        // the favoured item.
        idleUntil {
            page = favor.supportFragmentManager.fragments.filterIsInstance<FavorNewsFragment>().firstOrNull()
            val list = (page?.binding as FragmentNewsListBinding?)?.recyclerView
            (list?.childCount ?: 0) > 0 && texts(list!!).contains("Governor signs the state budget")
        }
        val list = (page!!.binding as FragmentNewsListBinding).recyclerView
        assertTrue(list.childCount > 0)
        assertTrue(texts(list).contains("Governor signs the state budget"))
    }
}
