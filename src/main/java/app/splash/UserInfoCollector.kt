/*
 * Collects a Pair of user info and user power responses, either of which may be null, and merges
 * them into the AuthModel cached as JSON in MMKV before saving it through UserCenter. When the
 * server's user has no preference categories, ids cached locally are moved into that list and the
 * local cache is cleared. After saving, a non-VIP user may have the VIP notice switch reset,
 * provided a power response arrived. Every emission ends by posting true to loadingState.
 */
package app.splash

import android.text.TextUtils
import app.dimen.Analytics
import app.dimen.CacheStore
import app.user.UserCenter
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.FlowCollector
import java.util.Objects

internal class UserInfoCollector<T>(private val viewModel: SplashViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a Pair throws ClassCastException here.
        val pair = value as Pair<*, *>
        var hasUserInfo = false
        // A missing string becomes empty before parsing. Any failure while reading or parsing
        // leaves authModel null, and the server fields below are then not stored in it.
        val authModel: AuthModel? = try {
            var json: String?
            try {
                json = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (json == null) {
                    json = ""
                }
            } catch (e: java.lang.Exception) {
                e.toString()
                json = ""
            }
            f0_2.getGson().fromJson(json, AuthModel::class.java)
        } catch (e: java.lang.Exception) {
            e.toString()
            null
        }
        Objects.toString(pair.first)
        val userInfo = pair.first as UserInfoRsp?
        if (userInfo != null) {
            userInfo.user.isNew
            UserCenter.checkAndUploadInfo(userInfo.user)
            val preferenceCategories = userInfo.user.preferenceCategories
            if (preferenceCategories == null || preferenceCategories.isEmpty()) {
                // ids cached locally, one JSON value per indexed key
                val localPreferenceIds = ArrayList<Int>()
                var tempValue: String? = ""
                try {
                    // The index key holds the count, and each id is stored under the base key plus
                    // its index, so a count of 3 reads local_preference_ids_cache0 through
                    // local_preference_ids_cache2.
                    val size = CacheStore.getInt("local_preference_ids_cache_array_index")
                    for (index in 0 until size) {
                        tempValue = CacheStore.getString("local_preference_ids_cache$index")
                        if (!TextUtils.isEmpty(tempValue)) {
                            val gson: Gson = f0_2.getGson()
                            localPreferenceIds.add(gson.fromJson(tempValue, IntegerTypeToken().type))
                        }
                    }
                } catch (e: Throwable) {
                    try {
                        FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArray key local_preference_ids_cache, tempValue $tempValue, class ${Int::class}"
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                        val mmkv = MMKV.defaultMMKV()
                        val size = CacheStore.getInt("local_preference_ids_cache" + "_array_index")
                        for (index in 0 until size) {
                            mmkv.removeValueForKey("local_preference_ids_cache$index")
                        }
                        mmkv.removeValueForKey("local_preference_ids_cache" + "_array_index")
                    } catch (e1: java.lang.Exception) {
                        e1.toString()
                    }
                }
                localPreferenceIds.toString()
                // Local ids are appended to the user's categories once, and then the cache is
                // cleared so a later emission doesn't add them again.
                if (!localPreferenceIds.isEmpty()) {
                    if (userInfo.user.preferenceCategories == null) {
                        userInfo.user.preferenceCategories = ArrayList()
                    }
                    Objects.toString(userInfo.user.preferenceCategories)
                    val categories = userInfo.user.preferenceCategories
                    if (categories != null) {
                        categories.addAll(localPreferenceIds)
                    }
                    try {
                        val mmkv = MMKV.defaultMMKV()
                        val size = CacheStore.getInt("local_preference_ids_cache_array_index")
                        for (index in 0 until size) {
                            mmkv.removeValueForKey("local_preference_ids_cache$index")
                        }
                        mmkv.removeValueForKey("local_preference_ids_cache_array_index")
                    } catch (e2: java.lang.Exception) {
                        e2.toString()
                    }
                }
            }
            val config = authModel?.config
            val config2 = userInfo.config
            config.toString()
            config2.toString()
            // The server's user, config and election flag replace the cached ones only when a
            // cached AuthModel was parsed.
            if (authModel != null) {
                authModel.user = userInfo.user
            }
            if (authModel != null) {
                authModel.config = userInfo.config
            }
            if (authModel != null) {
                authModel.electionFlag = userInfo.electionFlag
            }
            val cpi = userInfo.cpi
            if (cpi != null) {
                Analytics.setCpi(cpi)
            }
        }
        val userPower = pair.second as UserPowerResp?
        if (userPower != null) {
            var userPower2 = userPower.userPower
            if (authModel != null) {
                authModel.userPower = userPower2
            }
            // hasUserInfo becomes true only when a UserPowerResp arrives, whether or not user info
            // was present.
            hasUserInfo = true
        }
        Objects.toString(if (authModel != null) authModel.config else null)
        // Called on every emission, including when authModel is null or both responses are null.
        UserCenter.saveAuthModel(authModel, true)
        val isVip = UserCenter.isVip()
        // Applies only to non-VIP users after a power response. If the user's VIP notice needs
        // resetting, the switch is reset and stored, and the notice settings are updated from the
        // user read back afterwards.
        if (hasUserInfo && !isVip) {
            val user2 = UserCenter.getUser()
            if (user2 != null && user2.isVipNoticeNeedToReset()) {
                user2.resetVipNoticeSwitch()
                UserCenter.updateUser(user2)
                val user3 = UserCenter.getUser()
                if (user3 != null) {
                    NewsNotificationSettingsActivity.updateNoticeSettings(user3)
                }
            }
        }
        // Posts the same value that LoadUserInfoErrorHandler posts when it handles an error.
        viewModel.loadingState.postValue(true)
    }
}
