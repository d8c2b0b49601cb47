/*
 * Signs in, opens the notice settings screen and turns off the like-notice switch. It checks that
 * the local user changes straight away and that the server receives the change only after the
 * screen pauses. The server's user info is then polled until likeNotice reads 0 or 30 s pass.
 * Finally the screen's changed flag must be cleared.
 */
package com.telrenia.android.localnews.ui.home

import android.content.Intent
import android.os.Looper
import app.user.NewsApiHolder
import app.user.UserCenter
import binding.NoticeSettingBinding
import com.telrenia.android.localnews.network.req.InitType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The notice settings screen: its switches show the user's choices, and a change reaches the server when it closes. */
@RunWith(RobolectricTestRunner::class)
class NoticeSettingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    @Test
    fun aSwitchTurnedOffIsSavedForTheUser() {
        runBlocking {
            val auth = NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data
            UserCenter.saveAuthModel(auth, true)
        }
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(NoticeSettingActivity::class.java, Intent(app, NoticeSettingActivity::class.java)).setup()
        val binding = controller.get().binding as NoticeSettingBinding
        // The switch starts checked, which shows the user's current choice.
        assertTrue(binding.pushLike.switch.isChecked)

        binding.pushLike.switch.performClick()
        // The click updates the locally stored user at once, before anything is sent.
        assertEquals(0, UserCenter.getUser()!!.likeNotice)
        // The screen sends the change when it pauses, and this line is what triggers that.
        controller.pause()

        // saved starts at 1, so the loop asks the server at least once.
        var saved = 1
        val deadline = System.currentTimeMillis() + 30_000
        while (saved != 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            // Reads likeNotice from the server's user info, not from the local user.
            saved = runBlocking { NewsApiHolder.source.fetchUserInfoSuspend(hashMapOf()).data!!.user.likeNotice }
        }
        assertEquals(0, saved)
        // changed must be false once the change has been saved.
        assertFalse(controller.get().changed)
    }
}
