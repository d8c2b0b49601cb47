/*
 * Runs the splash start-up steps for a WeatherCardFragment in one fixed sequence. It preloads news
 * ads, replays a stored deep-link event, runs first-interaction analytics setup once per install,
 * and registers two ad-request providers with AnalysisTracker. It then records a launch label and
 * a launch source derived from the fragment's intent, and updates the review-guide flag in
 * CacheStore. The caller owns sourceFrom, and its value 1 selects the new-user labels. The only
 * suspension point is a 1.5 s wait when no user is logged in.
 */
package app.splash

import android.content.Intent
import com.android.billingclient.api.f0_2
import com.telrenia.analysis.AnalysisCallback
import com.telrenia.analysis.AnalysisInitializer
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.ads.AdRequestContext
import app.ads.DefaultAdRequestContext
import app.deeplink.DeepLinkBoot
import app.dimen.Analytics
import app.dimen.CacheStore
import app.dimen.TimeUtils
import app.preload.NewsAdHolder
import app.push.PushDataSource
import app.referrer.ContextProvider
import app.referrer.ReferrerClient
import app.user.UserCenter
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * A helper class used by [WeatherCardFragment] to initialize analytics.
 */
internal class SplashInitCoroutine(
    private val activity: WeatherCardFragment, private val sourceFrom: Ref.IntRef
) {

    /**
     * Each MMKV read and write sits in its own try block, so a storage failure falls back to a
     * default instead of ending the splash sequence.
     */
    suspend operator fun invoke() {
        NewsAdHolder.load()

        // A missing key becomes an empty string, and any read or parse exception becomes null, so
        // an unreadable stored event only skips Analytics.handleDeepLink.
        val loadDeepLink = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("deeplink_event_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            f0_2.getGson().fromJson(json, LoadDeepLink::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        Objects.toString(loadDeepLink)

        loadDeepLink?.let {
            Analytics.handleDeepLink(it)
        }
        DeepLinkBoot.loadDeepLinkBoot()
        // There are two guards here. The in-memory Analytics.booted stops repeats within one
        // process, and the persisted "first_interact_booted" flag stops repeats across launches.
        // The flag is written before the referrer work starts, so a failure there does not run
        // setup again on the next launch.
        if (!Analytics.booted) {
            val booted = try {
                MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!booted) {
                Analytics.booted = true
                try {
                    MMKV.defaultMMKV().encode("first_interact_booted", true)
                } catch (e: Exception) {
                    e.toString()
                }

                AnalysisTracker.isReady = false
                val tracker = AnalysisTracker
                val contextRef = ContextProvider.contextOf(activity)
                // When the tracker is not ready, AnalysisInitializer.init runs first and the
                // referrer result is routed to the tracker through AnalysisCallback. Otherwise the
                // referrer client starts with no callback.
                if (AnalysisTracker.isReady) {
                    ReferrerClient.start(contextRef, null)
                } else {
                    AnalysisInitializer.init(activity)
                    ReferrerClient.start(contextRef, AnalysisCallback(tracker))
                }
            }
        }

        // The wait applies only when UserCenter has no user. With a user, tracker preparation and
        // provider registration follow immediately.
        if (UserCenter.getUser() == null) {
            delay(1500L)
        }
        val tracker = AnalysisTracker
        NewsApplication.prepareTracking()
        tracker.addProvider(AdRequestContext.create())
        tracker.addProvider(DefaultAdRequestContext())

        // With sourceFrom 1, a push intent whose "intent_param_from" is 2 gives
        // "NewUserNotification", any other push gives "NewUserPush", and a non-push intent gives
        // "NewUserGuid".
        if (sourceFrom.element == 1) {
            if (MainActivity.PushIntentFactory.isPushFromSource(activity.intent)) {
                val intent = activity.intent
                if (intent != null && intent.getIntExtra("intent_param_from", -1) == 2) {
                    activity.trackLaunchFrom("NewUserNotification")
                } else {
                    activity.trackLaunchFrom("NewUserPush")
                }
            } else {
                activity.trackLaunchFrom("NewUserGuid")
            }
        } else {
            // Otherwise the label comes from the "intent_param_from" extra. An absent extra (-1)
            // on an intent without FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY gives "Common,History=0",
            // 13 gives "DeskShortCut", 100018 gives "Widget", and an unlisted value such as 8
            // gives "Others".
            val sourceIntExtra = activity.intent?.getIntExtra("intent_param_from", -1)
            activity.trackLaunchFrom(
                when (sourceIntExtra) {
                    -1 -> if (activity.intent != null) {
                        if ((activity.intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                            "Common,History=0"
                        } else {
                            "Common,History=1"
                        }
                    } else {
                        "Common"
                    }
                    2 -> "NotificationBar"
                    3, 7, 21, 5, 6, 1, 100016, 29, 12, 14, 16, 15, 17, 18, 19, 20, 22, 26, 24, 4,
                    30, 31, 32, 33, 34, 36, 35 -> "Push"
                    13 -> "DeskShortCut"
                    100017, 100018, 100022, 100023 -> "Widget"
                    else -> "Others"
                }
            )
        }

        // Decide whether the review guide should be shown
        val supplement = CacheStore.getBoolean("grade_review_supplement", false)
        // The guide is switched off only when "grade_view" exists and the supplement flag is set.
        // Otherwise it is switched on once "boot_time" reaches 2, and this branch never sets it
        // back to false.
        if (CacheStore.containsKey("grade_view") && supplement) {
            CacheStore.putBoolean("show_guide_review", false)
        } else {
            CacheStore.getInt("boot_time")
            if (CacheStore.getInt("boot_time") >= 2) {
                CacheStore.putBoolean("show_guide_review", true)
            }
            // The last dismiss time is examined only when grading is not done and that dismissal
            // fell on a different formatted day than today. A stored 0 skips daysSince.
            if (!CacheStore.getBoolean("grade_done", false)) {
                if (TimeUtils.formatDate(CacheStore.getLong("grade_review_dismiss_time", 0L)) !=
                    TimeUtils.formatDate(System.currentTimeMillis())
                ) {
                    val lastDismiss = CacheStore.getLong("grade_review_dismiss_time", 0L)
                    TimeUtils.formatDuration(lastDismiss)
                    if (lastDismiss != 0L) {
                        TimeUtils.daysSince(lastDismiss)
                    }
                }
            }
        }

        // This second, separate label goes to trackLaunchSource. Intent actions take precedence
        // over the extra, then extra 2, then non-push intents mapped by the extra. For example,
        // the "foryou" action with extra 2 gives "LongIcon_foryou", and any push intent without a
        // matching action gives "Push".
        val sourceIntExtra = activity.intent?.getIntExtra("intent_param_from", -1)
        val action = activity.intent?.action.orEmpty()
        val tag = when {
            action == "com.telrenia.android.localnews.es.intent.shorts" -> "LongIcon_video"
            action == "com.telrenia.android.localnews.es.intent.local" -> "LongIcon_local"
            action == "com.telrenia.android.localnews.es.intent.foryou" -> "LongIcon_foryou"
            sourceIntExtra == 2 -> "NotificationBar"
            !MainActivity.PushIntentFactory.hasServerPushType(activity.intent) &&
                    !MainActivity.PushIntentFactory.isPushFromSource(activity.intent) -> when (sourceIntExtra) {
                13 -> "DeskShortCut"
                100017, 100018, 100022, 100023 -> "Widget"
                else -> "Others"
            }
            else -> "Push"
        }
        activity.trackLaunchSource(tag)
        // The push data refresh runs last, after both launch labels have been recorded.
        PushDataSource.refresh(null)
    }
}
