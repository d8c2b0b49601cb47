package com.telrenia.android.localnews.ui.news.search

import app.binding.ElectionBinding
import app.binding.ListFragmentBinding
import com.telrenia.android.localnews.OnScreen
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/** Search, opened from the news home's search box: a typed word's news, videos and media from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SearchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }

        var testsStarted = 0L
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true) }
        // Each test's clock starts over while the last tap's time stays (ViewUtils.isFastClick): each test moves it
        // a minute further than the one before, so that its first tap is no double tap.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(++testsStarted))
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(view: View?): Int = when (view) {
        is RecyclerView -> view.childCount
        is ViewGroup -> (0 until view.childCount).sumOf { rows(view.getChildAt(it)) }
        else -> 0
    }

    private fun list(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    /** Main screen → the news home's search box: the search page. */
    private fun searchPage(): SearchActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        (main.newsFragment as NewsFragment).binding!!.tipSearch.llSearch.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    /** The search page; types [word] and presses search. */
    private fun search(word: String): SearchActivity {
        val search = searchPage()
        search.binding.etKey.setText(word)
        search.binding.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return search
    }

    /** Shows the result tab at [position] and waits for its rows to show [shown]. */
    private inline fun <reified T : Fragment> resultsOn(search: SearchActivity, position: Int, shown: String): List<String> {
        search.binding.pagerResult.setCurrentItem(position, false)
        var page: T? = null
        idleUntil {
            page = search.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            texts(page?.view).contains(shown)
        }
        assertTrue(texts(search.window.decorView).toString(), rows(page?.view) > 0)
        return texts(page?.view)
    }

    @Test
    fun searchShowsTheWordsNewsAndVideosAndANewWordsVideos() {
        val search = search("sports")
        val news = resultsOn<SearchNewsFragment>(search, 0, "Local team wins the regional final")
        assertTrue(news.toString(), news.contains("Local team wins the regional final"))
        val videos = resultsOn<SearchVideoFragment>(search, 1, "Highlights from the season opener")
        assertTrue(videos.toString(), videos.contains("Highlights from the season opener") && !videos.contains("Local team wins the regional final"))

        // Another word: the Video tab shows its videos (none), not the first word's.
        search.binding.etKey.setText("budget")
        search.binding.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val page = search.supportFragmentManager.fragments.filterIsInstance<SearchVideoFragment>().first()
        idleUntil { !texts(page.view).contains("Highlights from the season opener") }
        assertFalse(texts(page.view).toString(), texts(page.view).contains("Highlights from the season opener"))
    }

    @Test
    fun aFoundNewsOpensWhenTapped() {
        val search = search("sports")
        resultsOn<SearchNewsFragment>(search, 0, "Local team wins the regional final")
        val page = search.supportFragmentManager.fragments.filterIsInstance<SearchNewsFragment>().first()
        // The list takes the page: a finger on its lower half pulls it to refresh.
        val refresh = (page.binding as ListFragmentBinding).swipeRefresh
        idleUntil { !refresh.isRefreshing }
        assertTrue(OnScreen.pullFromLowerHalf(list(page.view)!!, page.requireView(), refresh))
        // The reader taps the row later than a double tap's interval after the search box's tap (ViewUtils.isFastClick).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list(page.view)!!.getChildAt(0).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened?.component?.className)
        assertEquals("sports", opened.getStringExtra("INTENT_KEY_SEARCH_KEY"))
    }

    @Test
    fun aPostIsFoundOnTheContentTab() {
        runBlocking { NewsApiHolder.collectAll { postUgcContent(hashMapOf("content" to "Lost kayak found near the pier")) } }
        val search = search("kayak")
        // Each tab names its page; the posts' tab is found by its word and tapped.
        val tabs = listOf(R.string.App_Tab_News, R.string.App_Home_Video, R.string.App_Tab_Media, R.string.App_Comment_Sent).map { app.getString(it) }
        assertEquals(tabs, texts(search.binding.tblResult))
        (OnScreen.find(tabs[3]) { OnScreen.word(search.binding.tblResult, tabs[3]) }.parent as View).performClick()
        assertEquals(3, search.binding.pagerResult.currentItem)
        resultsOn<SearchContentFragment>(search, 3, "Lost kayak found near the pier")
        // The list takes the page: a finger on its lower half pulls it to refresh.
        val page = search.supportFragmentManager.fragments.filterIsInstance<SearchContentFragment>().first()
        val binding = page.binding as ElectionBinding
        idleUntil { !binding.refreshLayout.isRefreshing }
        assertTrue(OnScreen.pullFromLowerHalf(binding.recyclerView, page.requireView(), binding.refreshLayout))
    }

    /** Search "budget": each news row is about as high as its thumbnail, with no empty picture boxes shown. */
    @Test
    fun aFoundNewsRowIsAboutAsHighAsItsThumbnail() {
        val search = search("budget")
        val titles = listOf("Governor signs the state budget", "Budget hearing draws a full room")
        resultsOn<SearchNewsFragment>(search, 0, titles[1])
        val list = list(search.supportFragmentManager.fragments.filterIsInstance<SearchNewsFragment>().first().view)!!
        for (title in titles) {
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }
            val images = { OnScreen.shown(row).filterIsInstance<ImageView>() }
            idleUntil { images().all { it.drawable != null || it.background != null } }
            val empty = images().filter { it.drawable == null && it.background == null }
            assertEquals(title, emptyList<String>(), empty.map { "${runCatching { it.resources.getResourceEntryName(it.id) }.getOrDefault("?")} ${it.width}x${it.height}" })
            val thumbnail = images().maxBy { it.width * it.height }
            assertTrue("$title: row ${row.height} px, thumbnail ${thumbnail.width}x${thumbnail.height}", row.height <= thumbnail.height * 3 / 2)
        }
    }

    @Test
    fun searchShowsTheWordsMedia() {
        val search = search("desk")
        val media = resultsOn<SearchMediasFragment>(search, 2, "City Desk")
        assertTrue(media.toString(), media.contains("City Desk") && !media.contains("Field Report"))
        // With its sources shown, the tab's refresh spinner stops.
        val refresh = (search.supportFragmentManager.fragments.filterIsInstance<SearchMediasFragment>().first().binding as ListFragmentBinding).swipeRefresh
        idleUntil { !refresh.isRefreshing }
        assertFalse("the Sources tab's refresh spinner still turns over its results", refresh.isRefreshing)
    }

    /**
     * A word that matches nothing: the News tab says so at once, and what its input and Submit are for; the Video tab
     * says it has nothing. Then, the Sources tab once opened, a word with news but no source: the News tab shows its
     * news with nothing over them, and a finger on the second row opens that article.
     */
    @Test
    fun aWordThatMatchesNothingSaysSoOnTheNewsTab() {
        val search = search("zzqxv")
        val tab = { word: String -> (OnScreen.find(word) { OnScreen.word(search.binding.tblResult, word) }.parent as View).performClick() }
        var page: SearchNewsFragment? = null
        idleUntil {
            page = search.supportFragmentManager.fragments.filterIsInstance<SearchNewsFragment>().firstOrNull()
            page?.inputView?.isShown == true
        }
        val words = texts(page?.view)
        val said = listOf(R.string.App_Search_Empty, R.string.App_Search_Recommend_Media).map { app.getString(it) }
        assertTrue(words.toString(), words.containsAll(said))
        // The Video tab, which found no video, says so too.
        tab(app.getString(R.string.App_Home_Video))
        val noData = app.getString(R.string.App_NoData)
        val videos = { texts(search.supportFragmentManager.fragments.filterIsInstance<SearchVideoFragment>().firstOrNull()?.view) }
        idleUntil { videos().contains(noData) }
        assertTrue(videos().toString(), videos().contains(noData))

        // The Sources tab, which found no source either, then "budget": two news, no source.
        tab(app.getString(R.string.App_Tab_Media))
        val medias = { search.supportFragmentManager.fragments.filterIsInstance<SearchMediasFragment>().firstOrNull() }
        idleUntil { medias()?.inputView?.isShown == true }
        search.binding.etKey.setText("budget")
        search.binding.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val titles = listOf("Governor signs the state budget", "Budget hearing draws a full room")
        // The search goes back to the News tab; its news show once the source search has answered too.
        idleUntil { search.binding.pagerResult.currentItem == 0 && texts(page!!.view).containsAll(titles) && medias()?.defaultInput == "budget" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shown = texts(page!!.view)
        assertTrue(shown.toString(), shown.containsAll(titles) && !shown.contains(said[0]))
        // A finger on the second row opens its article.
        val row = list(page!!.view)!!.getChildAt(1)
        val at = Rect().also { row.getGlobalVisibleRect(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, down + 50, action, at.exactCenterX(), at.exactCenterY(), 0)
            row.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(texts(search.window.decorView).toString(), NewsDetailActivity::class.java.name, opened?.component?.className)
        assertEquals("budget", opened.getStringExtra("INTENT_KEY_SEARCH_KEY"))
    }

    /** The words the search box shows: each shown input's text (its hint while it is empty) and each shown text over it. */
    private fun boxWords(search: SearchActivity): List<String> =
        OnScreen.shown(search.binding.etKey.parent as View).filterIsInstance<TextView>()
            .map { if (it is EditText && it.text.isEmpty()) it.hint?.toString().orEmpty() else it.text.toString() }
            .filter { it.isNotEmpty() }

    /** The search box shows one input and one word at a time: the suggested word on open; touched, a typed word. */
    @Test
    fun theSearchBoxShowsOnlyTheNewsInputWithItsHintAndTheTypedWord() {
        val search = searchPage()
        val inputs = { OnScreen.shown(search.window.decorView).filterIsInstance<EditText>() }
        assertEquals(1, inputs().size)
        // Before the box is touched, the server's suggested word comes in place of the default tip.
        val box = inputs().single()
        idleUntil { boxWords(search).any { it != app.getString(R.string.App_Search_Hint) } && box.isEnabled }
        assertEquals(boxWords(search).toString(), 1, boxWords(search).size)
        // A finger on the box where it shows, then a typed word.
        val at = IntArray(2).also { box.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            search.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + box.width / 2f, at[1] + box.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(box.isFocused)
        assertEquals(boxWords(search).toString(), 1, boxWords(search).size)
        box.setText("zzqxv")
        assertEquals(listOf("zzqxv"), boxWords(search))
    }

    /** A word no media has: the Media tab offers the input to suggest one (SearchEmptyView). */
    @Test
    fun aMediaSearchWithoutResultsOffersToSuggestTheMedia() {
        val search = search("harbor")
        search.binding.pagerResult.setCurrentItem(2, false)
        var page: SearchMediasFragment? = null
        idleUntil {
            page = search.supportFragmentManager.fragments.filterIsInstance<SearchMediasFragment>().firstOrNull()
            page?.inputView?.isShown == true
        }
        assertTrue(page?.inputView?.isShown == true)
        // A typed name can be cleared with the input's clear button (its close image).
        val input = page!!.inputView!!
        input.binding.etKey.setText("Harbor Herald")
        OnScreen.tapImage(input, R.drawable.icon_close)
        assertEquals("", input.binding.etKey.text.toString())
    }
}
