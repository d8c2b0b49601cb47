package app.dimen

import androidx.core.app.NotificationManagerCompat
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.NewsApplication
import java.util.Collections

/**
 * The app's event reporting. An event is a name with key/value parameters given in pairs
 * (`logEvent("Share_Click", "From", "Me", "NewsID", id)`) and goes to the analysis tracker; user
 * properties are kept in [userProperties]; a name on [reportBlackList] (from the ad config) is not
 * reported.
 */
object Analytics {

    /** The properties reported with the user (notice permission, city, CPI, post, followed tags …). */
    @JvmField
    val userProperties: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())

    /** Event names that the ad config says not to report. */
    @JvmField
    val reportBlackList: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** Set once the first-launch tracking set-up has run in this process. */
    @JvmStatic
    var booted = false

    /** State kept for the current theme; dropped when the theme changes. */
    @JvmStatic
    var cache: Any? = null

    /** Reports [event] with [params] given as key, value, key, value … */
    @JvmStatic
    fun logEvent(event: String, vararg params: Any?) {
        val map = LinkedHashMap<String, Any?>()
        var i = 0
        while (i + 1 < params.size) {
            map[params[i].toString()] = params[i + 1]
            i += 2
        }
        logEvent(event, map)
    }

    @JvmStatic
    fun logEvent(event: String, params: Map<String, Any?>) {
        if (reportBlackList.contains(event)) return
        AnalysisTracker.logEvent(event, params.mapValues { it.value?.toString() ?: "" })
    }

    @JvmStatic
    fun setUserProperty(key: String, value: Any?) {
        userProperties[key] = value?.toString() ?: ""
    }

    /** Adds a followed tag ("<id>_<name>") to the user's followed tags. */
    @JvmStatic
    fun addFollowTag(tag: String) {
        val tags = userProperties["follow_tags"]?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
        if (tag !in tags) setUserProperty("follow_tags", (tags + tag).joinToString(","))
    }

    /** Reports that a tag was followed. */
    @JvmStatic fun reportFollowTag(tag: String) = logEvent("Follow_Tag", "Tag", tag)

    @JvmStatic fun markNewsViewed(newsId: Any?) = logEvent("News_View", "NewsID", newsId)

    @JvmStatic fun trackCityView(city: String) = logEvent("City_View", "City", city)

    /** Where the user came from (3: a store deep link). */
    @JvmStatic fun recordSource(source: Int) = setUserProperty("source", source)

    @JvmStatic fun handleDeepLink(link: Any) = logEvent("DeepLink", "Link", link)

    @JvmStatic fun logAllOneTimeTasksDone() = logEvent("Task_AllOneTime_Done")

    @JvmStatic fun beginLocationInit() = logEvent("Location_Init_Start")
    @JvmStatic fun endLocationInit() = logEvent("Location_Init_End")

    @JvmStatic fun onLocationPermissionGranted() = setUserProperty("location_permission", true)

    @JvmStatic fun setCityProperty(city: String) = setUserProperty("city", city)
    @JvmStatic fun setPostId(postId: String) = setUserProperty("post_id", postId)
    @JvmStatic fun setCpi(cpi: Any) = setUserProperty("cpi", cpi)

    /** The campaign the install came from: "" here, where no install referrer is known. */
    @JvmStatic fun getCampaignId(): String = ""

    /** Brings the user properties up to date: whether the user lets the app post notifications. */
    @JvmStatic
    fun updateUserProperties() {
        val enabled = NotificationManagerCompat.from(NewsApplication.getContext()).areNotificationsEnabled()
        setUserProperty("notice_enabled", enabled)
    }

    /** Whether articles marked for full content are shown whole in the app. */
    @JvmStatic fun isFullContentEnabled(): Boolean = true
}
