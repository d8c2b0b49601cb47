/*
 * Handles Play Core install-state updates: once an update has downloaded while the app is in the
 * foreground, it unregisters the host's listener and marks the download in AppConfig.
 */
package app.dimen

import com.telrenia.android.localnews.AppConfig

class AppStateListener(
    val host: UpdateChecker,
    val handler: com.google.android.play.core.appupdate.AppUpdateManager
) : com.google.android.play.core.install.InstallStateUpdatedListener {

    override fun onStateUpdate(state: com.google.android.play.core.install.InstallState) {
        // 11 is InstallStatus.DOWNLOADED. Updates that arrive while the app is in the background
        // are ignored.
        if (state.installStatus() == 11 && !ViewUtils.isAppInBackground()) {
            val listener: AppStateListener? = host.installStateListener
            if (listener != null) {
                handler.unregisterListener(listener)
            }
            AppConfig.isUpdateDownloaded = true
            AppConfig.onUpdateDownloaded()
        }
    }
}
