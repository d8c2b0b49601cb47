/*
 * Turns one stored object into the receiver for many unrelated callback interfaces. Each override
 * casts target to the type its call site expects and forwards the event, often through a static
 * helper. Where one interface serves several call sites, kind picks the branch and therefore the
 * cast, so a target that does not match the chosen branch fails with ClassCastException when the
 * callback fires. target and kind are fixed at construction, and no other state is kept.
 */
package app.dispatch

import android.view.View
import androidx.credentials.playservices.HiddenActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.DetailActivityBinding
import providers.ProviderErrors
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.res2.StringRes
import app.storage.StorageJob
import guard.SyncGuard
import com.google.common.base.Function
import app.ui.base.BaseDialogActivity
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.j0_2
import com.maticoo.sdk.video.exo.source.A
import com.maticoo.sdk.video.exo.source.z_2
import com.maticoo.sdk.video.exo.util.q_2
import com.maticoo.sdk.video.exo.x_2
import com.maticoo.sdk.video.manager.VideoPlayerImpl
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import okhttp3.Call
import okhttp3.EventListener

/**
 * Shared callback object; [kind] selects the target type where one interface serves several call sites.
 */
class CallbackDispatcherA(val target: Any, val kind: Int) :
    OnFailureListener, SwipeRefreshLayout.OnRefreshListener, EventListener.Factory,
    SyncGuard.Section, ApsAsyncUtil.ApsReturnRunnable<Any?>, FirebaseInstanceIdInternal.NewTokenListener,
    Function<Any?, Any?>, z_2, q_2<Any?>, OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Labels the MeFragment tabs from string resources. Positions 0 to 2 get their own titles, and
     * every other position falls back to App_Topnews: position 1 shows App_Me_Reaction, while
     * position 5 shows App_Topnews.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val meFragment = target as MeFragment

        when (position) {
            0 -> tab.setText(meFragment.getString(StringRes.App_Top_News1))
            1 -> tab.setText(meFragment.getString(StringRes.App_Me_Reaction))
            2 -> tab.setText(meFragment.getString(StringRes.App_Post_24))
            else -> tab.setText(meFragment.getString(StringRes.App_Topnews))
        }
    }

    /**
     * The error type defaults to CREATE_UNKNOWN. Only an ApiException whose status code is in
     * ProviderErrors.retryableStatusCodes is reported as CREATE_INTERRUPTED.
     */
    override fun onFailure(exception: Exception) {
        var errorType: String = "CREATE_UNKNOWN"
        if (exception is ApiException) {
            if (ProviderErrors.retryableStatusCodes.contains(exception.statusCode)) {
                errorType = "CREATE_INTERRUPTED"
            }
        }

        val activity = target as HiddenActivity
        // The activity's n must already be set when a failure arrives, because the non-null
        // assertion throws otherwise. exception.message may be null, and then the word null is
        // appended to the text.
        val resultReceiver = activity.n!!
        activity.a(
            resultReceiver,
            errorType,
            "During save password, found password failure response from one tap " + exception.message
        )
    }

    /**
     * Kind 1 asks NorLocalFragment to refresh with argument 1, and every other kind reloads push
     * news with -1L.
     */
    override fun onRefresh() {
        when (kind) {
            1 -> {
                val norLocalFragment = target as NorLocalFragment

                norLocalFragment.requestRefresh(1)
            }

            else -> {
                val pushNewsFragment = target as PushNewsFragment

                pushNewsFragment.loadPushNews(-1L)
            }
        }
    }

    /** OkHttp's listener factory over one listener: every call gets the target listener. */
    override fun create(call: Call): EventListener = target as EventListener

    override fun onNewToken(token: String) {
        val firebaseMessaging = target as FirebaseMessaging

        FirebaseMessaging.d(firebaseMessaging, token)
    }

    /**
     * Kinds 9 and 10 treat t as A0 and target as j0_2 or as a List respectively; any other kind
     * takes the analytics a_2 and c_2 path.
     */
    override fun a(t: Any?) {
        when (kind) {
            9 -> com.maticoo.sdk.video.exo.A.a(target as j0_2, t as A0)
            10 -> x_2.a(target as List<*>, t as A0)
            else -> com.maticoo.sdk.video.exo.analytics.e_2.b(
                target as com.maticoo.sdk.video.exo.analytics.a_2,
                t as com.maticoo.sdk.video.exo.analytics.c_2
            )
        }
    }

    override fun a(analyticsHandler: com.maticoo.sdk.video.exo.analytics.l_2?): A {
        return VideoPlayerImpl.b(target as Array<com.maticoo.sdk.video.exo.extractor.q_2>, analyticsHandler)
    }

    /**
     * Runs the StorageJob for SyncGuard and returns whatever it produces, unchanged.
     */
    override fun execute(): Any? {
        return (target as StorageJob).performJob()
    }

    override fun run(): Any? {
        return ApsAsyncUtil.e(target)
    }

    /**
     * Guava Function adapter: t must be a SessionEvent, and the result of EventGDTLogger.a becomes
     * the function's output.
     */
    override fun apply(t: Any?): Any? {
        return EventGDTLogger.a(target as EventGDTLogger, t as SessionEvent)
    }

    /**
     * Kind 12 sizes the status-bar placeholder of NewsDetailActivity, and every other kind pads
     * the root of a BaseDialogActivity. Both branches return CONSUMED, even when the layout update
     * throws.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            12 -> {
                val activity = target as NewsDetailActivity

                // Any failure while reading the insets or changing the binding is printed and
                // swallowed, so layout errors do not escape this callback.
                runCatching {
                    val statusBarHeight = insets.getInsets(1).top

                    val statusBarParams = activity.binding.statusBarView.layoutParams

                    // The view's height becomes exactly the top inset of type 1, so a 63 px inset
                    // yields a 63 px tall view. requestLayout is what gets the new height
                    // measured.
                    statusBarParams.height = statusBarHeight

                    activity.binding.statusBarView.requestLayout()
                }.onFailure { it.printStackTrace() }

                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                val activity = target as BaseDialogActivity<*>

                runCatching {
                    val insetsCompat = insets
                    val topInset = insetsCompat.getInsets(1).top
                    val bottomInset = insetsCompat.getInsets(2).bottom
                    val view = activity.binding.root

                    // Left and right padding are reset to 0. With a top inset of 80 and a bottom
                    // inset of 48, the root ends up padded (0, 80, 0, 48), replacing any earlier
                    // padding.
                    view.setPadding(0, topInset, 0, bottomInset)
                }.onFailure { it.printStackTrace() }

                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
