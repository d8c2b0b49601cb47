/*
 * Settings behaviour checked against the StandInServer: a chosen language reaching the page and
 * the user record, the auto-start answer stored and reported as a fragment result, and a media
 * follow kept by the server. The view models work off the test thread, so the tests wait with
 * idleUntil, which runs the main looper until a condition holds.
 */
package app.settings

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.user.ApiClient
import app.user.NewsApiHolder
import com.tencent.mmkv.MMKV
import dialog.PermissionUserCheckDialog
import discovery.MediaViewModel
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import viewmodel.LanguageViewModel

/** The rules the settings jobs rest on, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class SettingsRulesTest {

    @Before
    fun client() {
        StandInServer.start()
        // Each test starts the server and gets a new client in apiService.
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    /**
     * Polls every 20 ms, running the main looper, for up to 30 s. It returns without failing on
     * timeout, and the assertions that follow catch it.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aChosenLanguageIsSavedWithTheUserAndHandedToThePage() = runBlocking {
        val viewModel = LanguageViewModel()
        viewModel.changeLanguage("es")
        idleUntil { viewModel.languageLiveData.value != null }

        assertEquals("es", viewModel.languageLiveData.value)
        // Reads the user back from the server, so the language is checked where it was stored and
        // not only in the LiveData.
        val user = NewsApiHolder.collectAll { fetchUserInfoSuspend(hashMapOf()) }.response?.data?.user
        assertEquals("es", user?.appLanguage)
    }

    @Test
    fun theAutoStartAnswerIsStoredAndThePermissionScreenIsTold() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var told = false
        // The listener is bound to the activity's lifecycle and fires only for this request key.
        activity.supportFragmentManager.setFragmentResultListener("permission_user_check_request_key", activity) { _, _: Bundle -> told = true }

        PermissionUserCheckDialog().showDialog(activity.supportFragmentManager, "check")
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // false is the default, so true here can only come from the dialog's write.
        assertTrue(MMKV.defaultMMKV().decodeBool("auto_start_switch", false))
        assertTrue(told)
    }

    @Test
    fun aDiscoveredMediaIsListedAndFollowedOnTheServer() {
        val viewModel = MediaViewModel()
        viewModel.loadMore()
        // loading turns false when the page load ends, and then items holds the first page.
        idleUntil { !viewModel.loading }
        val media = viewModel.items.first()
        assertEquals(0, media.followStatus)

        viewModel.changeFollowStatus(media, media.followStatus, 3)
        // Waits on the same item object, so changeFollowStatus updates the listed item in place.
        idleUntil { media.followStatus == 1 }

        // A new load shows the media followed: the server kept the follow.
        val again = MediaViewModel()
        // A fresh view model reloads from the server and finds the follow there.
        again.loadMore()
        idleUntil { !again.loading }
        assertEquals(1, again.items.first { it.mediaId == media.mediaId }.followStatus)
    }
}
