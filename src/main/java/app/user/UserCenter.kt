/*
 * Keeps the signed-in account state, an AuthModel read back as JSON from one MMKV key, and parses
 * the user, visible config and user power from it lazily into separate in-memory caches. All three
 * loaders follow one pattern: a cached value is returned as is; otherwise the stored JSON is
 * parsed, and any read or parse failure yields null. saveAuthModel writes a whole new model and
 * updateUser replaces only its user, after which cached objects are dropped and reloaded. onLogin
 * sets the order of calls: it first reconciles the server user with the local language and
 * location, then saves the model and posts events.
 */
package app.user

import app.dimen.CoroutineErrorHandler
import android.text.TextUtils

import app.dimen.CacheStore
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.language.LanguageUtil
import app.location.CityLocator2
import app.location.CityLocator.CityLocatorHelper
import app.helper.AppHelper
import worker.AsyncRunner

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.internal.g_2
import com.telrenia.analysis.AnalysisTask
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.analysis.AnalysisUserId
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.UserCountryChangeEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.StateLocationEvent
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.UpdateCityRsp
import com.telrenia.android.localnews.network.rsp.VisibleConfig
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UserCenter {

    /**
     * MMKV key whose string value is the JSON AuthModel parsed by getUser, loadVisibleConfig,
     * loadUserPower, saveAuthModel and updateUser.
     */
    private const val KEY_AUTH_MODEL = "key_auth_model"

    private const val KEY_CACHE_NEW_USER_FOLLOW_LIST = "key_cache_new_user_follow_list"

    /**
     * Null means not loaded yet or nothing stored, so the next getUser parses storage again.
     */
    private var cachedUser: User? = null

    /**
     * Public and mutable; saveAuthModel sets it to null to force loadVisibleConfig to reparse.
     */
    var cachedVisibleConfig: VisibleConfig? = null

    /**
     * Only cleared by refreshPowerIfChanged, so a saveAuthModel call with sync false keeps serving
     * the previous power.
     */
    private var cachedUserPower: UserPower? = null

    /**
     * Lazily loads the stored user and, on a fresh load, normalizes the notification compact
     * flags.
     */
    @JvmStatic
    fun getUser(): User? {
        // A cache hit returns at once and skips the compact-flag checks below; they run only when
        // the user is loaded from storage.
        cachedUser?.apply {
            return cachedUser
        }
        // A failed MMKV read keeps the initial json, and any Gson exception makes the whole model
        // null, so a corrupt or missing entry means no user.
        val authModel: AuthModel? = try {
            var json = ""
            try {
                val value = MMKV.defaultMMKV().decodeString(KEY_AUTH_MODEL)
                if (value != null) {
                    json = value
                }
            } catch (e: Exception) {
            }
            com.android.billingclient.api.f0_2.getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            null
        }
        cachedUser = authModel?.user

        cachedUser?.run {
            var needSync = false
            // Each check sets a compact flag when paired notice switches disagree; e.g.
            // weatherNotice 1 with badWeatherNotice 0 sets weatherCompact to 1 and needSync to
            // true.
            if ((morningPaperNotice == 0 || eveningPaperNotice == 0) && dailyPaperNotice == 1) {
                dailyPaperCompact = 1
                needSync = true
            }
            if ((hotNewsNotice == 1 && dailyPaperNotice == 0) || (hotNewsNotice == 0 && dailyPaperNotice == 1)) {
                hotNewsDailyPaperCompact = 1
                needSync = true
            }
            if ((weatherNotice == 1 && badWeatherNotice == 0) || (weatherNotice == 0 && badWeatherNotice == 1)) {
                weatherCompact = 1
                needSync = true
            }
            // The adjusted user is passed on only when at least one flag was set.
            if (needSync) {
                NewsNotificationSettingsActivity.updateNoticeSettings(this)
            }
        }
        return cachedUser
    }

    fun getPreferenceCategoryList(): ArrayList<Int> {
        // Returns the user's own list instance when non-empty, so callers editing it change the
        // cached user; otherwise a fresh empty list.
        return getUser()?.preferenceCategories?.takeIf { it.isNotEmpty() }
            ?: arrayListOf<Int>()
    }

    /** Whether the user signed in with an account (a guest has no third-party account id). */
    fun isLogin(): Boolean = !getUser()?.accountThirdId.isNullOrEmpty()

    @JvmStatic
    fun isVip(): Boolean {
        // Missing power info and a null isVip both count as not VIP.
        val c = loadUserPower()?.isVip
        return c ?: false
    }

    fun clearUserCache() {
        // Dropping the cache and calling getUser at once reparses storage, which also reruns the
        // compact-flag checks.
        cachedUser = null
        getUser()
    }

    fun refreshPowerIfChanged() {
        // Both values are captured before the cache is cleared, since loadUserPower below replaces
        // it.
        val oldVip = cachedUserPower?.isVip
        val loadCache = cachedUserPower == null
        cachedUserPower = null
        val newVip = loadUserPower()?.isVip
        // An event is posted only when a power had been cached and the VIP flag differs; e.g. old
        // true and new false posts, while a first load never does.
        if (!loadCache && newVip != oldVip) {
            val event = RefreshPowerEvent()
            val eventViewModel = ViewModelStoreHolder.eventViewModel
            // Nothing is posted when no event view model exists.
            eventViewModel?.postStickyEvent(false, RefreshPowerEvent::class.java.name, event)
        }
    }

    /**
     * Same lazy parse as getUser, but keeps the config part and applies no adjustments.
     */
    fun loadVisibleConfig(): VisibleConfig? {
        cachedVisibleConfig?.apply {
            return cachedVisibleConfig
        }
        val authModel: AuthModel? = try {
            var json = ""
            try {
                val value = MMKV.defaultMMKV().decodeString(KEY_AUTH_MODEL)
                if (value != null) {
                    json = value
                }
            } catch (e: Exception) {
            }
            com.android.billingclient.api.f0_2.getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            null
        }
        cachedVisibleConfig = authModel?.config
        return cachedVisibleConfig
    }

    /**
     * 权益信息
     */
    fun loadUserPower(): UserPower? {
        // Returns the cached power even if storage changed; refreshPowerIfChanged is what forces a
        // reparse.
        cachedUserPower?.apply {
            return cachedUserPower
        }
        val authModel: AuthModel? = try {
            var json = ""
            try {
                val value = MMKV.defaultMMKV().decodeString(KEY_AUTH_MODEL)
                if (value != null) {
                    json = value
                }
            } catch (e: Exception) {
            }
            com.android.billingclient.api.f0_2.getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            null
        }
        cachedUserPower = authModel?.userPower
        return cachedUserPower
    }

    fun saveAuthModel(authModel: AuthModel?, sync: Boolean): Boolean {
        // A null model changes nothing and the method returns true.
        authModel?.run {
            try {
                // A failure writing the account id is ignored so the rest of the save still runs.
                MMKV.defaultMMKV().encode("third_auth_account_id", user.accountThirdId)
            } catch (e: Exception) {
            }

            // The stored model is read here, before CacheStore.put is called with the same key
            // below.
            val oldAuthModel: AuthModel? = try {
                var json = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString(KEY_AUTH_MODEL)
                    if (value != null) {
                        json = value
                    }
                } catch (e: Exception) {
                }
                com.android.billingclient.api.f0_2.getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                null
            }
            // True when nothing was stored before or the stored user has the same id as the new
            // one; switching to a different account gives false.
            val needShowEmailDialog = oldAuthModel == null || oldAuthModel.user.id == this.user.id

            // bind the user id to the analysis session when it changes
            val tracker = AnalysisTracker.instance
            val userId = user.id.toString()
            val context = tracker.context
            val session = AnalysisUserId.instance
            val currentUserId = session.currentUserId()
            // The id is bound only when it is non-empty and differs from the session's current
            // one; the task is skipped while analysis is disabled.
            val changed = !TextUtils.isEmpty(userId) && userId != currentUserId
            if (changed) {
                session.userId = userId
                if (!TextUtils.isEmpty(userId)) {
                    g_2.m("ana.userId", userId)
                }
                if (!AnalysisTracker.disabled) {
                    AsyncRunner.execute(AnalysisTask(tracker, context, userId, changed))
                }
            }
            CacheStore.put(this, KEY_AUTH_MODEL)

            tracker.track(NewsApplication.getContext(), LanguageUtil.getUserLanguage())

            // The follow list is kept only for new users and only when it has entries.
            if (user.isNew) {
                if (!followList.isNullOrEmpty()) {
                    CacheStore.put(KEY_CACHE_NEW_USER_FOLLOW_LIST, followList)
                }
            }

            // Caches are reset so the reloads below parse storage again instead of serving
            // previous objects; user power is reset only via refreshPowerIfChanged when sync is
            // true.
            clearUserCache()
            cachedVisibleConfig = null
            loadVisibleConfig()

            if (sync) {
                refreshPowerIfChanged()
            }

            UserCenter.getUser()?.let {
                try {
                    if (it.lastCountry == "GY") {
                        // 检测到圭亚那重置语言为英语
                        LanguageUtil.setLanguage(NewsApplication.getContext(), "en")
                    }
                    CityLocator2.saveCountry(it.lastCountry)
                    // The country code fills both of the first two City arguments.
                    CityLocatorHelper.persistCity(
                        City(
                            it.lastCountry,
                            it.lastCountry,
                            it.lat.toDouble(),
                            it.lon.toDouble(),
                            it.cityName,
                            it.stateName,
                            it.cityNameAscii,
                            it.stateNameAscii,
                            it.adminCode,
                            it.postalCode,
                            it.serviceCityId
                        ),
                        true,
                        false
                    )
                } catch (t: Throwable) {
                    t.printStackTrace()
                }

            }
            getUser()?.let {
                FirebaseCrashlytics.getInstance().setUserId(it.id.toString())
            }
            return needShowEmailDialog
        }
        return true
    }

    fun updateUser(it: User) {
        // The country is saved only when it differs from the detected code.
        if (CityLocator2.detectCountryCode() != it.lastCountry) {
            CityLocator2.saveCountry(it.lastCountry)
        }
        val oldAuthModel: AuthModel? = try {
            var json = ""
            try {
                val value = MMKV.defaultMMKV().decodeString(KEY_AUTH_MODEL)
                if (value != null) {
                    json = value
                }
            } catch (e: Exception) {
            }
            com.android.billingclient.api.f0_2.getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            null
        }
        var needRefreshPower = false
        // Without a stored model nothing is replaced and needRefreshPower stays false.
        oldAuthModel?.apply {
            if (this.user.lastCountry != it.lastCountry) {
                needRefreshPower = true
            }
            // The whole user is replaced; config and power in the old model are kept.
            this.user = it
        }
        CacheStore.put(oldAuthModel, KEY_AUTH_MODEL)
        // Only the user cache is reloaded; cached config and power remain.
        clearUserCache()
        if (needRefreshPower) {
            val event = UserCountryChangeEvent()
            val eventViewModel = ViewModelStoreHolder.eventViewModel
            eventViewModel?.postEvent(false, UserCountryChangeEvent::class.java.name, event)
            CityLocator2.loadUnitPreference()
        }
    }

    fun updateFavorCount(favorCount: Int) {
        // getUser returns the cached instance, so the new count is visible in memory at once;
        // updateUser then writes it to storage.
        getUser()?.let {
            it.favorCount = favorCount
            updateUser(it)
        }
    }

    fun checkAndUploadInfo(user: User?) {
        if (user == null) return
        // With no stored user, as on a first login because onLogin calls this before
        // saveAuthModel, only the server's language is applied and nothing is synced.
        if (UserCenter.getUser() == null) {
            LanguageUtil.setLanguage(
                NewsApplication.getContext(),
                user.appLanguage
            )
            return
        }
        var syncUser = false
        val userLoginLanguage = LanguageUtil.getUserLanguage()
        // The argument is edited in place; in onLogin it is the user inside the auth model saved
        // next, so these changes are stored too.
        if (userLoginLanguage != user.appLanguage) {
            user.appLanguage = userLoginLanguage
            syncUser = true
        }
        val currentLocatedCity = CityLocatorHelper.getCurrentCity()
        val country = currentLocatedCity.iso
        var countryChanged = false
        // An empty located country leaves the user's country untouched.
        if (country.isNotEmpty() && country != user.lastCountry) {
            user.lastCountry = country
            syncUser = true
            countryChanged = true
        }
        var needSyncWeather = false
        val serviceCityId = currentLocatedCity.serviceCityId
        if (serviceCityId.isNotEmpty() && serviceCityId != user.serviceCityId) {
            user.serviceCityId = serviceCityId
            syncUser = true
            needSyncWeather = true
        }
        // Spaces after commas are removed before comparing; e.g. stored "Austin, Texas" becomes
        // "Austin,Texas" and matches located names Austin and Texas.
        var asciiText = "${currentLocatedCity.cityNameAscii},${currentLocatedCity.stateNameAscii}"
        if (asciiText != user.city.replace(",\\s+".toRegex(), ",")) {
            user.city = asciiText
            syncUser = true
            needSyncWeather = true
        }
        // The display name is compared only when the service city or ASCII city changed.
        if(needSyncWeather) {
            asciiText = "${currentLocatedCity.cityName},${currentLocatedCity.stateName}"
            if (asciiText != user.cityShow.replace(",\\s+".toRegex(), ",")) {
                user.userCityShow = asciiText
                syncUser = true
            }
        }

        if (syncUser) {
            // Coordinates are written to the user before the request, and the names are read on
            // this thread before the coroutine starts.
            user.run {
                lat = currentLocatedCity.lat.toString()
                lon = currentLocatedCity.lng.toString()
                val cityName = CityLocatorHelper.getCurrentCityAsciiName()
                val cityAndState = CityLocatorHelper.getCurrentCityAndState()
                    .replace(",\\s+".toRegex(), ",")
                // Runs on the IO dispatcher with the shared error handler; the caller does not
                // wait for the result.
                CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                    val resp = NewsApiHolder.collectAll {
                        updateCity(
                            UpdateCityReq(
                                country,
                                cityName,
                                cityAndState,
                                currentLocatedCity.lat.toString(),
                                currentLocatedCity.lng.toString(),
                                serviceCityId,
                            )
                        )
                    }
                    val data = resp.response?.data as UpdateCityRsp?
                    if (resp.error == null && data != null) {
                        AppHelper.setElectionFlag(data.electionFlag)
                    }
                    FCMService.refreshToken()
                }
            }
        } else {
            // Without changes the token is refreshed straight away, so each call with a stored
            // user refreshes it once.
            FCMService.refreshToken()
        }
        // report the state location once, then again whenever the country or city changes
        var needToReport = false
        // The flag is true once a report has been made; a failed read leaves it false, so the
        // event is sent again.
        try {
            needToReport = MMKV.defaultMMKV().decodeBool("key_report_user_state_event", false)
        } catch (e: Exception) {
        }
        if (!needToReport) {
            try {
                MMKV.defaultMMKV().encode("key_report_user_state_event", true)
            } catch (e: Exception) {
            }
            StateLocationEvent.onEvent(
                currentLocatedCity.adminCode,
                currentLocatedCity.stateName
            )
        } else if (needSyncWeather || countryChanged) {
            StateLocationEvent.onEvent(
                currentLocatedCity.adminCode,
                currentLocatedCity.stateName
            )
        }
    }

    fun onLogin(authModel: AuthModel?) {
        // Order matters: the check sees the previously stored user, then saveAuthModel stores the
        // edited model with sync on, so a VIP change posts RefreshPowerEvent.
        UserCenter.checkAndUploadInfo(authModel?.user)
        UserCenter.saveAuthModel(authModel, true)
        val event = PreferenceEvent(true)
        val eventViewModel = ViewModelStoreHolder.eventViewModel
        // PreferenceEvent is posted after the save, so receivers read the new user.
        eventViewModel?.postStickyEvent(true, PreferenceEvent::class.java.name, event)
    }

}
