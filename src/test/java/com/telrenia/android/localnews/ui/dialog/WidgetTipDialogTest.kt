/*
 * Opens the weather detail screen the way the app does and follows its widget tip through the
 * add-widget dialog to the quick-add screen. A plain FragmentActivity acts as host: the intent
 * that WeatherDetailActivity.start fires is read back from the host's shadow and used to build the
 * weather activity. The test then checks which screen the dialog's "more" link starts and where
 * that screen is told it was opened from.
 */
package com.telrenia.android.localnews.ui.dialog

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.FragmentActivity
import app.binding.DialogAddWeatherWidgetTipBinding
import app.location.CityLocator.CityLocatorHelper
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The weather page's widget tip: its link opens the add-widget dialog, whose "more" opens the quick-add screen. */
@RunWith(RobolectricTestRunner::class)
class WidgetTipDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once before any test in the class, and @JvmStatic is needed because JUnit calls
            // @BeforeClass methods as static methods.
            StandInServer.start()
        }
    }

    @Test
    fun weatherPagesWidgetTipOffersTheQuickAddScreen() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Under Robolectric this records the intent on the host's shadow instead of launching
        // anything, so the next line reads it back.
        WeatherDetailActivity.start(host, CityLocatorHelper.getCurrentCity(), "Home")
        val weather = Robolectric.buildActivity(WeatherDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val tip = weather.binding.tvAddWidgetTip
        (tip.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(tip) }
        // Fragment transactions commit through posted main-looper work, so the dialog added by the
        // click is not attached until the looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = weather.supportFragmentManager.fragments.filterIsInstance<AddWeatherWidgetTipDialog>().single()
        (dialog.binding as DialogAddWeatherWidgetTipBinding).tvMore.performClick()

        val next = shadowOf(weather).nextStartedActivity
        // nextStartedActivity takes the intent off the queue, and it is null if the "more" tap
        // started nothing.
        assertEquals(DeskWidgetQuickAddActivity::class.java.name, next.component?.className)
        assertEquals("Weather", next.getStringExtra("EX_KEY_FROM"))
    }
}
