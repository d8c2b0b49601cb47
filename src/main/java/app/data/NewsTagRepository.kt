/*
 * Keeps the user's followed news tags in a local key-value cache, stored as a count plus one JSON
 * entry per index, and refreshes that cache from the server. getFollow fetches the list only while
 * the volatile followTagsLoaded flag is false, stores it under a mutex and then returns
 * readFollowTags. followTag sends a follow or unfollow request, clears the flag so the following
 * getFollow fetches again, and posts a FollowTagEvent only on success.
 */
package app.data

import android.text.TextUtils
import app.dimen.CacheStore
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.user.NewsApiHolder.fetchWithRetry
import app.user.NewsApiHolder.fetchAsFlow
import app.splash.ChannelSetup
import app.user.NewsApiHolder
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.network.req.PageResponse
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NewsTagRepository {
    /**
     * Serializes the cache write and flag update in getFollow so concurrent refreshes do not
     * interleave.
     */
    private val mutex = Mutex()

    /**
     * True once a server list has been stored; volatile so a reset from followTag is seen by other
     * threads calling getFollow.
     */
    @Volatile
    private var followTagsLoaded = false

    /**
     * Reads the cache on every call and matches ignoring case, so "Sports" matches a stored
     * "sports".
     */
    fun isTagFollowed(tagName: String): Boolean {
        val array = readFollowTags()
        array.forEach {
            if (tagName.equals(it.tag, true)) {
                return true
            }
        }
        return false
    }

    fun readFollowTags(): ArrayList<UserNewsTag> {
        var dataList: ArrayList<UserNewsTag> = arrayListOf()
        var tempValue = ""
        try {
            // The stored count bounds the loop, and a count of zero yields an empty list.
            val mmkvKeyNewsFollowTagsArrayIndex = CacheStore.getInt("mmkv_key_news_follow_tags_array_index")
            for (i in 0 until mmkvKeyNewsFollowTagsArrayIndex) {
                val value = CacheStore.getString("mmkv_key_news_follow_tags$i")
                tempValue = value
                // Empty entries are skipped, so the result can hold fewer tags than the count.
                if (!TextUtils.isEmpty(value)) {
                    dataList.add(
                        f0_2.getGson().fromJson(
                            value,
                            object : TypeToken<UserNewsTag>() {}.type
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            // On any read or parse failure, the tags parsed before it are still returned, and
            // every indexed entry plus the count are removed so later reads start empty.
            try {
                // Stored tags could not be read: report and clear them
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key ${"mmkv_key_news_follow_tags"}, tempValue " + tempValue + ", class " + UserNewsTag::class)
                FirebaseCrashlytics.getInstance().recordException(e)

                val mmkv = MMKV.defaultMMKV()
                val mmkvKeyNewsFollowTagsArrayIndex = CacheStore.getInt("mmkv_key_news_follow_tags" + "_array_index")
                for (i in 0 until mmkvKeyNewsFollowTagsArrayIndex) {
                    mmkv.removeValueForKey("mmkv_key_news_follow_tags$i")
                }
                mmkv.removeValueForKey("mmkv_key_news_follow_tags" + "_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }
        return dataList
    }

    suspend fun followTag(followTagList: List<UserNewsTag>, follow: Boolean): Boolean {
        var followSuc = false
        // Maps follow to request type 1 and unfollow to type 2.
        val type = if (follow) 1 else 2
        NewsApiHolder.fetchWithRetry(
            NewsApiHolder.fetchAsFlow(FollowTagRequest(type, 0, followTagList))
                .catch {
                    it.message
                }
        ) {
            // followSuc becomes true only when this response block runs.
            followSuc = true
            // The local followed tags (readFollowTags) are read again from the server.
            followTagsLoaded = false
            getFollow()
        }
        // The event carries the same tag list and direction that were sent.
        if (followSuc) {
            val event = FollowTagEvent(followTagList, follow)
            ViewModelStoreHolder.eventViewModel
                ?.postEvent(false, FollowTagEvent::class.java.name, event)
        }
        return followSuc
    }

    suspend fun getFollow(): ArrayList<UserNewsTag> {
        if (!followTagsLoaded) {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow<PageResponse<UserNewsTag>>(ChannelSetup(2))
                    .catch {
                        it.message
                    }
            ) { response: PageResponse<UserNewsTag> ->
                val followListResponse = response.list ?: return@fetchWithRetry
                mutex.withLock {
                    CacheStore.put(
                        "mmkv_key_news_follow_tags",
                        followListResponse
                    )
                    followTagsLoaded = true
                }
            }
        }
        // Returns the cache contents whether or not the fetch succeeded.
        return readFollowTags()
    }
}
