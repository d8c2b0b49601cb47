/*
 * Adapts one object to many callback interfaces from the media, ad, Firebase and networking
 * libraries it imports, and most overrides pass their arguments straight to one static call in
 * those libraries. The `mode` field selects how onCompleted and the extractor factory a() behave,
 * so one class can serve several call sites. In any mode other than 6, onCompleted starts ANR
 * monitoring. A class lock, an atomic flag and the IgnoredCrashes registry guard that startup, so
 * repeated or concurrent calls start it at most once. The companion object holds small string,
 * list, map and layout helpers that act only on their arguments.
 */
package app.dispatch2

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Space

import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.maticoo.sdk.ad.utils.GpUtil
import com.maticoo.sdk.ad.utils.webview.GPWebViewClient
import com.tradplus.ads.common.util.CustomLogUtils
import com.tradplus.ads.mgr.autoload.AutoLoadManager

import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Intrinsics

import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.anr.AnrDetector
import app.anr.AnrMonitor
import app.belvera.IgnoredCrashes
import androidx.media3.common.util.ListenerSet
import app.progress.SdkSettings
import app.reflect.PropertyView
import app.setup.BackgroundSetup
import app.tasks.IndexedTask

import maticoo.okhttp3.Dns

/**
 * mode is fixed at construction. onCompleted treats 6 specially and a() treats 20 specially, and
 * every other value takes the default branch.
 */
class InitDispatcher(
    @JvmField val mode: Int
) : ActivityCallback.Notification, FeatureManager.Callback, Bundleable.Creator<Bundleable>,
    Id3Decoder.FramePredicate, SuccessContinuation<ConfigFetchHandler.FetchResponse, Any?>,
    GPWebViewClient.FinishListener, ListenerSet.Event<AnalyticsListener>,
    com.maticoo.sdk.video.guava.T<Any?, Any?>, Dns,
    com.maticoo.sdk.video.exo.extractor.v_2 {

    /**
     * Ignores both arguments and always builds the instance with mode 13, which takes the default
     * branches of onCompleted and a().
     */
    constructor(eventInfo: AnalyticsListener.EventTime?, index: Int) : this(13)

    companion object {
        @JvmStatic
        fun sum(first: Int, second: Int, third: Int, fourth: Int): Int {
            // Plain Int addition, so a sum above Int.MAX_VALUE wraps to a negative number instead
            // of failing.
            return first + second + third + fourth
        }

        // Appends both strings to the caller's builder and logs the whole builder, including
        // anything it held before. It then returns the AutoLoadManager singleton, and the builder
        // stays changed after the call.
        @JvmStatic
        fun logAndGetAutoLoad(
            builder: StringBuilder, first: String?, second: String?, utils: CustomLogUtils,
            log: CustomLogUtils.TradPlusLog?
        ): AutoLoadManager? {
            builder.append(first)
            builder.append(second)
            utils.log(log, builder.toString())
            return AutoLoadManager.getInstance()
        }

        @JvmStatic
        fun formatFirst(count: Int, format: String, expression: String, args: Array<Any?>): String {
            // Arrays.copyOf keeps only the first count arguments or pads with nulls. With args [a,
            // b, c], count 2 formats with a and b and count 4 formats with a, b, c, null. A
            // negative count throws NegativeArraySizeException.
            val result = String.format(format, *Arrays.copyOf(args, count))
            // expression is used only as the message of the exception raised when result is null.
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        @JvmStatic
        fun replaceWithSize(context: Context?, value: Float, builder: StringBuilder, text: String, pattern: String): String {
            // The size text is appended after whatever the builder already holds, and the full
            // builder content becomes the replacement.
            builder.append(com.anythink.core.common.u.q_2.b(context, value))
            // pattern is compiled as a regular expression and every match is replaced, so "." or
            // "*" in it act as regex operators. A "$" or "\" in the replacement is read as a group
            // reference or an escape.
            return text.replace(pattern.toRegex(), builder.toString())
        }

        @JvmStatic
        fun concat(first: String?, second: String?, third: String?): String {
            // A null argument becomes the text "null", so concat(null, "a", null) gives
            // "nullanull".
            return first + second + third
        }

        @JvmStatic
        fun wrapList(prefix: String, suffix: String?, list: List<*>?): String {
            // The list is rendered by its toString. Prefix "ids=", list [1, 2] and suffix ";" give
            // "ids=[1, 2];", and a null list or suffix appears as "null".
            return StringBuilder(prefix).append(list).append(suffix).toString()
        }

        // Mutates the caller's builder and returns its full content, with earlier text kept in
        // front. Builder "t=", value 42 and text "ms" give "t=42ms".
        @JvmStatic
        fun appendLongAndText(builder: StringBuilder, value: Long, text: String?): String {
            builder.append(value)
            builder.append(text)
            return builder.toString()
        }

        // HashMap accepts a null key and a null value, so both arguments are stored as given.
        @JvmStatic
        fun singleEntryMap(key: String?, value: String?): HashMap<String?, String?> {
            val map = HashMap<String?, String?>()
            map.put(key, value)
            return map
        }

        @JvmStatic
        fun propertyOf(owner: Class<*>?, name: String?, signature: String?, factory: kotlin.jvm.internal.l0_2): PropertyView? {
            // The v_2 constructor takes name, signature, owner in that order, which differs from
            // this method's parameter order.
            return factory.e(kotlin.jvm.internal.v_2(name, signature, owner))
        }

        @JvmStatic
        fun addSpace(width: Int, height: Int, weight: Float, container: sg.bigo.ads.ad.interstitial.e.b.a_2, space: Space?) {
            // width and height go unchanged into LinearLayout.LayoutParams, so they are pixel
            // sizes or its MATCH_PARENT/WRAP_CONTENT constants.
            container.addView(space, LinearLayout.LayoutParams(width, height, weight))
        }

        // Writes label, value and suffix in that order into the caller's builder and returns
        // nothing, so callers read the builder afterwards.
        @JvmStatic
        fun appendLabeledLong(builder: StringBuilder, label: String?, value: Long, suffix: String?) {
            builder.append(label)
            builder.append(value)
            builder.append(suffix)
        }

        // Adds the four values in argument order, nulls included, so the list always grows by
        // four.
        @JvmStatic
        fun addFour(list: ArrayList<String?>, first: String?, second: String?, third: String?, fourth: String?) {
            list.add(first)
            list.add(second)
            list.add(third)
            list.add(fourth)
        }
    }

    /**
     * A non-null input that is not an f_2 throws ClassCastException, while null passes through the
     * nullable cast.
     */
    override fun a_7(input: Any?): Any? {
        return com.maticoo.sdk.video.exo.analytics.e_2(input as com.maticoo.sdk.video.exo.util.f_2?)
    }

    /**
     * When enabled is false, every mode does nothing.
     */
    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            6 -> {
                if (enabled) {
                    // Once a BackgroundSetup failure is recorded, later calls skip the task
                    // entirely.
                    if (!IgnoredCrashes.isIgnored(BackgroundSetup::class.java)) {
                        try {
                            com.facebook.internal.l0_2.K(IndexedTask(1))
                        } catch (e: Throwable) {
                            IgnoredCrashes.ignore(BackgroundSetup::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    val monitorClass = AnrMonitor::class.java
                    // Locking on the class object serialises callers of this block with any other
                    // code that synchronizes on AnrMonitor::class.java.
                    synchronized(monitorClass) {
                        if (!IgnoredCrashes.isIgnored(monitorClass)) {
                            // failures while reporting a detector failure fall through to the monitor's handler
                            try {
                                // getAndSet raises the flag before any work, so only the first
                                // caller continues. If a later step throws, the flag stays set and
                                // startup is not retried.
                                if (!AnrMonitor.started.getAndSet(true)) {
                                    // Stored reports are sent only when auto-logging is on, but
                                    // scheduling the detector does not depend on that setting.
                                    if (SdkSettings.isAutoLogEnabled()) {
                                        AnrMonitor.sendStoredReports()
                                    }
                                    if (!IgnoredCrashes.isIgnored(AnrDetector::class.java)) {
                                        try {
                                            // Runs checkTask at once (delay 0) and then every 500
                                            // milliseconds.
                                            AnrDetector.scheduler.scheduleAtFixedRate(
                                                AnrDetector.checkTask, 0L, 500, TimeUnit.MILLISECONDS
                                            )
                                        } catch (e: Throwable) {
                                            // Only the detector is marked ignored here, so a
                                            // scheduling failure never reaches the outer catch and
                                            // the monitor stays enabled.
                                            IgnoredCrashes.ignore(AnrDetector::class.java, e)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                IgnoredCrashes.ignore(monitorClass, e)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
        Id3Decoder.a(majorVersion, id0, id1, id2, id3)

    override fun finish(response: Boolean) {
        GpUtil.b(response)
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        return MediaMetadata.a(bundle)
    }

    /**
     * Does nothing with the listener, so dispatching this event has no effect.
     */
    override fun invoke(listener: AnalyticsListener) {
    }

    override fun lookup(hostname: String) = Dns.b(hostname)

    /**
     * The cast is unchecked, and because generics are erased the task's result type is not
     * verified at runtime.
     */
    override fun then(response: ConfigFetchHandler.FetchResponse?): Task<Any?> {
        @Suppress("UNCHECKED_CAST")
        return FirebaseRemoteConfig.e(response) as Task<Any?>
    }

    override fun a(): Array<com.maticoo.sdk.video.exo.extractor.q_2> {
        // Mode 20 returns the mkv extractor set, and every other mode returns the ts set.
        return when (mode) {
            20 -> com.maticoo.sdk.video.exo.extractor.mkv.f_2.b()
            else -> com.maticoo.sdk.video.exo.extractor.ts.c_2.b()
        }
    }

    /**
     * Delivers this notification as onPause.
     */
    override fun notifyListener(listener: ActivityCallback.Listener, callback: ActivityCallback) {
        listener.onPause(callback)
    }
}
