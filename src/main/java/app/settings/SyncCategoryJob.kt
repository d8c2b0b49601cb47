/*
 * Uploads the user's preferred categories from the stored auth model to the server. A failed
 * request posts false to the optional LiveData. On success the user and the stored auth model are
 * updated, a sticky PreferenceEvent is published, and true is posted. After that, a media follow
 * refresh runs and then asks for the user data to be reloaded.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import app.user.NewsApiHolder
import app.user.UserCenter
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import com.telrenia.android.localnews.network.req.PreferenceReq
import request.ExceptionFilter
import request.RetryConfig
import app.dimen.CacheStore
import app.task3.MediaFollowRefreshTask
import java.util.concurrent.CancellationException

class SyncCategoryJob(private val successLiveData: MutableLiveData<Boolean>?) {

    suspend fun syncCategory()  {

        // Any failure reading or parsing the stored model yields null rather than an exception. An
        // absent string is turned into an empty one before parsing.
        var authModel: AuthModel? = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            f0_2.getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // The method returns without any request when there is no model, no user or no preference
        // list.
        val preference = authModel?.user?.preferenceCategories ?: return

        NewsApiHolder.fetchWithRetry(
            NewsApiHolder.fetchAsFlow { it.updatePreference(PreferenceReq(preference)) },
            RetryConfig(true, object : ExceptionFilter {
                // The filter reports true only for CancellationException.
                override fun filter(e: Throwable): Boolean = e is CancellationException
            }),
            { successLiveData?.postValue(false) }
        ) {
            UserCenter.updateUser(it.user)
            try {
                val mmkv = MMKV.defaultMMKV()
                mmkv.encode("key_save_preference_success", true)
            } catch (e: Exception) {
                e.toString()
            }

            // The stored model is decoded again at this point, not reused from before the request.
            // The user returned by the server is therefore written into whatever is stored now.
            authModel = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                f0_2.getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }

            // Update local model
            authModel?.apply {
                user = it.user
                CacheStore.put(this, "key_auth_model")
                // The user cache is cleared after the model is saved, so later reads through
                // UserCenter can pick up the new user.
                UserCenter.clearUserCache()
            }

            // Publish the preference change
            val preferenceEvent = PreferenceEvent(true)
            // The event is posted as sticky, and nothing happens if no event view model is set.
            ViewModelStoreHolder.eventViewModel
                ?.postStickyEvent(true, PreferenceEvent::class.java.name, preferenceEvent)
            // Report success
            successLiveData?.postValue(true)

            // RefreshUserEvent is posted only from onComplete, so it follows the media follow
            // refresh rather than the upload itself.
            MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.Callback {
                override fun onComplete() {
                    // Ask for the user data to be refreshed
                    val refreshEvent = RefreshUserEvent()
                    ViewModelStoreHolder.eventViewModel
                        ?.postEvent(false, RefreshUserEvent::class.java.name, refreshEvent)
                }
            })
        }
    }

}
