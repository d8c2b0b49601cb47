package app.dispatch

import android.os.ResultReceiver
import android.view.View

import androidx.credentials.playservices.HiddenActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.media3.common.Player

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.drm.u_2
import com.maticoo.sdk.video.exo.util.q_2
import com.maticoo.sdk.video.exo.v0_2
import com.telrenia.android.localnews.ui.home.br.LotteryFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.me.favor.FavorActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

import app.dimen.Analytics


import app.res2.StringRes

import app.ui.base.BaseDialogActivity

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import providers.ProviderErrors
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Callback shared by several listener interfaces; [kind] selects the behaviour and [target] is the
 * object the callback acts on.
 */
class ViewEventHandler(val target: Any?, val kind: Int) :
    OnFailureListener,
    androidx.media3.common.util.ListenerSet.Event<Any?>,
    Deferred.DeferredHandler<Any?>,
    SuccessContinuation<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    q_2<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    com.maticoo.sdk.video.exo.util.j_2<Any?>,
    OnApplyWindowInsetsListener {

    /**
     * Kind 5 routes to A.b. Any other kind treats the target as an Exception and the argument as a
     * u_2.
     */
    override fun a(videoSize: Any?) {
        when (kind) {
            5 -> {
                val videoSize = videoSize as A0
                A.b(target as v0_2, videoSize)
            }
            else -> {
                com.maticoo.sdk.video.exo.drm.e_2.a(target as Exception, videoSize as u_2)
            }
        }
    }

    /** Pads the content root by the status bar and navigation bar insets. */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val value = target as BaseDialogActivity<*>
        return try {
            // The top padding comes from the status bars and the bottom padding from the navigation bars; left and right
            // stay 0.
            val topPadding = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val bottomPadding = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val root = value.getBinding().root
            root.setPadding(0, topPadding, 0, bottomPadding)
            // WindowInsetsCompat.CONSUMED is returned on success and on failure, not the incoming insets.
            WindowInsetsCompat.CONSUMED
        } catch (exp: Throwable) {
            // Any failure is printed and swallowed, so the root keeps its previous padding.
            exp.printStackTrace()
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onRefresh() {
        when (kind) {
            // Kind 4 refreshes the video fragment and kind 11 searches the content again from its
            // first page. Every other kind reloads the earthquake fragment.
            4 -> (target as BaseVideoFragment).refresh()
            11 -> {
                val fragment = target as SearchContentFragment
                fragment.refresh()
            }
            else -> {
                (target as EarthquakeFragment).loadData()
                // The analytics event is logged after loadData and only for the default branch.
                Analytics.logEvent("Sum_Refresh_Click", "From", "Earthquake")
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // For kinds 6, 8 and 9, any position past 1 falls back to the title used for position 0.
        when (kind) {
            6 -> {
                val favorActivity = target as FavorActivity
                tab.setText(
                    when (position) {
                        0 -> favorActivity.getString(StringRes.App_Tab_News)
                        1 -> favorActivity.getString(StringRes.App_Home_Video)
                        else -> favorActivity.getString(StringRes.App_Tab_News)
                    }
                )
            }
            8 -> {
                val readNewsActivity = target as ReadNewsActivity
                tab.setText(
                    when (position) {
                        0 -> readNewsActivity.getString(StringRes.App_Tab_News)
                        1 -> readNewsActivity.getString(StringRes.App_Home_Video)
                        else -> readNewsActivity.getString(StringRes.App_Tab_News)
                    }
                )
            }
            9 -> {
                val userHomePageActivity = target as UserHomePageActivity
                tab.setText(
                    when (position) {
                        0 -> userHomePageActivity.getString(StringRes.App_Me_Reaction)
                        1 -> userHomePageActivity.getString(StringRes.App_Post_24)
                        else -> userHomePageActivity.getString(StringRes.App_Me_Reaction)
                    }
                )
            }
            else -> {
                val lotteryFragment = target as LotteryFragment
                try {
                    // An out-of-range position throws; the error is printed and the tab keeps no
                    // new title.
                    tab.setText(lotteryFragment.lotteryItems[position].tabName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** Lambda forwarder. */
    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    /** Lambda forwarder. */
    override fun invoke(cb: Any) {
        val listener = cb as Player.Listener
        // The listener receives the current value of the target's k().
        listener.onIsPlayingChanged((target as Player).isPlaying)
    }

    /**
     * Reports a failed public key credential creation through the activity's result receiver; known
     * interruption status codes are reported as interrupted, everything else as unknown.
     */
    override fun onFailure(e: Exception) {
        val activity = target as HiddenActivity

        // Only an ApiException whose status code is retryable counts as interrupted. Every other
        // failure, including non-ApiException errors, is reported as unknown.
        val errorType = when (e) {
            is ApiException -> {
                when (e.statusCode) {
                    in ProviderErrors.retryableStatusCodes -> "CREATE_INTERRUPTED"
                    else -> "CREATE_UNKNOWN"
                }
            }
            else -> {
                "CREATE_UNKNOWN"
            }
        }

        // activity.n must hold a ResultReceiver, otherwise the cast throws.
        val receiver = activity.n as ResultReceiver
        // A null exception message is appended as "null".
        activity.a(receiver, errorType, "During create public key credential, fido registration failure: " + e.message)
    }

    /** Lambda forwarder. */
    @Suppress("UNCHECKED_CAST")
    override fun then(apiData: Any?): Task<Any?> {
        // The argument is cast to Void?, so only null is expected here.
        return FirebaseRemoteConfig.g(target as FirebaseRemoteConfig, apiData as Void?) as Task<Any?>
    }
}
