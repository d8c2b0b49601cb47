package deeplink

import android.net.Uri
import app.dimen.Analytics
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.tencent.mmkv.MMKV

/**
 * Base of the deferred deep-link handlers: a link becomes a [DeepLinkData] (its page type and its
 * query parameters) kept under deeplink_intent_data until the page it opens has handled it.
 */
abstract class SuspendingBase {

    /**
     * Parses [deepLink] (a Google deferred link): each query parameter becomes a link parameter,
     * and the `type` parameter or the last path segment, matched by name, the page type (none: an
     * article). The result replaces the stored link.
     */
    suspend fun processDeepLink(deepLink: String) {
        val data = DeepLinkData(deepLink, true)
        try {
            val uri = Uri.parse(deepLink)
            uri.queryParameterNames.forEach { name -> data.setDeepLinkParameter(name, uri.getQueryParameter(name) ?: "") }
            val typeName = uri.getQueryParameter("type") ?: uri.lastPathSegment ?: ""
            data.deepLinkType = DeepLinkEnum.entries.firstOrNull { it.name.equals(typeName, ignoreCase = true) }
        } catch (e: Exception) {
            e.toString()
        }
        deepLinkCache.save(data)
    }

    /** The stored deep link, read and dropped. */
    object DeepLinkCache {
        private const val KEY = "deeplink_intent_data"

        /** The stored link, or null when there is none or it can't be read. */
        fun current(): DeepLinkData? = try {
            val json = MMKV.defaultMMKV().decodeString(KEY) ?: ""
            f0_2.getGson().fromJson(json, DeepLinkData::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        fun save(data: DeepLinkData) {
            MMKV.defaultMMKV().encode(KEY, f0_2.getGson().toJson(data))
        }

        fun clear() {
            MMKV.defaultMMKV().removeValueForKey(KEY)
        }
    }

    companion object {
        @JvmField
        val deepLinkCache = DeepLinkCache

        /** Reports that a page of [type] was opened by the stored deep link. */
        @JvmStatic
        fun reportDeeplink(type: DeepLinkEnum) {
            val data = deepLinkCache.current() ?: return
            if (data.deepLinkType == type) {
                Analytics.logEvent("DeepLink_Page_Show", "Type", type.name, "From", data.eventType())
            }
        }

        /** Drops the stored deep link once the page of [type] it names has used it. */
        @JvmStatic
        fun markHandled(type: DeepLinkEnum) {
            if (deepLinkCache.current()?.deepLinkType == type) {
                deepLinkCache.clear()
            }
        }
    }
}
