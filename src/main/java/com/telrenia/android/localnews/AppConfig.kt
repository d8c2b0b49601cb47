package com.telrenia.android.localnews

import android.app.Activity
import androidx.lifecycle.LiveData
import app.dimen.CacheStore
import java.lang.ref.WeakReference

/** Process-wide app state that screens, receivers and workers set and read. */
object AppConfig {
    /** Live activities, oldest first; kept by [NewsApplication]. */
    @JvmField
    val activities: MutableList<Activity> = ArrayList()

    /** The activity last resumed, held weakly. */
    @JvmStatic
    var currentActivityRef: WeakReference<Activity>? = null

    /** Whether some activity of the app is started (the app is in front). */
    @JvmStatic
    var isFrontDesk = false

    /** Set when the user is sent to a system settings or permission page. */
    @JvmStatic
    var isOpeningSettings = false

    @JvmStatic
    var isRequestingPermission = false

    /** Whether a lock-screen push screen is showing. */
    @JvmStatic
    var isPushActivityShowing = false

    @JvmStatic
    var newsDetailOpened = false

    @JvmStatic
    var weatherDetailOpened = false

    @JvmStatic
    var themeChanged = false

    @JvmStatic
    var themeSynced = false

    /** Day/night follows the system until the user picks one. */
    @JvmStatic
    var autoDayNightMode = true

    @JvmStatic
    var screenFlag = false

    @JvmStatic
    var isUpdateDownloaded = false

    /** The days in a row the user has signed in, as the last sign-in answered; [save] keeps it. */
    @JvmStatic
    var signInDays = -1
        get() {
            if (field < 0) field = CacheStore.getInt(KEY_SIGN_IN_DAYS)
            return field
        }

    /** Keeps the state that outlives the process: [signInDays] and [isUpdateDownloaded]. */
    @JvmStatic
    fun save() {
        CacheStore.put(signInDays, KEY_SIGN_IN_DAYS)
        CacheStore.put(isUpdateDownloaded, KEY_UPDATE_DOWNLOADED)
    }

    /** An in-app update finished downloading: the flag goes to the app's store with the rest. */
    @JvmStatic
    fun onUpdateDownloaded() = save()

    private const val KEY_SIGN_IN_DAYS = "app_config_sign_in_days"
    private const val KEY_UPDATE_DOWNLOADED = "app_config_update_downloaded"

    @JvmStatic
    var skipUpdateCheck = false

    /** Skips the next update check only. */
    @JvmStatic
    var skipUpdateCheckOnce = false

    /** The points that the last completed task added. */
    @JvmStatic
    var pendingPoints = 0L

    /** The points the last completed task added, for the screens that show them. */
    @JvmField
    val pointsStore = PointsStore()

    class PointsStore : LiveData<Long>() {
        /** Hands [pendingPoints] to the observers. */
        fun refresh() = postValue(pendingPoints)
    }
}
