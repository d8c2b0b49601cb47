package update.notify

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.UpdateDialogFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Settings > check for updates: the server holds a version newer than the app's, so the app offers it in its update dialog. */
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
    fun checkForUpdatesOffersTheServersNewerVersion() {
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(AppSettingActivity::class.java, Intent(app, AppSettingActivity::class.java)).setup().get()
        // The fragment manager is queried again on each call, because the dialog is added only
        // after the check answers and is removed once it is closed.
        fun dialog() = settings.supportFragmentManager.fragments.filterIsInstance<UpdateDialogFragment>().firstOrNull()

        settings.binding.menuUpdate.performClick()
        // This gives a 30-second limit. If no dialog view appears by then, the !! below throws and
        // the test fails.
        val deadline = System.currentTimeMillis() + 30_000
        while (dialog()?.view == null && System.currentTimeMillis() < deadline) {
            // Each round runs the main looper's due tasks and then sleeps in real time. This lets
            // work off the main looper finish while its posted main-thread results still get
            // handled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        val view = dialog()!!.requireView()
        assertEquals(app.getString(R.string.App_Dialog_Update_Title), view.findViewById<TextView>(R.id.new_version).text.toString())
        assertEquals("10.22.0", view.findViewById<TextView>(R.id.version_name).text.toString())
        // the check is over: another tap asks again
        assertEquals(false, settings.activityResultHandler.checking)
        // its buttons read "Update now" and "Next time"; the latter closes it
        assertEquals(app.getString(R.string.App_Dialog_Update_Now), view.findViewById<TextView>(R.id.action_update).text.toString())
        val later = view.findViewById<ViewGroup>(R.id.action_next_time)
        assertEquals(app.getString(R.string.App_Dialog_Update_Later), (later.getChildAt(0) as TextView).text.toString())
        assertTrue(later.isShown)
        later.performClick()
        // Idling runs the dismissal's pending fragment work, so the dialog is gone before the null
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog())
    }
}
