/*
 * Implements several unrelated listener interfaces in one class, and each override casts target to
 * the single type that its listener needs. A given instance therefore works only through the
 * interface that matches the target it was built with. kind is read only by invoke, to choose
 * which Player.Listener event to send.
 */
package app.dispatch

import android.os.Bundle
import androidx.credentials.playservices.HiddenActivity
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.Metadata
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.PlaybackState
import app.dimen.Analytics
import app.res2.StringRes
import app.sync.SchedulerHost
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.vungle.ads.internal.platform.AndroidPlatform
import events.ListenerList
import guard.SyncGuard
import providers.ProviderErrors
import androidx.media3.common.Player

/** Routes one of several callback shapes to [target]; [kind] picks the branch of the shared [invoke]. */
class ResultRouter(val target: Any?, val kind: Int) :
    OnFailureListener,
    ListenerList.Event,
    SyncGuard.Section,
    SwipeRefreshLayout.OnRefreshListener,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    FragmentResultListener {

    override fun onRefresh() {
        val fragment = target as ForyouFragment
        fragment.refresh()
        // The event records where the refresh came from by the localized title of the For You tab.
        Analytics.logEvent("Sum_Refresh_Click", "From", fragment.getString(StringRes.App_Home_Foryou))
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as NewsFragment
        // A failed lookup, such as a position past the end of tabs, is printed and leaves the tab
        // without text.
        try {
            tab.setText(fragment.tabs.get(position).tabName)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun execute(): Any? {
        val scheduler = target as SchedulerHost
        for (context in scheduler.eventStore.loadActiveContexts()) {
            // Every context loaded as active is scheduled again with the same argument 1; the
            // section result is always null.
            scheduler.workScheduler.schedule(context, 1)
        }
        return null
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Only a bundle whose result is -1 acts; any other value, or a missing key, which getInt
        // reads as 0, is ignored.
        if (bundle.getInt("result") == -1) {
            val activity = target as AboutActivity
            // The dialog is created once and kept on the activity, so repeated results reuse it
            // before the third-party sign-out starts.
            if (activity.loadingDialog == null) {
                activity.loadingDialog = LoadingDialogFragment()
            }
            val dialog = activity.loadingDialog
            if (dialog != null) {
                val supportFragmentManager = activity.supportFragmentManager
                dialog.showDialog(supportFragmentManager)
            }
            activity.viewModel.signOutThirdParty(activity, true)
        }
    }

    override fun invoke(message: Any?) {
        val listener = message as Player.Listener
        when (kind) {
            // Kind 1 sends the tracks of the target's track selection; every other kind treats
            // target as Metadata.
            1 -> listener.onTracksChanged((target as PlaybackState).trackSelection.tracks)
            else -> listener.onMetadata(target as Metadata)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as Function1<Any?, Any?>?
        callback?.invoke(true)
    }

    override fun onFailure(exception: Exception) {
        val activity = target as HiddenActivity
        // An ApiException whose status code is in the retryable set maps to GET_INTERRUPTED; any
        // other exception maps to GET_NO_CREDENTIALS.
        val errorType = if (exception is ApiException && ProviderErrors.retryableStatusCodes.contains(exception.statusCode))
            "GET_INTERRUPTED" else "GET_NO_CREDENTIALS"
        val receiver = activity.n
        activity.a(receiver!!, errorType, "During begin sign in, failure response from one tap: " + exception.message)
    }

    override fun onSuccess(data: Any?) {
        AndroidPlatform.b(target as AndroidPlatform, data as AppSetIdInfo)
    }
}
