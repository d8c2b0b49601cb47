/*
 * Replaces the user status inside the cached sign-in config. It reads the stored JSON, parses it
 * with the shared Gson, sets userStatus, and writes the object back through CacheStore under the
 * same key.
 */
package app.task

import app.dimen.CacheStore
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.network.rsp.SignInUserStatus
import com.telrenia.android.localnews.network.rsp.TaskSignInConfigResp
import com.tencent.mmkv.MMKV

class UpdateSignInConfigCoroutine(
    private val status: SignInUserStatus?
) {
    suspend fun invoke() {
        // A null status leaves the cache untouched.
        val s = status ?: return

        // An empty cache, a failed read or a failed parse all yield null here, so no new config is
        // ever created.
        val old = try {
            val jsonString = try {
                MMKV.defaultMMKV().decodeString("mmkv_key_cache_user_task_sign_in_config") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            f0_2.getGson()
                .fromJson(
                    jsonString,
                    TaskSignInConfigResp::class.java
                )
        } catch (e: Exception) {
            e.toString()
            null
        }

        old?.let {
            it.userStatus = s
            CacheStore.put(
                it,
                "mmkv_key_cache_user_task_sign_in_config"
            )
        }
    }
}
