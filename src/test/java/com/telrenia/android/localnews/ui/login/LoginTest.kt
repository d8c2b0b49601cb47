/*
 * Checks that a refused Google sign-in shows the failure toast. The test clicks the Google button
 * and takes the intent the activity started for a result. It resolves that intent to the activity
 * that answers it and builds that activity. Then it passes that activity's result code and data
 * back to the sign-in activity and runs the main looper so the toast appears.
 */
package com.telrenia.android.localnews.ui.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.telrenia.android.localnews.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The sign-in screen (Me tab's sign-in): Google's sign-in, which the stand-in refuses. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun googleSignInSaysItFailedWhenGoogleRefuses() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        login.findViewById<android.view.View>(R.id.tv_login_google).performClick()
        // Android starts the screen that answers the sign-in intent, and hands its answer back.
        val request = shadowOf(login).nextStartedActivityForResult.intent
        // resolveActivity returns null when no activity answers the intent, so the !! fails the
        // test here.
        val screen = app.packageManager.resolveActivity(request, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val google = Robolectric.buildActivity(Class.forName(screen.name) as Class<Activity>,
            Intent(request).setComponent(ComponentName(screen.packageName, screen.name))).setup().get()
        // The original request goes back with the result so the shadow can match it to the pending
        // call made for a result.
        shadowOf(login).receiveResult(request, shadowOf(google).resultCode, shadowOf(google).resultIntent)
        // Runs the work the result handler posted to the main looper, so the toast exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.App_Login_Fail), ShadowToast.getTextOfLatestToast())
    }
}
