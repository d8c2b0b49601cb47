/*
 * Robolectric tests of NewGuideLocationActivity, opened with an intent that carries the launcher
 * intent's action. One test checks that the guide shows the current city and that OK, with
 * location granted, swaps the city block for the animation. The other picks the second language in
 * the selector's popup and checks the stored language. The server starts once for the class.
 */
package com.telrenia.android.localnews.ui.splash

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.language.LanguageUtil
import com.telrenia.android.localnews.R
import app.location.CityLocator.CityLocatorHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The location guide the splash opens on the first launch (AppStartTest follows the splash there and taps No). */
@RunWith(RobolectricTestRunner::class)
class LocationGuideTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The intent the splash builds for a launcher start (WeatherCardFragment.proceed). */
    private fun openGuide(): NewGuideLocationActivity {
        // !! fails if the package declares no launcher activity; only the action is copied onto
        // the guide's intent.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val intent = Intent(app, NewGuideLocationActivity::class.java).setAction(launch.action)
        return Robolectric.buildActivity(NewGuideLocationActivity::class.java, intent).setup().get()
    }

    @Test
    fun locationGuideShowsTheCurrentCityAndOkWithThePermissionGrantedShowsTheLocating() {
        val guide = openGuide()
        val binding = guide.binding
        // The shown text must equal CityLocatorHelper's display name and must not be blank.
        assertEquals(CityLocatorHelper.getCurrentCityDisplayName(), binding.tvCityName.text.toString())
        assertTrue(binding.tvCityName.text.isNotBlank())
        assertEquals(View.VISIBLE, binding.llLocation.visibility)
        assertEquals(View.GONE, binding.lottieGeo.visibility)

        // Granted before the tap, so the permission request the tap makes is answered as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        binding.actionOk.performClick()
        // The permission request's answer (granted) comes back through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, binding.lottieGeo.visibility)
        assertEquals(View.GONE, binding.llLocation.visibility)
    }

    @Test
    fun locationGuideLanguageMenuSetsTheAppLanguage() {
        val guide = openGuide()
        // The language before any choice must be en.
        assertEquals("en", LanguageUtil.getUserLanguage())

        guide.binding.selectLanguage.performClick()
        // The menu is a popup window, and its rows are the children of lly_body.
        val rows = shadowOf(app).latestPopupWindow.contentView.findViewById<LinearLayout>(R.id.lly_body)!!
        // The user's country's two languages, the first the one on the selector.
        assertEquals(2, rows.childCount)
        assertEquals(guide.binding.language.text, rows.getChildAt(0).findViewById<TextView>(R.id.tv_name)!!.text)
        // Tapping the second row must switch the stored language to es.
        rows.getChildAt(1).performClick()
        assertEquals("es", LanguageUtil.getUserLanguage())
    }
}
