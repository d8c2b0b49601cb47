/*
 * Works out the user's current city, either from a device position that the server maps to a city,
 * or from the city the server holds for the user by IP when no position arrives within five
 * seconds. requestLocation checks the permission level and gives a position listener and a
 * permission listener to locationManager. It then starts a timeout coroutine, and all three share
 * one BooleanRef, so the fallback runs only when neither listener has fired. Outcomes reach
 * callers through CityLocatorCallback. CityLocatorHelper stores the chosen city under
 * key_current_city_bean, keeps a history entry, syncs the city with the server and posts
 * LocationEvent to the event view model. The top-level functions turn a position into a city and
 * decide whether to replace the current city or ask the user.
 */
package app.location

import app.dimen.CoroutineErrorHandler
import android.app.Activity
import android.location.Location
import android.text.format.DateUtils
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.CacheStore
import app.event.ViewModelStoreHolder
import app.helper.AppHelper
import app.home.HomeActionHelper
import app.language.LanguageUtil
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import app.user.NewsApiHolder
import app.user.UserCenter
import com.baseflow.geolocator.errors.PermissionUndefinedException
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.text.Regex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The helpers create a fresh CityLocator for each request, so each locationManager and its
 * listeners serve a single request.
 */
class CityLocator {
    /**
     * Also used by LocationPermissionListener, which calls a() on it again after the permission
     * step; the timeout coroutine calls b() on it before falling back.
     */
    val locationManager = r6.a_2()

    /**
     * The helper wrappers turn each of these methods into event-bus posts (LocationChooseEvent or
     * LocationEvent), so screens can react without holding a callback.
     */
    interface CityLocatorCallback {
        /** 城市已确定 */
        fun onCityResolved(fallback: Boolean, city: City)

        /** 定位到的城市需由用户选择时回调 */
        fun onCityChosen(city: City, currentCity: City)

        /** 定位失败。code=-1 无权限，code=-2 定位失败或超时 */
        fun onError(code: Int, msg: String)
    }

    /**
     * Returns at once, and results arrive later through callback, which may be null since every
     * notification uses a safe call. fromSettings travels to both listeners; when true, a located
     * city replaces the current one without asking the user.
     */
    fun requestLocation(
        activity: Activity,
        fromSettings: Boolean,
        callback: CityLocatorCallback?,
    ) {
        // Held weakly so the permission listener, which runs later, doesn't keep the activity
        // alive; if it has gone by then, the listener reports -2.
        val activityRef = WeakReference(activity)
        // 获取当前权限，权限未定义时降级为 denied
        val currentPermission = try {
            v6.b_2.a(activity.applicationContext)
        } catch (e: PermissionUndefinedException) {
            e.printStackTrace()
            com.baseflow.geolocator.permission.LocationPermission.denied
        }
        // Levels compare in enum order, so anything below whileInUse, including the denied value
        // used above for an undefined permission, ends the request with code -1 before any
        // listener is registered.
        if (currentPermission < com.baseflow.geolocator.permission.LocationPermission.whileInUse) {
            notifyError(callback, -1, "")
            return
        }

        val resolved = Ref.BooleanRef()  // 定位是否已由 GPS 或权限回调给出结果

        // Both listeners share the same flag, so whichever fires first stops the IP fallback
        // below.
        val fixCallback = LocationFixListener(resolved, this, fromSettings, callback)
        val permCallback = LocationPermissionListener(
            resolved, activityRef, this, fromSettings, callback)
        // The second argument is false here; LocationPermissionListener repeats this call with
        // true.
        locationManager.a(activity, false, fixCallback, permCallback)

        // 5 秒超时兜底：定位未就绪则回退到 IP 定位
        AppDispatchers.appScope.launch {
            delay(5000L)
            if (!resolved.element) {
                locationManager.b()
                val user = UserCenter.getUser()
                val ipLocationCity = user?.city
                // The fallback needs both fields: a non-empty user.city opens this branch, and
                // cityNameAscii then decides between building a City and reporting -2.
                if (!ipLocationCity.isNullOrEmpty()) {
                    Analytics.logEvent("Sum_Location_Number", "Style", "IP")
                    ipLocationCity.toString()
                    if (user != null) {
                        if (user.cityNameAscii.isNotEmpty()) try {
                            // The country code fills both of the first two fields. lat and lon are
                            // stored as strings, so a non-numeric value throws
                            // NumberFormatException here, and the catch turns it into -2.
                            val fallbackCity = City(user.lastCountry, user.lastCountry, user.lat.toDouble(), user.lon.toDouble(),
                                user.cityName, user.stateName, user.cityNameAscii,
                                user.stateNameAscii, user.adminCode, user.postalCode, user.serviceCityId)
                            // Stored as not manual with server sync on, then reported with
                            // fallback=false, whereas handleLocationUpdate reports a located city
                            // with true.
                            CityLocatorHelper.persistCity(fallbackCity, false, true)
                            callback?.onCityResolved(false, fallbackCity)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                            notifyError(callback, -2, "定位超时")
                        }
                        // IP 定位的 cityNameAscii 为空时仍按超时处理
                        if (user.cityNameAscii.isEmpty()) {
                            notifyError(callback, -2, "定位超时")
                        }
                    }
                } else {
                    // Also reached when there is no user, because user?.city is then null.
                    notifyError(callback, -2, "定位超时")
                }
            }
        }
    }

    /** The location guide's wait for a position: as long as requestLocation waits before its IP fallback. */
    suspend fun awaitTimeout() = delay(5000L)

    /**
     * The location guide's fallback when no position comes: the city the server placed the user in
     * by IP goes to [onCity], or -2 to [onError] when there is none.
     */
    fun resolveCityByIp(activity: Activity, onCity: (City) -> Unit, onError: (Int) -> Unit) {
        val user = UserCenter.getUser()
        // Applies the same three checks as the timeout fallback, folded into one. Unlike that
        // fallback, nothing is persisted here; storing the city is left to onCity.
        if (user == null || user.city.isNullOrEmpty() || user.cityNameAscii.isEmpty()) {
            onError(-2)
            return
        }
        Analytics.logEvent("Sum_Location_Number", "Style", "IP")
        onCity(City(user.lastCountry, user.lastCountry, user.lat.toDouble(), user.lon.toDouble(),
            user.cityName, user.stateName, user.cityNameAscii,
            user.stateNameAscii, user.adminCode, user.postalCode, user.serviceCityId))
    }

    /**
     * Static entry points used by the listeners and the top-level functions, which call
     * notifyError and updateCityIfChanged without an instance.
     */
    companion object {
        /** The current-city helper: reading, persisting and re-locating the user's city. */
        @JvmStatic
        val helper: CityLocatorHelper.Companion get() = CityLocatorHelper

        /** The location permission was just granted: location requests are allowed again. */
        @JvmStatic
        fun refresh() {
            // LocationPermissionListener reads this flag; while it is false, the listener reports
            // -2 instead of calling locationManager again.
            NewsApplication.canRequestLocation = true
        }

        /** 仅在城市发生变化时持久化 */
        fun updateCityIfChanged(locator: CityLocator,fromSettings: Boolean, city: City) {
            city.cityName
            // Compares display names only, not ASCII names or country. When they differ, the city
            // is stored as manual per fromSettings, and the server sync is started.
            if (CityLocatorHelper.isCityChanged(city.cityName, city.stateName)) {
                CityLocatorHelper.persistCity(city, fromSettings, true)
            }
        }

        /** 通知定位失败 */
        fun notifyError(callback: (CityLocatorCallback)?, code: Int, msg: String) {
            callback?.onError(code, msg)
        }
    }

    /**
     * All members sit on the companion, so the class acts as a namespace; CityLocator.helper
     * exposes it.
     */
    class CityLocatorHelper {

        companion object {
            /** 读取当前生效的城市信息，兜底为 CityLocator2 默认值 */
            @JvmStatic
            fun getCurrentCity(): City {
                // If the read fails or the parse throws or yields null, the default city from
                // CityLocator2 is returned, so callers always get a non-null City.
                val city = try {
                    var cityJson = ""
                    try {
                        cityJson = MMKV.defaultMMKV().decodeString("key_current_city_bean") ?: ""
                    } catch (t: Exception) {
                        t.toString()
                    }
                    com.android.billingclient.api.f0_2.getGson().fromJson(cityJson, City::class.java)
                } catch (t: Exception) {
                    t.toString()
                    null
                }
                return (city ?: CityLocator2.getDefaultCity()).also { it.toString() }
            }

            /** 当前城市在系统语言下的展示名 */
            fun getCurrentCityDisplayName(): String = getCurrentCity().displayCityName

            /** 当前城市的服务端 ID */
            fun getCurrentServiceCityId(): String = getCurrentCity().serviceCityId

            /** 城市名 + 州名 */
            fun getCurrentCityAndState(): String {
                val city = getCurrentCity()
                return "${city.cityName}, ${city.stateName}"
            }

            /** 城市名 Ascii + 州名 Ascii */
            fun getCurrentCityAsciiName(): String {
                val city = getCurrentCity()
                // There is no space after the comma here, unlike getCurrentCityAndState;
                // persistCity sends this exact form to the server and to user.city.
                return "${city.cityNameAscii},${city.stateNameAscii}"
            }

            /**
             * 面向 App 内部展示的标签（按语言格式化）。
             * - 日语（jp）：`行政区 城市名`
             * - 韩语（kr）：`城市名, 行政区`
             * - 其他：`城市名, 行政区 邮编`
             */
            fun getCurrentCityLabel(): String {
                // Example for any other language: cityName Springfield, adminCode IL and an empty
                // postalCode give area "IL ", which is not blank after trimming, so the label is
                // "Springfield, IL ". With both codes empty, area is a single space and only the
                // city name is returned.
                val city = getCurrentCity()
                return when (LanguageUtil.getUserLanguage()) {
                    "jp" -> city.adminCode.let { adminCode ->
                        if (adminCode.trim().isEmpty()) city.cityName
                        else "$adminCode ${city.cityName}"
                    }
                    "kr" -> city.adminCode.let { adminCode ->
                        city.cityName + if (adminCode.trim().isNotEmpty()) ", $adminCode" else ""
                    }
                    else -> {
                        val area = "${city.adminCode} ${city.postalCode}"
                        city.cityName + if (area.trim().isNotEmpty()) ", $area" else ""
                    }
                }
            }

            /** 读取是否从"我的"页面主动修改过城市 */
            fun isModifiedFromMy(): Boolean {
                // Set by markModifiedFrom(false); a read failure counts as not modified.
                var result = false
                try {
                    result = MMKV.defaultMMKV().decodeBool("key_location_open_modify_from_my", false)
                } catch (t: Exception) {
                    t.toString()
                }
                return result
            }

            /** 是否从本地页修改过城市，或首次启动已超过一天 */
            fun isModifiedFromLocal(): Boolean {
                val modifiedFromLocal = try {
                    MMKV.defaultMMKV().decodeBool("key_location_open_modify_from_local", false)
                } catch (t: Exception) {
                    t.toString()
                    false
                }
                val bootFirstTimestamp = try {
                    MMKV.defaultMMKV().decodeInt("key_boot_first_timestamp")
                } catch (t: Exception) {
                    t.toString()
                    0
                }
                // The first-boot time is kept in seconds as an Int, and DAY_IN_MILLIS / 1000 is
                // 86400. Example: first boot at 1,000,000 and now 1,090,000 gives 90,000 > 86,400,
                // so the result is true. A failed read gives 0, which makes the age exceed a day,
                // so the result is also true.
                val nowSecond = System.currentTimeMillis() / 1000
                return modifiedFromLocal || nowSecond - bootFirstTimestamp > DateUtils.DAY_IN_MILLIS / 1000
            }

            /** 判断当前持久化的城市与传入城市是否有变化 */
            fun isCityChanged(dbCityName: String, dbStateName: String): Boolean {
                // Compares against the stored city, or the default one when nothing valid is
                // stored, so the first located city is judged against the default.
                val city = getCurrentCity()
                return city.cityName != dbCityName || city.stateName != dbStateName
            }

            /** 静默触发一次 GPS 定位刷新城市，结果通过事件派发 */
            fun requestCityLocation(activity: Activity, listener: (CityLocatorCallback)?) {
                // fromSettings is false here, so a city that differs from a deliberately chosen
                // one comes back through onCityChosen rather than replacing it.
                CityLocator().requestLocation(activity, false, object : CityLocatorCallback {
                    override fun onCityChosen(city: City, currentCity: City) {
                        // The located city is parked under key_gps_location_city while the user
                        // decides; onCityResolved clears it with null.
                        CacheStore.put(city,"key_gps_location_city")
                        val locationChooseEvent = LocationChooseEvent(city, currentCity)
                        val eventViewModel = ViewModelStoreHolder.eventViewModel
                        // Sent with postEvent, whereas sendLocationEvent uses postStickyEvent.
                        eventViewModel?.postEvent(
                            false,
                            LocationChooseEvent::class.java.name,
                            locationChooseEvent
                        )
                        listener?.onCityChosen(city, currentCity)
                    }

                    override fun onCityResolved(fallback: Boolean, city: City) {
                        CacheStore.put(null,"key_gps_location_city")
                        // Code 0 means success, which also clears and refreshes the widget cache
                        // in sendLocationEvent.
                        sendLocationEvent(0, "")
                        listener?.onCityResolved(fallback, city)
                    }

                    override fun onError(code: Int, msg: String) {
                        // Codes -1 (no permission) and -2 (failure or timeout) are passed on
                        // unchanged as the LocationEvent code.
                        sendLocationEvent(code, msg)
                        listener?.onError(code, msg)
                    }
                })
            }

            /** 记录用户主动修改的入口 */
            fun markModifiedFrom(from: Boolean) {
                // true marks the local page and false the "My" page; only true is ever written to
                // either key.
                if (from) {
                    try {
                        MMKV.defaultMMKV().encode("key_location_open_modify_from_local",true)
                    } catch (t: Exception) {
                        t.toString()
                    }
                } else {
                    try {
                        MMKV.defaultMMKV().encode("key_location_open_modify_from_my",true)
                    } catch (t: Exception) {
                        t.toString()
                    }
                }
            }

            /** 持久化用户手动选择的城市（标记为手动选择） */
            fun setCurrentCity(city: City) {
                // The change check and recordCitySelection must both read the old city before
                // persistCity overwrites it; otherwise the city would be compared with itself and
                // no LocationEvent would be sent.
                val cityChanged = isCityChanged(city.cityName, city.stateName)
                recordCitySelection(city.cityNameAscii, city.stateNameAscii)
                // The country is saved only when the city's iso differs from the detected code.
                if (CityLocator2.detectCountryCode() != city.iso) {
                    CityLocator2.saveCountry(city.iso)
                }
                // Stored as a manual choice, with the server sync started.
                persistCity(city, true, true)
                if (cityChanged) {
                    sendLocationEvent(0, "")
                }
                CityLocationEvent.onEvent(
                    city.lng,
                    city.lat,
                    city.cityName,
                    city.adminCode,
                    city.stateName
                )
            }

            /** 触发 GPS 定位刷新城市，结果通过事件派发 */
            fun requestLocationUpdate(activity: Activity) {
                // Uses the same handlers as requestCityLocation, minus the outer listener.
                // fromSettings is true, so handleLocationUpdate never takes its onCityChosen
                // branch for this request.
                CityLocator().requestLocation(activity, true, object : CityLocatorCallback {
                    override fun onCityChosen(city: City, currentCity: City) {
                        CacheStore.put(city,"key_gps_location_city")
                        val locationChooseEvent = LocationChooseEvent(city, currentCity)
                        val eventViewModel = ViewModelStoreHolder.eventViewModel
                        eventViewModel?.postEvent(
                            false,
                            LocationChooseEvent::class.java.name,
                            locationChooseEvent
                        )
                    }

                    override fun onCityResolved(fallback: Boolean, city: City) {
                        CacheStore.put(null,"key_gps_location_city")
                        sendLocationEvent(0, "")
                    }

                    override fun onError(code: Int, msg: String) {
                        sendLocationEvent(code, msg)
                    }
                })
            }

            /** 新城市与当前城市不同时，将当前城市存入历史记录 */
            fun recordCitySelection(cityNameAscii: String, stateNameAscii: String) {
                // Example: stored Austin/Texas and new Dallas/Texas differ, so Austin is written
                // under history_select_city. If the stored city has an empty ASCII city or state
                // name, nothing is written.
                val oldCity = getCurrentCity()

                // 只有当旧城市信息存在, 且新旧不同时才更新
                if (oldCity.cityNameAscii.isNotEmpty() && oldCity.stateNameAscii.isNotEmpty()) {
                    if (oldCity.cityNameAscii != cityNameAscii ||
                        oldCity.stateNameAscii != stateNameAscii
                    ) {
                        CacheStore.put(oldCity,"history_select_city")
                    }
                }
            }

            /** 将城市持久化至本地；syncServer 为 true 时再异步处理新旧城市 */
            fun persistCity(city: City, isModifyFromLocal: Boolean, syncServer: Boolean) {
                // initLocation reads this key and skips GPS when it is true, so any manual save
                // stops the automatic location request at the next start.
                try {
                    MMKV.defaultMMKV().encode("key_location_use_manual", isModifyFromLocal)
                } catch (t: Exception) {
                    t.toString()
                }
                // The old city is read here before the new one is written, then replaced by the
                // default if missing, so persistCityAsync can compare old and new.
                val oldCity = try {
                    var cityJson = ""
                    try {
                        cityJson = MMKV.defaultMMKV().decodeString("key_current_city_bean") ?: ""
                    } catch (t: Exception) {
                        t.toString()
                    }
                    com.android.billingclient.api.f0_2.getGson().fromJson(cityJson, City::class.java)
                } catch (t: Exception) {
                    t.toString()
                    null
                }
                val oldCityDefault = oldCity ?: CityLocator2.getDefaultCity()
                // This is the same key that getCurrentCity reads, and the two strings below are
                // built through getCurrentCity after this write.
                CacheStore.put(city,"key_current_city_bean")
                city.toString()

                if (syncServer) {
                    val currentCityAscii = getCurrentCityAsciiName()
                    // Example: "Austin, Texas" becomes "Austin,Texas", the same comma form that
                    // getCurrentCityAsciiName produces.
                    val currentCityAndState = getCurrentCityAndState().replace(Regex(",\\s+"), ",")
                    CityLocator2.detectCountryCode()
                    city.toString()
                    // The scope runs on Dispatchers.IO and is not tied to any lifecycle, so
                    // persistCity returns before the server has answered.
                    CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                        persistCityAsync(
                            oldCityDefault,
                            city,
                            currentCityAscii,
                            currentCityAndState
                        )
                    }
                }
            }

            /**
             * Moves the user to [city] on the server and keeps the stored user in step; the answer's
             * election flag decides whether the election pages apply there.
             */
            suspend fun persistCityAsync(oldCity: City, city: City, cityAscii: String, cityAndState: String) {
                val result = NewsApiHolder.collectAll {
                    updateCity(UpdateCityReq(city.iso, cityAscii, cityAndState, city.lat.toString(), city.lng.toString(), city.serviceCityId))
                }
                val data = result.response?.data
                // An error or missing data ends here, leaving the stored user as it was even
                // though the local city was already replaced.
                if (result.error != null || data == null) return
                // The election flag is applied even when the city has not changed.
                data.electionFlag?.let { AppHelper.setElectionFlag(it) }
                if (oldCity.isSameCity(city)) return
                val user = UserCenter.getUser() ?: return
                user.lastCountry = city.iso
                user.serviceCityId = city.serviceCityId
                // user.city takes the ASCII "city,state" form and cityShow the whitespace-stripped
                // display form; the IP fallback in requestLocation later reads these fields back.
                user.city = cityAscii
                user.cityShow = cityAndState
                user.cityName = city.cityName
                user.stateName = city.stateName
                user.cityNameAscii = city.cityNameAscii
                user.stateNameAscii = city.stateNameAscii
                user.adminCode = city.adminCode
                user.postalCode = city.postalCode
                user.lat = city.lat.toString()
                user.lon = city.lng.toString()
                UserCenter.updateUser(user)
            }

            /** 若城市发生变化，更新本地缓存并广播 LocationEvent */
            fun updateCity(city: City, fromLocationClick: Boolean, forceUpdate: Boolean) {
                val cityChanged = isCityChanged(city.cityName, city.stateName)
                city.cityName
                city.lng
                city.lat
                // forceUpdate persists even an unchanged city, and a code-0 LocationEvent is sent
                // in every case.
                if (cityChanged || forceUpdate) {
                    persistCity(city, fromLocationClick, true)
                }
                sendLocationEvent(0, "")
            }

            /** 广播定位结果事件（成功时同时清除并刷新桌面小部件缓存） */
            fun sendLocationEvent(code: Int, msg: String) {
                if (code == 0){
                    // Only a successful result removes the widget cache and refreshes it.
                    // runBlocking makes this coroutine's thread wait until refreshDesk returns.
                    AppDispatchers.appScope.launch {
                        // 清除桌面小部件缓存
                        try {
                            MMKV.defaultMMKV().removeValueForKey("key_news_desk_widget_cache_info")
                        } catch (t: Exception) {
                            t.toString()
                        }
                        runBlocking { HomeActionHelper.refreshDesk(true) }
                    }
                }
                val locationEvent = LocationEvent(code, msg)
                val eventViewModel = ViewModelStoreHolder.eventViewModel
                eventViewModel?.postStickyEvent(
                    false,
                    LocationEvent::class.java.name,
                    locationEvent
                )
            }

        /**
         * 初始化城市：
         * 1. 若使用手动选择的城市（manual 模式），跳过 GPS 定位
         * 2. 否则静默触发 GPS 定位
         * 3. 更新定位权限任务项
         */
        fun initLocation(activity: Activity) {
            Analytics.beginLocationInit()
            // Reads key_location_use_manual as written by persistCity. A read failure counts as
            // not manual, so GPS is requested.
            val isLocationInitialized = try {
                MMKV.defaultMMKV().decodeBool("key_location_use_manual",false)
            } catch (t: Exception) {
                t.toString()
                false
            }
            if (!isLocationInitialized) {
                requestCityLocation(activity,null)
            }
            // Called as soon as requestCityLocation returns, before any position arrives, because
            // the request completes asynchronously.
            Analytics.endLocationInit()

            updateTaskItem(AnalyticsEvent.LOCATION_PERMISSION, 0L)
        }
        }
    }
}

/** The city the server places [location] in, or null when it can't be asked. */
private suspend fun cityOf(location: Location): City? =
    NewsApiHolder.collectAll { fetchCityByLocation(LocationReq(location.latitude, location.longitude)) }.response?.data?.city

/**
 * A position came: its city replaces the current one at once for a new user or a request from the
 * settings; otherwise, when it differs, the user is asked which to keep (onCityChosen).
 */
suspend fun handleLocationUpdate(location: Location, locator: CityLocator, callback: CityLocator.CityLocatorCallback?, fromSettings: Boolean) {
    // Runs on the main dispatcher when started from LocationFixListener. A null city covers both a
    // failed request and an answer without a city.
    val city = cityOf(location)
    if (city == null) {
        CityLocator.notifyError(callback, -2, "no city for the position")
        return
    }
    val helper = CityLocator.CityLocatorHelper
    // Example: a user who picked a city on the local page (or whose first boot is over a day ago)
    // is located elsewhere with fromSettings false, so the user is asked and nothing is stored. A
    // newer user located anywhere gets the city stored.
    if (!fromSettings && helper.isModifiedFromLocal() && helper.isCityChanged(city.cityName, city.stateName)) {
        callback?.onCityChosen(city, helper.getCurrentCity())
        return
    }
    // Stored only if the names differ, but onCityResolved(true, …) is sent either way; true marks
    // a located city, as opposed to the IP fallback's false.
    CityLocator.updateCityIfChanged(locator, fromSettings, city)
    callback?.onCityResolved(true, city)
}

/** The location guide's position came: its city goes to [onCity], or -2 to [onError] when the server can't place it. */
suspend fun handleGuideLocation(location: Location, onError: (Int) -> Any?, onCity: (City) -> Any?, activity: Activity) {
    // Nothing is compared or stored here; the guide decides what to do with the city through
    // onCity.
    val city = cityOf(location)
    if (city == null) onError(-2) else onCity(city)
}
