/*
 * Hosts the detail screen for one earthquake. It reads a detail id from the launching intent, adds
 * an EarthquakeInfoFragment carrying that id to main_content, and runs the banner ad in the
 * binding through resume, pause and destroy. Back presses show an ad through AdManager.showAd with
 * DetailBackCallback. Once that ad shows, adRewarded is set, and either its completion or the next
 * onResume launches the main activity and finishes. isClosing makes sure that happens only once.
 * start builds the intent used to open this screen.
 */
package com.telrenia.android.localnews.ui.home.jp

import ads.AdCallback
import ads.AdManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogActivity
import binding.ActivityEarthquakeInfoBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import app.weather.EmptyBannerListener
import com.telrenia.android.localnews.ui.ad.BannerAdContainer.Companion.showBanner
import com.telrenia.android.localnews.R

class EarthquakeInfoActivity : BaseDialogActivity<ViewBinding>() {
    /**
     * Read lazily from the launching intent. It is null when the extra is absent, and initView
     * then passes an empty string to the fragment.
     */
    private val detailId: String? by lazy { intent.getStringExtra("KEY_EX_EARTHQUAKE_DETAIL_ID") }

    var adRewarded: Boolean = false
    var isClosing: Boolean = false
    /**
     * At -1, each onResume shows the banner. Any other value makes the next onResume skip the
     * banner and reset the value to -1.
     */
    var bannerAdSkipOnce = -1
    override fun initView() {
        setToolbarTitle(getString(R.string.App_JP_Earthquake2))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        try {
            val detailId = detailId ?: ""
            val fragment: Fragment = EarthquakeInfoFragment()
            fragment.arguments = Bundle().apply {
                putString("KEY_EX_EARTHQUAKE_DETAIL_ID", detailId)
            }
            // commitAllowingStateLoss does not throw when state is already saved, but the
            // transaction can then be lost if the activity is restored.
            supportFragmentManager.beginTransaction()
                .add(R.id.main_content, fragment, EarthquakeInfoFragment::class.java.name)
                .commitAllowingStateLoss()
        } catch (th: Throwable) {
            // A failure while building or committing is only printed, and the screen then has no
            // detail fragment.
            th.printStackTrace()
        }

        (binding as ActivityEarthquakeInfoBinding).bannerAd.setBannerShowListener(EmptyBannerListener())
    }

    override fun onResume() {
        super.onResume()
        // After the back ad has shown, returning here closes the screen instead of showing the
        // banner. isClosing stops a second launch and finish if onAdComplete has already done
        // them.
        if (adRewarded) {
            if (!isClosing) {
                isClosing = true
                ensureMainActivityLaunched()
                finish()
            }
        } else if (bannerAdSkipOnce == -1) {
            (binding as ActivityEarthquakeInfoBinding).bannerAd.showBanner()
        } else {
            bannerAdSkipOnce = -1
        }
    }

    /**
     * Banner timers are paused on every pause, and the banner is released in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        (binding as ActivityEarthquakeInfoBinding).bannerAd.pauseTimers()
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding as ActivityEarthquakeInfoBinding).bannerAd.release()
    }

    override fun initData() {
        // The callback is enabled from the start, so back never finishes the activity directly.
        // The screen closes only through the ad callback or the onResume path.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdManager.showAd(this@EarthquakeInfoActivity, "JP_Earthquake_Detail_Back", DetailBackCallback(this@EarthquakeInfoActivity))
            }
        })
    }

    /**
     * Only onAdShow and onAdComplete act. The other callbacks do nothing.
     */
    private class DetailBackCallback(private val activity: EarthquakeInfoActivity) : AdCallback {
        override fun onAdClick(adValueMicros: Double, adLevel: Int) {

        }

        override fun onAdLoaded() {

        }

        override fun onAdShow(optAdInfo: OptAdInfo?) {
            activity.adRewarded = true
        }

        override fun onAdReward(optAdInfo: OptAdInfo?, i: Int) {

        }

        /**
         * Closes the screen whatever the value of shown is, so back still leaves when no ad was
         * displayed.
         */
        override fun onAdComplete(shown: Boolean) {
            if (!activity.isClosing) {
                activity.isClosing = true
                activity.ensureMainActivityLaunched()
                activity.finish()
            }
        }
    }

    /**
     * Uses the same step-by-step id tracking as the other bindings, so the exception names the
     * first required view that came back null.
     */
    override fun createBinding(container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_earthquake_info, container, false)
        var id = R.id.banner_ad
        val bannerAd = g_2.e(id, view) as BannerAdContainer?
        if (bannerAd != null) {
            id = R.id.main_content
            val mainContent = g_2.e(id, view) as FrameLayout?
            if (mainContent != null) {
                return ActivityEarthquakeInfoBinding(view as ConstraintLayout, bannerAd, mainContent)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * The id goes under the same extra key that initView reads.
         */
        fun start(context: FragmentActivity, earthquakeDetailId: String) {
            val intent = Intent(context, EarthquakeInfoActivity::class.java)
            if (context == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("KEY_EX_EARTHQUAKE_DETAIL_ID", earthquakeDetailId)
            context.startActivity(intent)
        }
    }
}
