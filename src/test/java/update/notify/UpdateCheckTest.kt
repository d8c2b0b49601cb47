package update.notify

import android.content.Intent
import android.os.Looper
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.time.Duration

/** Settings > check for updates: the server knows no newer version, so the app says it is up to date. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    @Test
    fun checkForUpdatesSaysTheAppIsTheLatestVersion() {
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java, Intent(app, AppSettingActivity::class.java)).setup().get()
        val latest = app.getString(R.string.App_Is_Latest_Version)

        settings.binding.menuUpdate.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != latest && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertEquals(latest, ShadowToast.getTextOfLatestToast())
        // the check is over: another tap asks again
        assertEquals(false, settings.activityResultHandler.checking)
    }
}
