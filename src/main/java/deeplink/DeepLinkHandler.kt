/*
 * Keeps the latest deep link in the default MMKV store and reports deep links only until a stored
 * flag is set. saveDeepLink compares the incoming link with the one saved under key_ddl_deep_link
 * and stores the new link when they differ. For a non-empty new link it then calls reportDeepLink
 * and then processDeepLink. reportDeepLink logs two events and records a source only while
 * report_gg_deep_link is false, then sets that flag. Failures to read or write the store are
 * caught and fall back to defaults.
 */
package deeplink

import android.text.TextUtils
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.network.event.AppDeepLinkEvent
import com.telrenia.android.localnews.network.event.DeepLinkEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import app.dimen.Analytics

object DeepLinkHandler : SuspendingBase() {
    var pending: Job? = null
    /**
     * Set to true by every saveDeepLink call, whether or not the link changed.
     */
    var handled = false

    /**
     * Reports the GG deep link only once; the "report_gg_deep_link" flag remembers that it was sent.
     */
    @JvmStatic
    fun reportDeepLink(deepLink: String) {
        val reported = try {
            MMKV.defaultMMKV().decodeBool("report_gg_deep_link", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (!reported) {
            AnalysisTracker.logEvent(AppDeepLinkEvent(deepLink))
            AnalysisTracker.logEvent(DeepLinkEvent("GG", deepLink))
            Analytics.recordSource(3)
            try {
                // If this write fails, the flag stays false and the next call logs the events
                // again.
                MMKV.defaultMMKV().encode("report_gg_deep_link", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * Stores a deep link that differs from the saved one and, if it is not empty, reports and processes it.
     */
    suspend fun saveDeepLink(deepLink: String) {
        try {
            val lastDeepLink: String = try {
                val value = MMKV.defaultMMKV().decodeString("key_ddl_deep_link")
                value ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            if (lastDeepLink != deepLink) {
                handled = true
                try {
                    MMKV.defaultMMKV().encode("key_ddl_deep_link", deepLink)
                } catch (e: Exception) {
                    e.toString()
                }
                // A changed but empty link is still stored, replacing the saved one, but it is
                // neither reported nor processed.
                if (!TextUtils.isEmpty(deepLink)) {
                    reportDeepLink(deepLink)
                    processDeepLink(deepLink)
                }
            } else {
                handled = true
            }
        } catch (e: Throwable) {
            e.message
        }
    }
}
