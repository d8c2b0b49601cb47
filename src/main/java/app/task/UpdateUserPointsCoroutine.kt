/*
 * Stores a non-null UserPoints under the points cache key and ignores null.
 */
package app.task

import app.dimen.CacheStore
import com.telrenia.android.localnews.network.rsp.UserPoints

class UpdateUserPointsCoroutine(
    private val data: UserPoints?
) {
    suspend fun invoke() {
        data?.let { CacheStore.put(it, "MMKV_KEY_CACHE_USER_ONLY_POINTS") }
    }
}
