package com.telrenia.android.localnews

import android.app.Activity
import androidx.lifecycle.LiveData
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
