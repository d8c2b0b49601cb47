/*
 * Tests offline downloads end to end under Robolectric. Each test sets how many news to fetch
 * under "count_download_key" in the default MMKV, then starts the download either through
 * OfflineNewsManager or through the settings page's button. The tests collect OfflineEvent states
 * through the shared event view model and read the stored news back with OfflineNewsViewModel.
 * Other checks cover the offline screen: its rows, a tap that opens a detail page and drops the
 * news that was read, and the delete question after the screen is recreated. idleUntil never
 * asserts, so each test checks its own outcome afterwards.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.content.Intent
import android.os.Looper
import com.telrenia.android.localnews.R
import androidx.fragment.app.FragmentActivity
import app.event.ViewModelStoreHolder
import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.model.NewsModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rj.OfflineNewsViewModel
import wi.ConfirmDialog
import server.StandInServer
import java.time.Duration

/** The offline news download and the offline list, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class OfflineNewsTest {

    @Before
    fun client() {
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    /**
     * Runs for up to 45 s, idling the main looper and sleeping 20 ms per pass. It returns quietly
     * on timeout, which leaves the next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 45_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Casts each item to CommonNewsItem, so any other item type throws. While news is still null
     * the result is empty, with size 0.
     */
    private fun ids(viewModel: OfflineNewsViewModel) =
        viewModel.news.value.orEmpty().map { (it as NewsModel.CommonNewsItem).news.newsId }

    @Test
    fun theDownloadStoresAsManyNewsAsSetWithTheirProgressAndDeletingRemovesThem() {
        // With a count of 3, the download stores three news.
        MMKV.defaultMMKV().encode("count_download_key", 3)
        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val states = ArrayList<Int>()
        // Main.immediate runs the callback at once when the event is posted on the main thread, so
        // states records the events in the order they were sent.
        ViewModelStoreHolder.eventViewModel!!.observeEvent(owner, OfflineEvent::class.java.name, Dispatchers.Main.immediate, false) {
            states += (it as OfflineEvent).state
        }

        OfflineNewsManager.start()
        // Waits until the manager has stopped and the last state seen is 2.
        idleUntil { !OfflineNewsManager.isDownloading && states.lastOrNull() == 2 }

        // For a count of 3: one 0, then three 1s, then 2.
        assertEquals(listOf(0, 1, 1, 1, 2), states)
        val list = OfflineNewsViewModel()
        list.loadNews()
        idleUntil { list.news.value != null }
        assertEquals(3, ids(list).size)

        // Deletes only the first stored id, so the list goes from 3 to 2.
        list.deleteNews(listOf(ids(list).first()))
        idleUntil { ids(list).size == 2 }
        assertEquals(2, ids(list).size)
    }

    @Test
    fun theSettingsPageKeepsTheChosenCountAndItsButtonDownloads() {
        // Preset to 40, so the page must open with rb_40 checked.
        MMKV.defaultMMKV().encode("count_download_key", 40)
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(OfflineSettingActivity::class.java, Intent(app, OfflineSettingActivity::class.java)).setup().get()
        assertEquals(R.id.rb_40, page.binding.radioGroup.checkedRadioButtonId)

        page.binding.radioGroup.check(R.id.rb_20)
        // Read back with no idling in between, so the check listener stores 20 synchronously.
        assertEquals(20, MMKV.defaultMMKV().decodeInt("count_download_key"))
        var ended = false
        ViewModelStoreHolder.eventViewModel!!.observeEvent(page, OfflineEvent::class.java.name, Dispatchers.Main.immediate, false) {
            // Latches: once any state 2 arrives, ended stays true.
            ended = ended || (it as OfflineEvent).state == 2
        }
        page.binding.btnDownload.performClick()
        idleUntil { ended }
        val list = OfflineNewsViewModel()
        list.loadNews()
        idleUntil { list.news.value != null }
        assertTrue(ids(list).isNotEmpty())
    }

    @Test
    fun theOfflineScreenListsTheDownloadedNewsAndATapOpensOneForReading() {
        MMKV.defaultMMKV().encode("count_download_key", 3)
        OfflineNewsManager.start()
        idleUntil { !OfflineNewsManager.isDownloading }
        val app = RuntimeEnvironment.getApplication()
        OfflineNewsActivity.start(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // Builds the screen from the intent that OfflineNewsActivity.start launched, so it carries
        // whatever start put in it.
        val screen = Robolectric.buildActivity(OfflineNewsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.binding.listOfflineNews
        val end = System.currentTimeMillis() + 30_000
        // idleFor also moves the clock forward 50 ms, so delayed posts run while waiting for three
        // laid-out rows.
        while (list.childCount < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(3, list.childCount)

        list.getChildAt(0).performClick()
        // Only the class name of the started activity is checked, by whether it contains "Detail".
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.contains("Detail"))
        // A read news item leaves the offline store unless the user turned that off.
        idleUntil { ids(screen.viewModel).size == 2 }
        assertEquals(2, ids(screen.viewModel).size)
    }

    @Test
    fun theDeleteQuestionDoesNotComeBackEmptyAfterTheScreenIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        OfflineNewsActivity.start(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // Keeps the controller rather than the activity, because recreate() is called on it later.
        val screen = Robolectric.buildActivity(OfflineNewsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        screen.get().binding.btnDel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also asserts that exactly one ConfirmDialog was added.
        val shown = screen.get().supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        assertTrue(shown.dialog!!.isShowing)

        // Destroys the activity and builds a new one from its saved state. The fragment manager
        // restores its fragments there, which is why any restored dialog is looked for on the new
        // screen.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // A restored question has lost its words and its OK action, so none may show on the new screen.
        assertFalse(screen.get().supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().any { it.dialog?.isShowing == true })
    }
}
