package app.dimen

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.dispatch4.UiCallback
import app.dispatch4.UiEventHandler
import app.user.NewsApiHolder
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.ui.dialog.UpdateDialogFragment
import kotlinx.coroutines.launch

/**
 * The in-app update check of [activity] (the main screen's check at start, the settings' "check
 * for updates"): asks the server for a newer version; its answer goes to [updateStatus], whose
 * observer (app.dispatch4.UiEventHandler case 15) offers it through Play's in-app update or the
 * app's own [UpdateDialogFragment]. A [isManualCheck] check says when the app is up to date and
 * offers versions the user ignored; [onFinish] runs when a check ends.
 */
class UpdateChecker @JvmOverloads constructor(
    val activity: FragmentActivity,
    val isManualCheck: Boolean = true,
    private val onFinish: (() -> Unit)? = null,
) {
    val context: Context
        get() = activity

    /** The server's answer to the check; null when the request failed. */
    val updateStatus = MutableLiveData<VersionResp?>()

    /** The last answer that carried a version. */
    var versionResp: VersionResp? = null

    /** Play's update manager, once the answer asked for an in-app update. */
    var appUpdateManager: AppUpdateManager? = null

    /** Installs a downloaded flexible update; made once, registered with [appUpdateManager]. */
    var installStateListener: AppStateListener? = null

    /** True from [checkUpdate] until the check ends; the main screen holds its dialogs meanwhile. */
    var checking = false

    /** The app's own update dialog that an automatic check leaves for the main screen's dialog queue. */
    var updateDialog: UpdateDialogFragment? = null

    init {
        val handler = UiEventHandler<VersionResp?>(this, 15)
        updateStatus.observe(activity, Observer { handler(it) })
    }

    /** Asks the server for a newer version (once at a time). */
    fun checkUpdate() {
        if (checking) return
        checking = true
        val onError = UiCallback(this, 16)
        activity.lifecycleScope.launch {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { it.checkAppVersion() },
                onError = { onError(it) },
            ) { updateStatus.postValue(it) }
        }
    }

    /** The check is over. */
    fun finishCheck() {
        checking = false
        onFinish?.invoke()
    }

    /** No update is offered this time: the check ends. */
    fun skipUpdate() = finishCheck()

    /**
     * Offers [resp]'s version in the app's own dialog: a manual check shows it now, an automatic
     * one leaves it in [updateDialog]. An automatic check passes over a non-forced version that is
     * in [ignoredVersions].
     */
    fun showUpdateDialog(resp: VersionResp, ignoredVersions: List<Any?>) {
        val info = resp.info
        if (info == null || (!isManualCheck && !info.isFullForce && info.version in ignoredVersions)) {
            skipUpdate()
            return
        }
        val dialog = UpdateDialogFragment().apply { arguments = bundleOf("version_info" to info) }
        if (isManualCheck) {
            dialog.showDialog(activity.supportFragmentManager)
        } else {
            updateDialog = dialog
        }
        finishCheck()
    }

    /** Installs the update that Play downloaded (the app restarts). */
    fun install() {
        appUpdateManager?.completeUpdate()
    }

    /** The end of Play's update screen, started with [REQUEST_UPDATE]. */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_UPDATE && checking) {
            finishCheck()
        }
    }

    /** The stored type of an ignored version: its version string. */
    class IgnoreVersionToken : TypeToken<String>()

    companion object {
        /** The request code of Play's update screen. */
        const val REQUEST_UPDATE = 30010
    }
}
