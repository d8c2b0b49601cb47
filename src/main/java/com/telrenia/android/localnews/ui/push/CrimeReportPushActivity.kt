package com.telrenia.android.localnews.ui.push

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityCirmeReportPushBinding
import app.cardnews.OnFinishedCallback
import app.dimen.Analytics
import app.dimen.CacheStore
import app.push2.BaseLockScreenActivity
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import push.NotificationManagerHelper

/**
 * The city's safety (crime) report pushed over the lock screen: the report the push stored under
 * KEY_CRIME_REPORT_PUSH, with this period's count against the last one and the top categories; a tap
 * opens the safety map.
 */
class CrimeReportPushActivity : BaseLockScreenActivity() {

    var pushConfig: PushConfig? = null

    /** "Blank" once the page was emptied by an outside tap. */
    @set:JvmName("assignMode") // its JVM setter would clash with the fun setMode below
    var mode: String = ""

    override val binding by lazy { ActivityCirmeReportPushBinding.inflate(layoutInflater) }

    override fun getLayoutResId(): Int = 0

    override fun handleIntent(intent: Intent?) {
        intent ?: return
        pendingAction = if (intent.getBooleanExtra("INTENT_KEY_FROM_FCM", false)) "New_CrimeMap" else "New_CrimeMap_Local"
        pushConfig = try {
            f0_2.getGson().fromJson(CacheStore.getString("key_daily_paper_config"), PushConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun initPushContent(onFinishedCallback: OnFinishedCallback) {
        binding.rvList.layoutManager = GridLayoutManager(this, 3)
        CrimeReportInitCoroutine(this).run()
    }

    override fun closeNotification() {
        NotificationManagerHelper.cancelNotification(NOTIFICATION_ID)
        finish()
    }

    fun trackClose(location: String) {
        Analytics.logEvent("CrimeMap_AC_Close_Click", "location", location)
        Analytics.logEvent("FullScreen_AC_Close_Click", "location", location, "From", pendingAction)
    }

    fun setMode(mode: String) {
        this.mode = mode
    }

    /** Shows the page for its mode: a blank page hides the report card. */
    fun refresh() {
        binding.llContent.visibility = if (mode == "Blank") android.view.View.GONE else android.view.View.VISIBLE
        if (mode == "Blank") closeNotification()
    }

    /** Opens the safety map in the app and closes the page. */
    fun openMap() {
        dismissKeyguard()
        startActivity(Intent(this, SafetyMapActivity::class.java).putExtra("from", "push").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        CacheStore.put(null, "KEY_CRIME_REPORT_PUSH")
        closeNotification()
    }

    fun showCrimeMap() = openMap()

    companion object {
        const val NOTIFICATION_ID = 10022

        /** The report the push stored, or null when there is none (or it can't be read). */
        @JvmStatic
        fun loadReport(): QueryCityReportResp? = try {
            CacheStore.getString("KEY_CRIME_REPORT_PUSH").takeIf { it.isNotEmpty() }
                ?.let { f0_2.getGson().fromJson(it, QueryCityReportResp::class.java) }
        } catch (e: Exception) {
            null
        }

        @JvmStatic
        fun handleActivityClick(activity: CrimeReportPushActivity) = activity.openMap()
    }
}
