/*
 * Implements several single-method interfaces in one class, so one instance can act as a bundle
 * parser, version extractor, consumer or predicate. Only a(bundle) reads kind. Most overrides
 * forward straight to one library call. The companion gathers unrelated static helpers for
 * strings, JSON and null checks.
 */
package app.media

import android.content.Context
import android.os.Bundle
import ar.b_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.HeartRating
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.Consumer
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.maticoo.sdk.utils.JSONUtil
import com.maticoo.sdk.video.exo.d0_2
import com.maticoo.sdk.video.exo.drm.x_2
import com.maticoo.sdk.video.exo.k_2
import com.maticoo.sdk.video.exo.l_2
import com.maticoo.sdk.video.exo.source.U
import com.tradplus.ads.common.serialization.asm.MethodWriter
import gc.f_2
import m3.c_2
import org.json.JSONObject
import y1.h_2

class MediaBundleFactory(@JvmField val kind: Int) : k_2<l_2>, Bundleable.Creator<Bundleable>,
    Consumer<DrmSessionEventListener.EventDispatcher>, LibraryVersionComponent.VersionExtractor<Context>,
    h_2.a_2<Any?>,
    f3.a_2.a_3,
    x_2, f_2 {

    /**
     * Both secondary constructors discard their arguments and only fix kind: 7 here and 8 below.
     * a(bundle) sends both of those kinds to its default branch.
     */
    constructor(
        index: Int,
        time: Long,
        source: d2.b_2.a_2,
    ) : this(7)

    constructor(
        source: d2.b_2.a_2,
        index: Int,
        startTime: Long,
        endTime: Long,
    ) : this(8)

    override fun evaluate(
        state: Int,
        c: Int,
        a: Int,
        t: Int,
        c2: Int,
    ): Boolean {
        // This is true only for two fixed sequences of c, a and t. The last value c2 must also
        // match, unless state is 2, which lets any c2 pass.
        if (c == 67 && a == 79 && t == 77 && (c2 == 77
                    || state == 2)
        ) {
            return true
        }
        return c == 77 && a == 76 && t == 76 && (c2 == 84
                || state == 2)
    }

    override fun a() {
        x_2.b()
    }

    override fun apply(input: Any): Any {
        val b = (input as c_2).b
        // That single reserved value is reported as 0. Every other value, negatives included, is
        // returned unchanged.
        return if (b == -9223372036854775807L) 0L else b
    }

    override fun accept(function: DrmSessionEventListener.EventDispatcher) {
        function.drmKeysLoaded()
    }

    override fun extract(context: Context): String {
        return FirebaseCommonRegistrar.b(context)
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        return HeartRating.b(bundle)
    }

    override fun invoke(listener: Any?) {
        // Both listener variants ignore the event.
    }

    override fun a(bundle: Bundle): l_2 {
        // Kind 0 and kind 9 have their own parsers. Every other kind, including 7 and 8, uses U.a.
        return when (kind) {
            0 -> com.maticoo.sdk.video.exo.source.ads.a_2.a(bundle)
            9 -> d0_2.a(bundle)
            else -> U.a(bundle)
        }
    }

    companion object {
        /**
         * Kotlin writes a null prefix or suffix as "null" and puts number last, so (3, "v", null)
         * gives "vnull3".
         */
        @JvmStatic
        fun appendVersionSuffix(
            number: Int,
            prefix: String?,
            suffix: String?
        ): String = prefix + suffix + number

        @JvmStatic
        fun appendLong(
            base: Long,
            prefix: String
        ): String = StringBuilder(prefix).append(base).toString()

        /**
         * StringBuilder.append writes a null argument as "null", so a null b, c or d shows up as
         * that text.
         */
        @JvmStatic
        fun concatFour(
            a: String,
            b: String?,
            c: String?,
            d: String?
        ): String = StringBuilder(a).append(b).append(c).append(d).toString()

        @JvmStatic
        fun visitMethodInsnReturnBuilder(
            methodWriter: MethodWriter,
            opcode: Int,
            frameType: String,
            owner: String,
            tag: String
        ): StringBuilder {
            // The returned builder is new and empty and holds nothing about the instruction just
            // written.
            methodWriter.visitMethodInsn(opcode, frameType, owner, tag)
            return StringBuilder()
        }

        @JvmStatic
        fun toJsonObject(params: Map<String?, Any?>?): JSONObject {
            val parser = JSONObject()
            JSONUtil.addWithMap(parser, params)
            return parser
        }

        @JvmStatic
        fun appendPair(a: Int, b: Int, x: String?, y: String?, sb: StringBuilder) {
            // Appends in the order a, x, b, y, so (1, 2, "-", ";") gives "1-2;".
            sb.append(a)
            sb.append(x)
            sb.append(b)
            sb.append(y)
        }

        @JvmStatic
        fun getBooleanChecked(
            biometricManager: b_2.a_2,
            text: Int,
            description: String
        ): Boolean {
            // When c returns null, this throws NullPointerException with the message
            // "<description> must not be null".
            return biometricManager.c(text) ?: throw NullPointerException("$description must not be null")
        }


    }

}
