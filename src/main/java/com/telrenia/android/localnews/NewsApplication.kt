package com.telrenia.android.localnews

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.res2.DelayedInitCoroutine
import app.res2.NetworkChangeCallback
import app.user.ApiClient
import app.user.NewsApiHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The application: the one instance and context that the code reaches through [getContext], the
 * process-wide state that screens set and read, and the start-up work.
 */
class NewsApplication : Application(), androidx.work.Configuration.Provider {

    companion object AppInstance {
        private lateinit var app: NewsApplication

        /** The application that [init] has set up (one per process on a device). */
        private var initialized: NewsApplication? = null

        /** Read before a provider call; true once [init] has set the application up. */
        @JvmField
        var INIT_FLAG = false

        /** When the app last went to the background (0 until it does, or once a screen has handled it). */
        @JvmStatic
        var backgroundTime = 0L

        /** When the current article started being read (0 when no reading is timed). */
        @JvmStatic
        var readStartTime = 0L

        /** The article that the detail screen shows, or -1. */
        @JvmStatic
        var currentNewsId = -1L

        /** The auto id of the article that the detail screen shows, or -1. */
        @JvmStatic
        var currentAutoId = -1L

        @JvmStatic
        var stsType = 0L

        /** Whether the screen is in portrait orientation. */
        @JvmStatic
        var isVertical = true

        /** False stops location requests; callers then get code -2. */
        @JvmStatic
        var canRequestLocation = true

        /**
         * Set when the user properties (the notice permission) changed before the analysis module
         * was ready; [prepareTracking] reports them then.
         */
        @JvmStatic
        var pendingUserPropertiesUpdate = false

        @JvmStatic
        fun getContext(): NewsApplication = app

        /**
         * The start-up work, once per process: also called when a worker wakes the process for a
         * push, before the application is known to have run it.
         */
        @JvmStatic
        fun init() {
            if (initialized === app) return
            initialized = app
            INIT_FLAG = true
            NewsApiHolder.apiService = ApiClient.create(app)
            app.getSystemService(ConnectivityManager::class.java)
                ?.registerDefaultNetworkCallback(NetworkChangeCallback())
        }

        /** Runs with the tracking set-up: reports what was put off until the analysis module was ready. */
        @JvmStatic
        fun prepareTracking() {
            if (pendingUserPropertiesUpdate) {
                pendingUserPropertiesUpdate = false
                Analytics.updateUserProperties()
            }
        }

        /** Fetches the server's common configuration for news requests once the user is loaded. */
        @JvmStatic
        fun handleNewsReqConfig() {
            AppDispatchers.appScope.launch {
                NewsApiHolder.fetchAsFlow { it.fetchCommonConfig() }.catch { }.collect { }
            }
        }

        /** Whether the app shows its night theme. */
        @JvmStatic
        fun isNightMode(): Boolean =
            app.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        isVertical = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        registerActivityLifecycleCallbacks(ActivityTracker())
        init()
        // the start-up work that can wait: the periodic local-push check, remote config, the permission states
        AppDispatchers.appScope.launch { DelayedInitCoroutine(this@NewsApplication).run() }
    }

    /** WorkManager (the push worker, the local-push check) starts on its first use with the default set-up. */
    override val workManagerConfiguration: androidx.work.Configuration get() = androidx.work.Configuration.Builder().build()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isVertical = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE
    }

    /** Keeps [AppConfig]'s list of live activities, the front one and whether the app is in front. */
    private class ActivityTracker : ActivityLifecycleCallbacks {
        private var started = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            AppConfig.activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0) {
                AppConfig.isFrontDesk = true
            }
        }

        override fun onActivityResumed(activity: Activity) {
            AppConfig.currentActivityRef = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) {
                AppConfig.isFrontDesk = false
                backgroundTime = System.currentTimeMillis()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            AppConfig.activities.remove(activity)
            if (AppConfig.currentActivityRef?.get() === activity) {
                AppConfig.currentActivityRef = null
            }
        }
    }
}
