/*
 * Uploads stored error reports and adapts one object to several media, feature and lifecycle
 * callbacks, chosen by mode. In mode 5, onCompleted turns on FeatureGate. In other modes, when
 * auto-logging is on, it reads every report file in the ReportFiles directory and keeps those with
 * a message and a timestamp. It then sorts them and uploads them as a JSON array. fromBundle and
 * invoke also branch on mode, while the remaining overrides forward to a single library call.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException

import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.util.ArrayList

import kotlin.jvm.internal.Intrinsics

import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.belvera.IgnoredCrashes
import app.dimen.ViewUtils
import app.features.FeatureGate
import app.instrument.ReportFiles
import androidx.media3.common.util.ListenerSet
import app.media2.SwitchComparator
import app.player.PlayerHost
import app.progress.SdkSettings
import app.util.ResultChecks
import reporting.ReportCallback
import reporting.ReportFileFilter
import reporting.TimedDataItem

import org.json.JSONArray

class ReportCollector(
    @JvmField val mode: Int
) : ActivityCallback.Notification, ListenerSet.Event<Any>, FeatureManager.Callback,
    Bundleable.Creator<Bundleable>, com.maticoo.sdk.video.exo.k_2<com.maticoo.sdk.video.exo.l_2>,
    com.maticoo.sdk.video.exo.extractor.v_2 {

    constructor(eventInfo: AnalyticsListener.EventTime?, index: Int) : this(10)

    /**
     * The two-argument constructor always uses mode 10, but this one takes its mode from index.
     */
    constructor(eventInfo: AnalyticsListener.EventTime?, extra: Any?, index: Int) : this(index)

    companion object {
        @JvmStatic
        fun isFinalState(tpl_mode: Int): Boolean {
            // Codes 1 to 3 are not final, 4 and 5 are final, and any other value throws
            // NullPointerException. So isFinalState(4) is true and isFinalState(0) throws.
            return when (tpl_mode) {
                1, 2, 3 -> false
                4, 5 -> true
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun getDimension(context: Context?, dpValue: Int, expression: String): Float {
            // context is only null-checked, with expression as the exception message, and the
            // conversion itself does not use it.
            Intrinsics.checkNotNullExpressionValue(context, expression)
            return ViewUtils.dpToPx(dpValue)
        }

        @JvmStatic
        fun formatPair(first: Int, second: Int, prefix: String, middle: String?, suffix: String?): String {
            // Prefix "(", 3, ",", 4, ")" gives "(3,4)", and null strings appear as "null".
            return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
        }

        @JvmStatic
        fun concat(first: String?, second: String?): String {
            return first + second
        }

        @JvmStatic
        fun checkedList(result: Any?): ArrayList<Any?> {
            // result is used only for the check, and the returned list is always a new, empty one.
            ResultChecks.check(result)
            return ArrayList()
        }

        @JvmStatic
        fun logWithPrefix(first: Int, second: Int, value: String?, prefix: String, tag: String?) {
            // A null value is rendered as "null" after the prefix, and the message is passed last,
            // after the tag.
            sg.bigo.ads.common.t.a_2.a(first, second, tag, prefix + value.toString())
        }

        @JvmStatic
        fun logAnyThink(tag: String?, message: String?) {
            com.anythink.core.common.t.e_2.a(tag, message, com.anythink.core.common.d.t_2.b().r())
        }

        @JvmStatic
        fun classNameContains(activity: Activity, part: String): Boolean {
            // Matches against the fully qualified class name, case-sensitively, so a package
            // fragment also matches.
            return activity.javaClass.name.contains(part)
        }
    }

    override fun a(bundle: Bundle?): com.maticoo.sdk.video.exo.l_2? {
        return com.maticoo.sdk.video.exo.h0_2.a(bundle)
    }

    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            5 -> {
                if (enabled) {
                    // Once a FeatureGate failure is recorded, this branch does nothing on later
                    // calls.
                    if (!IgnoredCrashes.isIgnored(FeatureGate::class.java)) {
                        try {
                            // The flag is set before start(), so it stays true even if start()
                            // throws.
                            FeatureGate.enabled = true
                            FeatureGate.start()
                        } catch (e: Throwable) {
                            IgnoredCrashes.ignore(FeatureGate::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    // Collection runs only when auto-logging is on and l0_2.x() is false.
                    if (SdkSettings.isAutoLogEnabled() && !com.facebook.internal.l0_2.x()) {
                        val reportDir = ReportFiles.reportDirectory()
                        var i = 0
                        // A missing report directory yields no files, and then an empty array is
                        // uploaded.
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(ReportFileFilter())
                        }
                        val reports = ArrayList<TimedDataItem>()
                        for (file in files) {
                            val item = TimedDataItem()
                            val name = file.name
                            item.name = name
                            val json = ReportFiles.readJson(name)
                            if (json != null) {
                                // A missing timestamp becomes 0 rather than null, while a missing
                                // error_message leaves message null.
                                item.timestamp = json.optLong("timestamp", 0L)
                                item.message = json.optString("error_message", null)
                            }
                            // Only items with both fields set are collected. With readable JSON,
                            // that means the file had an error_message.
                            if (item.message != null && item.timestamp != null) {
                                reports.add(item)
                            }
                        }
                        // Sorting happens before the cap, so the comparator decides which reports
                        // fall within the first 1000.
                        reports.sortWith(SwitchComparator(2))
                        // at most 1000 reports are sent
                        val array = JSONArray()
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        // The callback gets the full sorted list, not just the uploaded part. With
                        // 1200 valid files the array holds 1000, but the callback sees all 1200.
                        ReportFiles.upload("error_reports", array, ReportCallback(reports))
                    }
                }
            }
        }
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Mode 6 reads a live configuration and mode 7 audio attributes, and every other mode
        // reads a VideoSize.
        return when (mode) {
            6 -> MediaItem.LiveConfiguration.a(bundle)
            7 -> AudioAttributes.a(bundle)
            else -> VideoSize.a(bundle)
        }
    }

    override fun invoke(listener: Any) {
        when (mode) {
            3 -> {
                // Mode 3 requires a PlayerHost.Listener, and any other listener type throws
                // ClassCastException.
                val playerListener = listener as PlayerHost.Listener
                val timeout = ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE)
                // Passes the listener an unexpected-error playback exception that wraps a
                // release-timeout exception, with 1003 as the code.
                playerListener.onError(ExoPlaybackException.createForUnexpected(timeout, 1003))
            }
            9 -> {
                // This mode and the two below only cast the listener. A listener that is not an
                // AnalyticsListener throws ClassCastException, and nothing else happens.
                listener as AnalyticsListener
            }
            10 -> {
                listener as AnalyticsListener
            }
            else -> {
                listener as AnalyticsListener
            }
        }
    }

    override fun a(): Array<com.maticoo.sdk.video.exo.extractor.q_2> {
        // Every mode returns the same ts extractor set.
        return com.maticoo.sdk.video.exo.extractor.ts.a_2.b()
    }

    override fun notifyListener(listener: ActivityCallback.Listener, callback: ActivityCallback) {
        // Delivers this notification as onStart.
        listener.onStart(callback)
    }
}
