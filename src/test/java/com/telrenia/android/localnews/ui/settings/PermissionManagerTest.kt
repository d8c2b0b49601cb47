/*
 * Robolectric tests of PermissionManagerActivity. Each test builds and resumes the screen, idles
 * the main looper, then reads its switches and the intents it starts. The phone maker is a static
 * field of Build that a test may overwrite by reflection, and restoreMaker writes back the value
 * read when the test instance was created.
 */
package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.core.view.isVisible
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import org.junit.After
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
import org.robolectric.util.ReflectionHelpers
import server.StandInServer

/** The settings' permission screen (Settings → Permissions), as its menu row starts it. */
@RunWith(RobolectricTestRunner::class)
class PermissionManagerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read when JUnit creates the test instance, which it does anew for each test, so it holds the
     * maker from before that test changes it.
     */
    private val maker = Build.MANUFACTURER

    @After
    fun restoreMaker() = ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", maker)

    /**
     * Idles the main looper after setup so work the screen posts while starting has run before its
     * views are checked.
     */
    private fun open() = Robolectric.buildActivity(
        PermissionManagerActivity::class.java, Intent(app, PermissionManagerActivity::class.java)
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theSwitchesShowTheGrantsAndTurningNoticesOnOpensTheirSystemPage() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = open()
        assertTrue(screen.binding.permissionLocation.isChecked)
        // An unknown phone maker has no auto-start page to guide to.
        assertFalse(screen.binding.permissionAutoStart.isVisible)

        // performClick on a checkable view flips its state, so setting it to false first makes the
        // click turn notices on.
        screen.binding.permissionNotification.isChecked = false
        screen.binding.permissionNotification.performClick()
        // The system settings page is started for a result, so it is taken from the activity
        // shadow's for-result queue.
        val sent = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, sent.action)
        assertEquals(app.packageName, sent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun onAHuaweiPhoneTheAutoStartRowOpensItsGuide() {
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "HUAWEI")
        val screen = open()
        assertTrue(screen.binding.permissionAutoStart.isVisible)

        screen.binding.permissionAutoStart.performClick()
        val guide = shadowOf(screen).nextStartedActivity
        assertEquals(HWAutoStartGuideActivity::class.java.name, guide.component?.className)
        assertEquals("HUAWEI", guide.getStringExtra("intent_brand"))
    }
}
