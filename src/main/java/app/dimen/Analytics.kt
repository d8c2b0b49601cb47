package app.dimen

import androidx.core.app.NotificationManagerCompat
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.NewsApplication
import java.util.Collections

/**
 * The app's event reporting. Every event is a name with key/value parameters given in pairs
 * (`logEvent("Share_Click", "From", "Me", "NewsID", id)`); the many names below are the forms the
 * callers use for the same thing. Events go to the analysis tracker, user properties are kept in
 * [userProperties]; a name on [reportBlackList] (from the ad config) is not reported.
 */
object Analytics {

    /** The properties reported with the user (notice permission, city, CPI, post …). */
    @JvmField
    val userProperties: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())

    /** Event names that the ad config says not to report. */
    @JvmField
    val reportBlackList: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** The reporting object itself, under the names callers reach it by. */
    @JvmField
    val tracker: Analytics = this

    @JvmField
    val eventReportFun: Analytics = this

    @JvmStatic
    val instance: Analytics
        get() = this

    val INSTANCE: Analytics
        get() = this

    /** Set once the first-launch tracking set-up has run in this process. */
    @JvmStatic
    var booted = false

    /** The campaign the install came from ("" when none is known). */
    @JvmStatic
    var campaign = ""

    /** Whether articles marked for full content are shown whole in the app. */
    @JvmStatic
    var fullContentEnabled = true

    /** State kept for the current theme; dropped when the theme changes. */
    @JvmStatic
    var cache: Any? = null

    object AnalyticsTrackerHolder {
        @JvmStatic
        fun logEvent(event: String, vararg params: Any?) = Analytics.logEvent(event, *params)
    }

    /** Reports [event] with [params] given as key, value, key, value … */
    @JvmStatic
    fun logEvent(event: String, vararg params: Any?) {
        val map = LinkedHashMap<String, String>()
        var i = 0
        while (i + 1 < params.size) {
            map[params[i].toString()] = params[i + 1]?.toString() ?: ""
            i += 2
        }
        logEvent(event, map)
    }

    @JvmStatic
    fun logEvent(event: String, params: Map<String, Any?>) {
        if (reportBlackList.contains(event)) return
        AnalysisTracker.logEvent(event, params.mapValues { it.value?.toString() ?: "" })
    }

    @JvmStatic fun trackEvent(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun track(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun push(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun report(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun reportEvent(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun onEvent(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun log(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun logSimple(event: String) = logEvent(event)
    @JvmStatic fun logEventSimple(event: String) = logEvent(event)
    @JvmStatic fun export(event: String) = logEvent(event)
    @JvmStatic fun lagTrace(event: String) = logEvent(event)
    @JvmStatic fun trackClick(event: String) = logEvent(event)
    @JvmStatic fun clickEvent(event: String) = logEvent(event)
    @JvmStatic fun pushEvent(event: String) = logEvent(event)
    @JvmStatic fun logConversion(event: String) = logEvent(event)
    @JvmStatic fun markUserDay(event: String) = logEvent(event)
    @JvmStatic fun logEventWith(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun logEventWithParam(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun logEventWithParams(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun logEventParam(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun logEventParams(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun logEventDetailed(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun logEventTwoParams(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun logTwoParamEvent(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun logKeyEvent(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun logParam(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun logParamEvent(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun trackEventWith(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun trackEventWithParam(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun trackEventWithParams(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun trackWithParam(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun trackParam(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun trackParams(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun trackClickWithParam(event: String, vararg params: Any?) = logEvent(event, *params)
    @JvmStatic fun trackClickWithParams(event: String, vararg params: Any?) = logEvent(event, *params)

    /** A followed tag ("<id>_<name>"). */
    @JvmStatic fun addFollowTag(tag: String) = logEvent("Follow_Tag", "Tag", tag)
    @JvmStatic fun reportFollowTag(tag: String) = addFollowTag(tag)

    @JvmStatic fun markNewsViewed(newsId: Any?) = logEvent("News_View", "NewsID", newsId)

    @JvmStatic fun trackCityView(city: String) = logEvent("City_View", "City", city)

    /** Where the user came from (3: a store deep link). */
    @JvmStatic fun recordSource(source: Int) = setUserProperty("source", source)

    @JvmStatic fun handleDeepLink(link: Any) = logEvent("DeepLink", "Link", link)

    @JvmStatic fun logAllOneTimeTasksDone() = logEvent("Task_AllOneTime_Done")

    @JvmStatic fun beginLocationInit() = logEvent("Location_Init_Start")
    @JvmStatic fun endLocationInit() = logEvent("Location_Init_End")

    @JvmStatic fun onLocationPermissionGranted() = setUserProperty("location_permission", true)
    @JvmStatic fun trackLocationGranted() = onLocationPermissionGranted()
    @JvmStatic fun c() = onLocationPermissionGranted()

    @JvmStatic fun setUserProperty(key: String, value: Any?) {
        userProperties[key] = value?.toString() ?: ""
    }

    @JvmStatic fun setCityProperty(city: String) = setUserProperty("city", city)
    @JvmStatic fun setPostId(postId: String) = setUserProperty("post_id", postId)
    @JvmStatic fun setCpi(cpi: Any) = setUserProperty("cpi", cpi)
    @JvmStatic fun saveCpi(cpi: Any) = setCpi(cpi)

    @JvmStatic fun campaignId(): String = campaign
    @JvmStatic fun getCampaignId(): String = campaign

    /** Brings the user properties up to date: whether the user lets the app post notifications. */
    @JvmStatic
    fun updateUserProperties() {
        val enabled = NotificationManagerCompat.from(NewsApplication.getContext()).areNotificationsEnabled()
        setUserProperty("notice_enabled", enabled)
    }

    @JvmStatic fun start() = updateUserProperties()
    @JvmStatic fun flush() = updateUserProperties()
    @JvmStatic fun reportNoticeEnabled() = updateUserProperties()
    @JvmStatic fun syncNoticePermission() = updateUserProperties()

    @JvmStatic fun isFullContentEnabled(): Boolean = fullContentEnabled
}
