/*
 * Fetches the user's points from the news API, stores a successful result under a fixed cache key,
 * then returns whatever that key yields when read through MMKV and parsed with Gson, or null when
 * reading or parsing throws.
 */
package app.task

import app.dimen.CacheStore
import request.PagingParams
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.rsp.UserPoints
import com.tencent.mmkv.MMKV
import java.util.Objects

suspend fun getUserPoint(): UserPoints? {
    val rsp = NewsApiHolder.collectAll(PagingParams(3, 14)) { fetchUserPoints() }
    val error = rsp.error
    if (error != null) {
        error.message
        UserPoints()
    } else {
        val userPoints = rsp.response?.data?.userPoints ?: UserPoints()
        // Only a non-null server value is stored. The default UserPoints() built on the line above
        // is never cached, so an empty payload leaves the earlier entry in place.
        rsp.response?.data?.userPoints?.let { userPoints ->
            CacheStore.put(userPoints, "MMKV_KEY_CACHE_USER_ONLY_POINTS")
        }
        userPoints.toString()
    }
    // The returned value is always the copy read back from the MMKV cache.
    val points = try {
        var data = ""
        try {
            // The error branch writes nothing, so this reads whatever an earlier successful call
            // left under the key.
            val cached = MMKV.defaultMMKV().decodeString("MMKV_KEY_CACHE_USER_ONLY_POINTS")
            if (cached != null) {
                data = cached
            }
        } catch (e: Exception) {
            e.toString()
        }
        com.android.billingclient.api.f0_2.getGson().fromJson(data, UserPoints::class.java) as UserPoints?
    } catch (e: Exception) {
        e.toString()
        null
    }
    Objects.toString(points)
    return points
}
