/*
 * Implements several unrelated listener, creator and function interfaces in one class, and the
 * integer kind chooses which static call a switching override reaches. Each override casts its
 * argument to the type that call expects, so a value of another type throws ClassCastException.
 * The companion object holds static helpers for arithmetic, parcel reading, string building,
 * logging, map filling and reporting ad load failures.
 */
package app.bridge

import android.os.Bundle
import android.os.Parcel

import com.facebook.GraphRequest
import com.facebook.internal.b0_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.PercentageRating
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.util.Log
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.J0
import com.tradplus.ads.base.adapter.TPLoadAdapterListener
import com.tradplus.ads.base.common.TPError

import kotlin.jvm.internal.Intrinsics

import org.json.JSONException

import app.progress.r_2

/**
 * Callback shared by several unrelated listener interfaces; [kind] selects which behaviour a call takes.
 */
class DispatchHelper(val kind: Int) :
    com.maticoo.sdk.video.exo.k_2<com.maticoo.sdk.video.exo.l_2>,
    com.facebook.internal.p_2.a_2,
    Bundleable.Creator<Bundleable>,
    t9.g_2<Any?, Any?>,
    androidx.media3.common.util.ListenerSet.Event<Any?>,
    com.maticoo.sdk.video.exo.util.q_2<Any?>,
    gc.f_2,
    com.maticoo.sdk.video.exo.metadata.id3.m_2 {

    /**
     * Ignores all three arguments and always sets kind to 11, so every switching override then
     * takes its else branch.
     */
    constructor(event: d2.b_2.a_2, value: androidx.media3.common.a_2, result: c2.h_2) : this(11)

    /** Lambda forwarder. */
    override fun a(bundle: Bundle): com.maticoo.sdk.video.exo.l_2 = when (kind) {
        // Only kinds 3 and 13 pick their own creator; any other kind, such as 11 from the
        // secondary constructor, goes to J0.a.
        3 -> com.maticoo.sdk.video.exo.text.b_2.a(bundle)
        13 -> com.maticoo.sdk.video.exo.trackselection.i_2.a(bundle)
        else -> J0.a(bundle)
    }

    /** Lambda forwarder. */
    override fun apply(value: Any?): Any? = when (kind) {
        // Kind 10 serializes the messaging extension to bytes; every other kind reads field b of
        // an m3.c_2.
        10 -> (value as MessagingClientEventExtension).toByteArray()
        else -> (value as m3.c_2).b
    }

    /** Requests the cloud bridge settings once the feature is enabled. */
    override fun d(enabled: Boolean) {
        // Nothing is requested or logged when the feature is disabled.
        if (enabled) {
            val tag = u8.d_2.b
            val behavior = r_2.APP_EVENTS
            try {
                val callback = u8.c_2()
                // The path is "/cloudbridge_settings" followed by whatever s8.k_2.b() returns; the
                // request uses GET and reports to the u8.c_2 callback.
                val request = GraphRequest(
                    null, "/cloudbridge_settings" + s8.k_2.b(), null,
                    s8.q_2.GET, callback, 32
                )
                // Logs the built request under the app-events behavior before request.d() runs.
                b0_2.a_2.b(behavior, tag as String, " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                request.d()
            } catch (e: JSONException) {
                // Only a JSONException is caught and logged with its stack trace; any other
                // exception reaches the caller.
                b0_2.a_2.b(behavior, tag as String, " \n\nGraph Request Exception: \n=============\n%s\n\n ", e.stackTraceToString())
            }
        }
    }

    /** Lambda forwarder. */
    override fun fromBundle(bundle: Bundle): Bundleable = when (kind) {
        // Kind 7 restores a PercentageRating; every other kind restores an AdPlaybackState.
        7 -> PercentageRating.b(bundle)
        else -> AdPlaybackState.a(bundle)
    }

    /** Listener event that needs no action. */
    override fun invoke(listener: Any) {
    }

    /** Lambda forwarder. */
    override fun a(value: Any?) {
        val f = (value as A0)
        f.onRenderedFirstFrame()
    }

    /** Lambda forwarder. */
    override fun a(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        // Passes the five ints through in the same order and returns the result unchanged.
        return com.maticoo.sdk.video.exo.extractor.mp3.d_2.a(first, second, third, fourth, fifth)
    }

    // Shared helpers.
    companion object {
        /** Returns (value - offset) * scale + base. */
        @JvmStatic
        fun scaleOffset(value: Float, offset: Float, scale: Float, base: Float): Float {
            // For value 5, offset 1, scale 2 and base 10, the result is (5 - 1) * 2 + 10 = 18.
            return (value - offset) * scale + base
        }

        /** Reads an [IObjectWrapper] from the parcel, then recycles the parcel. */
        @JvmStatic
        fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
            // Reads the binder at the parcel's current position; the parcel is recycled
            // afterwards, so the caller must not use it again.
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return wrapper
        }

        /** Appends three strings and returns the builder's contents. */
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?): String {
            // Appends to whatever the builder already holds, and the returned string includes that
            // earlier text; a null argument is appended as "null".
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        /** Logs a warning built from [message] followed by [value]. */
        @JvmStatic
        fun logWarning(capacity: Int, value: Int, message: String?, tag: String?) {
            // capacity only sizes the builder; for message "size " and value 3, the warning text
            // is "size 3".
            Log.w(tag, StringBuilder(capacity).append(message).append(value).toString())
        }

        /**
         * Puts the first pair, then the second; if both keys are equal, the second value replaces
         * the first.
         */
        @JvmStatic
        fun putPair(firstValue: Int, map: HashMap<in String?, in Int>, firstKey: String?, secondValue: Int, secondKey: String?) {
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }

        /**
         * Wraps the message in a TPError and reports it through the listener's load-failed
         * callback.
         */
        @JvmStatic
        fun notifyLoadFailed(message: String?, listener: TPLoadAdapterListener) {
            listener.loadAdapterLoadFailed(TPError(message))
        }

        /**
         * The number is appended as decimal text, so "a", "b", 7 and "c" add "ab7c" to the
         * builder.
         */
        @JvmStatic
        fun appendWithNumber(builder: StringBuilder, first: String?, second: String?, number: Int, last: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(number)
            builder.append(last)
        }

        /**
         * Works like appendAndBuild but returns nothing; the caller reads the builder itself.
         */
        @JvmStatic
        fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }
    }
}
