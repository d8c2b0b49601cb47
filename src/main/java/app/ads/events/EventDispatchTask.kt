/*
 * Runs one of eight deferred actions chosen by kind when the task is executed. target and payload
 * carry that action's arguments and are cast to the types the chosen branch expects, so a
 * mismatched pair throws ClassCastException inside run. The app-event branches check
 * IgnoredCrashes before each call and hand any throwable to IgnoredCrashes.ignore instead of
 * letting it escape. The splash branch decides whether an impression counts. The secondary
 * constructor sets up kind 7, which starts a native ad load.
 */
package app.ads.events

import app.dialog.ImpressionTracker
import app.dialog.VastConfigManager
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import config.AppContextHolder as ContextProvider
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.maticoo.sdk.video.exo.drm.u_2
import com.optimobi.ads.admanager.log.AdLog
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.bean.TPNativeInfo
import com.tp.adx.sdk.util.InnerLog
import com.tp.common.InnerImpressionUtils
import com.tp.vast.VastManager
import app.ads6.NativeAdLoader
import omsdk.AdEventTracker
import app.belvera.IgnoredCrashes

/**
 * kind selects the branch in run; every value outside 0 to 6, not only 7, falls through to the
 * native-ad branch.
 */
class EventDispatchTask(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    /**
     * Builds kind 7 with the ad id as target and the loader as payload, the layout the else branch
     * of run casts them back to.
     */
    constructor(loader: NativeAdLoader, adId: String) : this(7, adId, loader)

    override fun run() {
        when (kind) {
            0 -> {
                val applicationId = target as String
                val event = payload as com.facebook.appevents.c_2
                // Kind 0 wraps the single event in a one-item list and sends it as custom app
                // events for applicationId. Nothing is sent while AppEventPersister is marked
                // ignored. A throwable from the send is recorded against RemoteEventSender;
                // anything else thrown in the outer block is recorded against AppEventPersister.
                if (!IgnoredCrashes.isIgnored(AppEventPersister::class.java)) {
                    try {
                        val appEvents = listOf(event)
                        if (!IgnoredCrashes.isIgnored(RemoteEventSender::class.java)) {
                            try {
                                RemoteEventSender.INSTANCE.sendEvents(
                                    RemoteEventSender.EventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    appEvents
                                )
                            } catch (e: Throwable) {
                                IgnoredCrashes.ignore(RemoteEventSender::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        IgnoredCrashes.ignore(AppEventPersister::class.java, e)
                    }
                }
            }
            1 -> {
                val accessTokenAppId = target as com.facebook.appevents.a_2
                val appEvents = payload as com.facebook.appevents.v_2
                // Skipped entirely once j_2 is marked ignored; a throwable from the call is
                // recorded against j_2 instead of propagating.
                if (!IgnoredCrashes.isIgnored(com.facebook.appevents.j_2::class.java)) {
                    try {
                        com.facebook.appevents.k_2.a(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        IgnoredCrashes.ignore(com.facebook.appevents.j_2::class.java, e)
                    }
                }
            }
            // Kinds 2, 3, 4 and 6 only cast target and payload and pass them on to a static helper
            // of the cast class.
            2 -> VideoRendererEventListener.EventDispatcher.b(
                target as VideoRendererEventListener.EventDispatcher,
                payload as Exception
            )
            3 -> CrashlyticsCore.f(
                target as CrashlyticsCore,
                payload as SettingsProvider
            )
            4 -> FirebaseMessaging.e(
                target as FirebaseMessaging,
                payload as TaskCompletionSource<Void>
            )

            5 -> {
                val mgr = target as InnerSplashMgr
                // Picks the image whose size feeds the cover check: the first asset with id 201
                // that has an image, otherwise the first with id 203. With no native info or no
                // match, img stays null.
                val nativeInfo: TPNativeInfo? = mgr.q
                var img: TPNativeInfo.Asset.Img? = null
                if (nativeInfo != null) {
                    val assets = nativeInfo.assets
                    for (a in assets) {
                        if (a.id == 201 && a.img != null) {
                            img = a.img
                            break
                        }
                    }
                    if (img == null) {
                        for (a in assets) {
                            if (a.id == 203 && a.img != null) {
                                img = a.img
                                break
                            }
                        }
                    }
                }

                val group = payload as ViewGroup
                // When needViewVisible holds for mgr.m, the group must be VISIBLE, shown, larger
                // than 100 px in both dimensions and partly on screen. For example, a 100 by 400
                // view fails because a width of 100 is not above 100. Every failing check hands
                // the group to mgr.a and stops.
                if (InnerImpressionUtils.needViewVisible(mgr.m)) {
                    if (group.visibility != View.VISIBLE || !group.isShown) {
                        InnerLog.v("InnerSDK", "view is not visible")
                        mgr.a(group)
                        return
                    }
                    if (group.width <= 100 || group.height <= 100 || !group.getGlobalVisibleRect(
                            Rect()
                        )
                    ) {
                        mgr.a(group)
                        return
                    }
                }

                // A missing image passes 0 for both width and height to the cover check.
                if (!InnerImpressionUtils.isCover(
                        group,
                        mgr.m,
                        img?.w ?: 0,
                        img?.h ?: 0
                    )
                ) {
                    // The counter is incremented before the comparison. With a valid count of 3,
                    // the first two passes go to mgr.a and the third records the impression.
                    val mValidCount = ++mgr.C
                    if (mValidCount < InnerImpressionUtils.getValidCount(mgr.m)) {
                        mgr.a(group)
                    } else {
                        // Records the impression. It stores the group and reports loaded, then
                        // impressionOccurred, on an event tracker when mgr.k is set. It then
                        // notifies the listeners and trackers that are not null.
                        mgr.B = group
                        val bodScanner = mgr.k
                        if (bodScanner != null) {
                            val scanner = AdEventTracker.create(bodScanner)
                            scanner.loaded()
                            scanner.impressionOccurred()
                        }
                        mgr.n?.sendShowEndAd(1)
                        VastConfigManager.getInstance()
                        VastConfigManager.onImpression(mgr.d())
                        ImpressionTracker.track(
                            mgr.o,
                            mgr.n,
                            VastManager.getVastNetworkMediaUrl(mgr.d())
                        )
                        mgr.e?.onAdImpression()
                    }
                } else {
                    // A covered view doesn't count: it is handed to mgr.a without touching the
                    // counter.
                    mgr.a(group)
                }
            }

            6 -> (target as u_2).b(payload as com.maticoo.sdk.video.exo.drm.v_2)
            else -> with(payload as NativeAdLoader) {
                // Builds a native ad loader for adId with this loader's callbacks. The log call in
                // also runs after build and before loadAd, which sends a default request.
                val context = ContextProvider.getInstance().getContext()
                val adId = target as String
                AdLoader.Builder(context, adId)
                    .forNativeAd(com.facebook.login.k_2(this, adId))
                    .withAdListener(NativeAdLoader.NativeAdListener(this, adId))
                    .build().also {
                        AdLog.d("third", "[A4G] [原生] 开始加载，adId：$adId")
                    }.loadAd(AdManagerAdRequest.Builder().build())
            }
        }
    }
}
