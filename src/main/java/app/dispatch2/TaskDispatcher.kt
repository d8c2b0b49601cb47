/*
 * Installs crash handling and uploads stored crash-shield reports, and adapts one object to many
 * media, Firebase, network and ad callbacks. Most of those callbacks forward to a single library
 * call. In mode 2, onCompleted queues a cleanup task. In other modes it takes the handler lock,
 * sends stored crash reports and installs a default uncaught-exception handler once. Then, if
 * CrashShield is on, it turns reports from the report directory into Graph API POST requests and
 * sends them as one batch on the shared executor. a() picks an extractor set by mode, and the
 * companion object holds string-building and logging helpers.
 */
package app.dispatch2

import android.content.Context
import android.os.Bundle

import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.maticoo.sdk.video.exo.extractor.ts.N
import com.maticoo.sdk.video.exo.mediacodec.D
import com.maticoo.sdk.video.guava.Z0
import com.tradplus.ads.common.util.CustomLogUtils

import java.io.File
import java.util.ArrayList

import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.belvera.IgnoredCrashes
import app.crashhandler.UncaughtCrashHandler
import app.events.EventCleanup
import app.extractors.ExtractorRegistry
import androidx.media3.extractor.Extractor
import app.instrument.InstrumentData
import app.instrument.ReportFiles
import app.instrument.ReportUploadCallback
import androidx.media3.common.util.ListenerSet
import app.media.PlaybackDetails
import app.progress.AppContextProvider
import app.progress.BatchUploadTask
import app.progress.RequestBatch
import app.progress.SdkSettings
import app.tasks.IndexedTask

import maticoo.okhttp3.Authenticator
import maticoo.okhttp3.Request
import maticoo.okhttp3.Response
import maticoo.okhttp3.Route

import org.json.JSONException
import org.json.JSONObject

class TaskDispatcher(
    @JvmField val mode: Int
) : ActivityCallback.Notification, FeatureManager.Callback, Bundleable.Creator<Bundleable>,
    Id3Decoder.FramePredicate, ChunkExtractor.Factory,
    LibraryVersionComponent.VersionExtractor<Any>, SuccessContinuation<ConfigContainer, Any?>,
    ListenerSet.Event<AnalyticsListener>, com.maticoo.sdk.video.exo.upstream.cache.l_2,
    com.maticoo.sdk.video.exo.k_2<com.maticoo.sdk.video.exo.l_2>, Z0<Any>, Authenticator,
    com.maticoo.sdk.video.exo.extractor.v_2,
    ExtractorRegistry.Loader.ConstructorSource, com.maticoo.sdk.video.exo.mediacodec.v_2 {

    /**
     * Both arguments are ignored and the instance always gets mode 9, so it takes onCompleted's
     * default branch and N.b() in a().
     */
    constructor(eventInfo: AnalyticsListener.EventTime?, details: PlaybackDetails?) : this(9)

    companion object {
        @JvmStatic
        fun loadSetting(source: com.anythink.core.d.c_2): com.anythink.core.d.a_2? {
            return source.b(com.anythink.core.common.d.t_2.b().p())
        }

        @JvmStatic
        fun joinLong(value: Long, suffix: String?): String {
            // 5 and "ms" give "5ms", and a null suffix gives "5null".
            return value.toString() + suffix
        }

        @JvmStatic
        fun newBuilder(text: String?): StringBuilder {
            // Returns the builder rather than a string so callers can keep appending. Null text is
            // appended as "null".
            return StringBuilder().append(text)
        }

        @JvmStatic
        fun builderOfThree(first: String, second: String?, third: String?): StringBuilder {
            // first becomes the builder's initial content and the other parts follow in order,
            // with nulls written as "null".
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun builderOfFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun appendAndLog(first: Int, second: Int, text: String?, tag: String?, builder: StringBuilder) {
            builder.append(text)
            // The logged message is the whole builder after text is appended, and the builder
            // stays changed for the caller.
            sg.bigo.ads.common.t.a_2.a(first, second, tag, builder.toString())
        }

        @JvmStatic
        fun appendAndLogTradPlus(
            builder: StringBuilder, first: String?, second: String?, utils: CustomLogUtils,
            log: CustomLogUtils.TradPlusLog?
        ) {
            builder.append(first)
            builder.append(second)
            // Both strings are added to the caller's builder, and then its entire content is
            // logged once.
            utils.log(log, builder.toString())
        }
    }

    override fun a(bundle: Bundle?): com.maticoo.sdk.video.exo.l_2? {
        return com.maticoo.sdk.video.exo.g0_2.a(bundle)
    }

    override fun authenticate(route: Route?, response: Response?): Request? {
        return Authenticator.b(route, response)
    }

    override fun b(dataSpec: com.maticoo.sdk.video.exo.upstream.q_2?): String? {
        return com.maticoo.sdk.video.exo.upstream.cache.l_2.a(dataSpec)
    }

    /**
     * Throws ClassNotFoundException when the class is absent, and asSubclass throws
     * ClassCastException if it is not an Extractor.
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun loadConstructor() =
        Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()

    override fun createProgressiveMediaExtractor(
        trackType: Int, format: Format, enableEmsg: Boolean, captionFormats: List<Format>,
        emsgOutput: TrackOutput?
    ): ChunkExtractor? = MediaParserChunkExtractor.a(trackType, format, enableEmsg, captionFormats, emsgOutput)

    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            2 -> {
                if (enabled) {
                    // Once an EventCleanup failure is recorded, later calls skip queuing.
                    if (!IgnoredCrashes.isIgnored(EventCleanup::class.java)) {
                        try {
                            try {
                                // The inner catch swallows every Exception, including a rejected
                                // execution. Only Errors reach the outer catch and mark
                                // EventCleanup ignored.
                                AppContextProvider.getExecutor().execute(IndexedTask(3))
                            } catch (e: Exception) {
                            }
                        } catch (e: Throwable) {
                            IgnoredCrashes.ignore(EventCleanup::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    // Holding the lock across the null check and the install keeps concurrent
                    // calls from installing two handlers.
                    synchronized(UncaughtCrashHandler.lock) {
                        // Stored reports are sent on every call through this branch while
                        // auto-logging is on, not only the first time.
                        if (SdkSettings.isAutoLogEnabled()) {
                            UncaughtCrashHandler.Reports.sendStored()
                        }
                        // Installs a handler only if none exists yet. The previous default handler
                        // is kept inside the new one, so a later call does not wrap it again.
                        if (UncaughtCrashHandler.instance == null) {
                            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                            UncaughtCrashHandler.instance = UncaughtCrashHandler(defaultHandler)
                            Thread.setDefaultUncaughtExceptionHandler(UncaughtCrashHandler.instance)
                        }
                    }
                    // The steps below run only when CrashShield is enabled, whether or not a
                    // handler was just installed.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        com.google.gson.internal.b_2.n = true
                        if (SdkSettings.isAutoLogEnabled() && !com.facebook.internal.l0_2.x()) {
                            val reportDir = ReportFiles.reportDirectory()
                            val files: Array<File> = if (reportDir == null) {
                                arrayOf()
                            } else {
                                // Both a missing directory and a null listFiles result become an
                                // empty array, and then the loop does nothing.
                                reportDir.listFiles(com.facebook.internal.k0_2(1)) ?: arrayOf()
                            }
                            // one upload request per valid stored report
                            val requests = ArrayList<GraphRequest>()
                            for (file in files) {
                                val data = InstrumentData.Builder.load(file)
                                // Invalid data is skipped without building a request.
                                if (data.isValid()) {
                                    val payload = JSONObject()
                                    try {
                                        payload.put("crash_shield", data.toString())
                                        // With application id "123", the Graph path is
                                        // "123/instruments".
                                        val path = String.format("%s/instruments", AppContextProvider.getApplicationId())
                                        // The access token argument is null, and each request's
                                        // callback carries the InstrumentData it was built from.
                                        requests.add(GraphRequest.newPostRequest(null, path, payload, ReportUploadCallback(data, 0)))
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // No batch is built or executed when no file produced a request.
                            if (!requests.isEmpty()) {
                                val batch = RequestBatch(requests)
                                com.facebook.internal.m0_2.d(batch)
                                BatchUploadTask(batch).executeOnExecutor(AppContextProvider.getExecutor())
                            }
                        }
                        // Set whenever CrashShield is enabled, even if auto-logging is off and
                        // nothing was uploaded.
                        IgnoredCrashes.enabled = true
                    }
                    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
                }
            }
        }
    }

    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
        Mp3Extractor.b(majorVersion, id0, id1, id2, id3)

    override fun extract(app: Any?): String? {
        // A non-Context argument throws ClassCastException, while null passes through.
        return FirebaseCommonRegistrar.a(app as Context?)
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        return MediaItem.ClippingProperties.a(bundle)
    }

    /**
     * Each call returns a new o_2 instance.
     */
    override fun get(): Any = com.maticoo.sdk.video.exo.o_2()

    /**
     * Does nothing with the listener, so dispatching this event has no effect.
     */
    override fun invoke(listener: AnalyticsListener) {
    }

    override fun then(container: ConfigContainer?): Task<Any?> {
        // The cast is unchecked, and because generics are erased the task's result type is not
        // verified at runtime.
        @Suppress("UNCHECKED_CAST")
        return FirebaseRemoteConfig.c(container) as Task<Any?>
    }

    @Throws(com.maticoo.sdk.video.exo.mediacodec.y_2::class)
    override fun a(mimeType: String?, secureDecoder: Boolean, tunnelingDecoder: Boolean) =
        D.a(mimeType, secureDecoder, tunnelingDecoder)

    override fun a(): Array<com.maticoo.sdk.video.exo.extractor.q_2> {
        return when (mode) {
            // Mode 18 returns the amr extractor set, and every other mode returns N.b().
            18 -> com.maticoo.sdk.video.exo.extractor.amr.a_2.b()
            else -> N.b()
        }
    }

    override fun notifyListener(listener: ActivityCallback.Listener, callback: ActivityCallback) {
        // Delivers this notification as onFinish.
        listener.onFinish(callback)
    }
}
