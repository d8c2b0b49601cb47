/*
 * Starts four independent coroutines in the caller's scope. One replaces the tagged periodic push
 * job in WorkManager. One applies Remote Config settings and defaults once, guarded by a shared
 * initialized flag, then starts a fetch and an installation token refresh. Two run the permission
 * status checks. Only the last launch's Job is returned, so waiting on it does not wait for the
 * other three.
 */
package app.res2

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushWorker
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import config.RemoteConfigInitState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class DelayedInitLaunchCoroutine(private val application: NewsApplication) {
    fun run(scope: CoroutineScope): Job {
        scope.launch {
            // Fifteen minutes is the shortest interval WorkManager allows for periodic work, and
            // the tag is what lets the cancel below find earlier requests.
            val request = PeriodicWorkRequest.Builder(PushWorker::class.java, 15, TimeUnit.MINUTES).addTag("PushWorker").build()
            WorkManager.getInstance(application).apply {
                // Drop any earlier schedule before enqueueing the new periodic request
                cancelAllWorkByTag("PushWorker")
                enqueue(request)
            }
        }

        scope.launch {
            try {
                // The flag is set before any Remote Config call, so a throw below still leaves it
                // true and later runs skip this block.
                if (!RemoteConfigInitState.initialized) {
                    RemoteConfigInitState.initialized = true
                    FirebaseRemoteConfig.getInstance().apply {
                        // 43200 seconds is 12 hours, the minimum time between fetches that
                        // actually hit the backend.
                        setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(43200L).build())
                        setDefaultsAsync(
                            mapOf(
                                "NewsDetails_AD_CDTime" to 60,
                                "LoadPictureDataSwitch" to "0",
                                "New_Open_Screen" to "2000",
                                "AD_ScreenLoad_Time" to "7000",
                                "Sys33_NewUserGuidABTest" to "1",
                                "MetaUnuse" to "1",
                                "MetaLoadStartTime" to "8",
                                "MetaLoadEndTime" to "20",
                                "IsFullscreen" to "1",
                                "InAdCD_Time" to "3",
                                "Key_Bbackground_Fcm_Receiver" to "1",
                                "AdImpression" to "1",
                                "OpenInterstitialLoad" to "1"
                            )
                        )
                        // These calls return Tasks whose results are ignored, so the surrounding
                        // catch only sees exceptions thrown synchronously while they start.
                        fetchAndActivate().addOnCompleteListener { }
                        FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        scope.launch {
            PermissionStatusEvent.checkPermissonStatus()
        }
        // This is the one Job handed back to the caller.
        return scope.launch {
            PermissionStatusEvent.checkNoticePermissonStatus()
        }
    }
}
