/*
 * Loads user-related start-up data for a SplashViewModel. It first zips the config and user flows
 * from UserStore and hands each pair, or null on a zip failure, to onUserLoaded. Because collect
 * suspends until that zipped flow completes, everything after it waits. Currency info is then
 * fetched and awaited on IO, the country code is detected, and weather loading starts in the view
 * model's scope without being awaited. Finally, stored follow lists are replayed as ACTION_FOLLOW
 * media-source events, and the news config and categories are refreshed.
 */
package app.splash

import app.dimen.CoroutineErrorHandler
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewUserMedia
import com.telrenia.android.localnews.network.event.MediaSourceEvent
import com.telrenia.android.localnews.network.req.editorchoice.EditorChoiceReq
import com.tencent.mmkv.MMKV
import app.dimen.CacheStore
import app.flow.FlowSelect
import app.location.CityLocator2 as CountryDetector
import app.repository.weather.CategoryManager
import app.task.getCurrencyInfo
import app.user.UserCenter
import app.user.UserStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A helper class used by [SplashViewModel] to handle user info.
 */
internal class SplashLoadUserCoroutine(private val viewModel: SplashViewModel) {

    suspend operator fun invoke() {
        // Each source flow swallows its own errors, which simply ends that flow. Since zip stops
        // as soon as either source ends, one failing source ends delivery without an exception.
        val userFlow = FlowSelect.select(UserStore) { user }.catch { }
        val configFlow = FlowSelect.select(UserStore) { config }.catch { }
        // Pairs are built config first. The outer catch reports null when the upstream or the
        // pairing fails, but an exception thrown inside onUserLoaded in collect is downstream of
        // it and is not caught there.
        configFlow.zip(userFlow) { config, user -> config to user }
            .catch { viewModel.onUserLoaded(null) }
            .collect { viewModel.onUserLoaded(it) }

        // Currency info is awaited before country detection, and its errors are routed to
        // CoroutineErrorHandler.
        withContext(Dispatchers.IO + CoroutineErrorHandler) {
            getCurrencyInfo()
        }
        CountryDetector.detectCountryCode()
        // The weather load runs concurrently in viewModelScope and is cancelled together with the
        // view model.
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            SplashLoadWeatherCoroutine(viewModel).invoke()
        }

        EditorChoiceReq.resetEditorChoiceReq()

        // This uses the same stored-JSON pattern as the deep-link event. An empty or unreadable
        // value yields null, which skips the whole follow replay.
        val authModel = try {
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

        authModel?.let { model ->
            if (model.user.isNew) {
                // For a new user, the names in the auth model's followList are sent as follow
                // events. A null list sends nothing.
                val mediaList = model.followList
                if (mediaList != null) {
                    val names = ArrayList<String>(mediaList.size)
                    mediaList.forEach { media -> names.add(media.name) }
                    MediaSourceEvent.onMediaSourceEvent(names, MediaSourceEvent.ACTION_FOLLOW)
                }
            } else {
                // For a returning user, the list is rebuilt from indexed cache keys. A count of 2
                // under the "_array_index" key reads "key_cache_new_user_follow_list0" and
                // "key_cache_new_user_follow_list1", and empty entries are skipped.
                val media = ArrayList<NewUserMedia>()
                var temp = ""
                try {
                    val size = CacheStore.getInt("key_cache_new_user_follow_list_array_index")
                    temp = ""
                    for (index in 0 until size) {
                        temp = CacheStore.getString("key_cache_new_user_follow_list$index")
                        if (!TextUtils.isEmpty(temp)) {
                            val gson = f0_2.getGson()
                            media.add(gson.fromJson(temp, NewUserMediaTypeToken().type))
                        }
                    }
                } catch (e: Throwable) {
                    try {
                        FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getUser()?.toString().orEmpty())
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data", "MMKV getArray key key_cache_new_user_follow_list, tempValue $temp, class ${NewUserMedia::class}"
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                        val defaultMMKV = MMKV.defaultMMKV()
                        val sz = CacheStore.getInt("key_cache_new_user_follow_list_array_index")
                        for (i in 0 until sz) {
                            defaultMMKV.removeValueForKey("key_cache_new_user_follow_list$i")
                        }
                        defaultMMKV.removeValueForKey("key_cache_new_user_follow_list_array_index")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                // Entries parsed before a failure are still reported. The
                // "key_cache_new_user_follow_list" entry is cleared only when at least one item
                // was sent.
                if (media.isNotEmpty()) {
                    val names = ArrayList<String>(media.size)
                    media.forEach { item -> names.add(item.name) }
                    MediaSourceEvent.onMediaSourceEvent(names, MediaSourceEvent.ACTION_FOLLOW)
                    CacheStore.put("key_cache_new_user_follow_list", null)
                }
            }
        }
        // These run after the follow replay, and the category refresh is forced with true.
        NewsApplication.handleNewsReqConfig()
        CategoryManager.run {
            getInstance().refresh(true)
        }
    }
}
