/*
 * Collects unrelated static helpers in a companion object, each taking its input as arguments:
 * locale-code mapping, random strings, flow wrappers around RequestExecutor, throwing precondition
 * checks, byte escaping and identifier prefix stripping. Two nullable static fields sit beside
 * them and are never assigned in this class. The instance side has b(), which reads the wall
 * clock, and get(), which builds a ca.b_2 from a fresh AppHelper and a map keyed by t9.e_2 that
 * has to cover every t9.e_2 constant.
 */
package app.support

import app.task.clearTaskCache
import android.app.UiModeManager
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.ByteString
import app.db.impl.DaoMarker
import com.telrenia.android.localnews.network.rsp.BaseResponse
import request.RequestExecutor as HttpHolder
import request.LazyRequestFlow
import request.NullRequestFlow
import request.PagingParams
import request.RequestExecutor as RequestHolder
import request.RetryConfig
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AppHelper : y9.b_2<Any>, fa.a_2, DaoMarker {
    companion object {
        @JvmField
        var sharedStore: fn.c_2? = null

        /** After a logout: the signed-out account's task centre (cached tasks, sign-in and points) is dropped, as a login drops the last one's. */
        @JvmStatic
        fun onLogout() = clearTaskCache()

        @JvmField
        var uiModeManager: UiModeManager? = null

        /** 语言..地区 */
        @JvmStatic
        fun toLocaleCode(language: String?, territory: String?): String? {
            // Territory wins over language: any language in these nine territories, or "ru" in any
            // case, yields "ru". So ("en", "KZ") gives "ru" before the later language checks run.
            if ("AM" == territory || "GE" == territory || "UA" == territory ||
                "TJ" == territory || "KZ" == territory || "BY" == territory ||
                "AZ" == territory || "TM" == territory || "KG" == territory ||
                "ru".equals(language, ignoreCase = true)
            ) {
                return "ru"
            }
            // From here on only exact-case matches count: "zh" with territory "HK" or null falls
            // through every branch and comes back as "zh".
            if ("zh" == language && "CN" == territory) {
                return "zh_CN"
            }
            if ("zh" == language && "TW" == territory) {
                return "zh_TW"
            }
            if ("ko" == language) {
                return "kr"
            }
            if ("in" == language) {
                return "id"
            }
            if ("ja" == language) {
                return "jp"
            }
            if ("ar" == language) {
                return "arb"
            }
            if ("vi" == language) {
                return "vn"
            }
            if ("ua" == language) {
                return "uk"
            }
            // Unlisted languages are returned unchanged, so ("fr", "FR") gives "fr", and a null
            // language with no matching territory gives null.
            return if ("pt" == language) {
                "pt_br"
            } else {
                if ("es" == language) {
                    return "es_la"
                }
                language
            }
        }

        @JvmStatic
        fun randomAlphanumeric(): String {
            // A new Random per call picks each of the 16 characters uniformly from the 62 in
            // ALPHANUM, giving 62^16 possible strings.
            val random = Random()
            val sb = StringBuilder(16)
            for (i in 0 until 16) {
                val index =
                    random.nextInt(ALPHANUM.length)
                sb.append(ALPHANUM[index])
            }
            return sb.toString()
        }

        private val ALPHANUM =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

        /**
         * Turns the holder's source into a flow through [request] and moves it onto the shared dispatcher;
         * without a source a fallback flow is returned.
         */
        @JvmStatic
        fun <ResultType, RequestType> fetchAsFlow(
            httpHolder: HttpHolder<RequestType>,
            request: (RequestType?) -> Flow<ResultType>?
        ): Flow<ResultType> {
            val dispatcher: CoroutineDispatcher = `is`.z0_2.b
            val requestHolder: RequestHolder<RequestType> = httpHolder
            val requestType = requestHolder.source
            val resultFlow: Flow<ResultType>
            // With no source, request is never called, and the fallback flow skips flowOn, so it
            // runs in the collector's context.
            resultFlow = if (requestType == null) {
                flow(NullRequestFlow<ResultType>(2, null))
            } else {
                // request runs now, when fetchAsFlow is called, not when the flow is collected. It
                // may return null, and whatever it returns goes to LazyRequestFlow along with the
                // holder.
                val flow = request.invoke(
                    requestType
                )
                LazyRequestFlow<ResultType, RequestType>(flow, requestHolder).flowOn(dispatcher)
            }
            return resultFlow
        }

        /**
         * Calls [source] through the holder with a fresh retry config; [mapper] and [callback] are optional.
         */
        @JvmStatic
        suspend fun <ResultType, RequestType> HttpHolder<RequestType>.callWithDefaults(
            source: Flow<BaseResponse<ResultType>>,
            mapper: ((RequestType?) -> Flow<ResultType>?)? = null,
            callback: (suspend (ResultType) -> Unit)? = null
        ) = fetchWithRetry(source, RetryConfig(false, null)) { callback?.invoke(it) }

        /**
         * Loads through the holder's request holder with the fixed paging parameters.
         */
        @JvmStatic
        suspend fun <FlowValueType, RequestValueType> HttpHolder<RequestValueType>.collectAll(
            collector: suspend (RequestValueType & Any).() -> BaseResponse<FlowValueType>
        ) = collectAll(PagingParams(0, 15), collector)

        /**
         * Throws IllegalArgumentException with the message when the receiver is null. No contract
         * is declared, so callers get no smart cast to non-null afterwards.
         */
        @JvmStatic
        fun Any?.checkNotNull(message: String) {
            if (this == null) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * TextUtils.isEmpty is true for null and for length zero, so a blank string such as " "
         * passes.
         */
        @JvmStatic
        fun String?.checkNotEmpty(message: String) {
            if (TextUtils.isEmpty(this)) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun pd.k_2.ensureNotFinished() {
            check(!this.g) { "AdSession is finished" }
        }

        /**
         * f is checked before g, so a session whose f is false reports "not started" even when g
         * is also true.
         */
        @JvmStatic
        fun pd.k_2.ensureStarted() {
            check(this.f) { "AdSession is not started" }
            this.ensureNotFinished()
        }

        /**
         * Known control, quote and backslash bytes become two-character escapes, printable ASCII
         * is copied as is, and every other byte becomes a backslash plus three octal digits. For
         * example, bytes 0x0A 0x41 0x1B give \nA\033.
         */
        @JvmStatic
        fun ByteString.escapeBytes(): String {
            val builder = StringBuilder(size())
            for (i in 0 until size()) {
                val b = byteAt(i)
                when (b) {
                    '\n'.code.toByte() -> builder.append("\\n")
                    '\r'.code.toByte() -> builder.append("\\r")
                    '\t'.code.toByte() -> builder.append("\\t")
                    '\u000B'.code.toByte() // `\v'
                    -> builder.append("\\v")
                    '\u0007'.code.toByte() -> builder.append("\\a")
                    '\b'.code.toByte() -> builder.append("\\b")
                    '\u000C'.code.toByte() // `\f'
                    -> builder.append("\\f")
                    '\''.code.toByte() -> builder.append("\\'")
                    '\"'.code.toByte() -> builder.append("\\\"")
                    '\\'.code.toByte() -> builder.append("\\\\")
                    else -> {
                        // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
                        // printed as-is. All other bytes are escaped with 3-digit octals
                        // (zero-padded where necessary).
                        if (b >= 0x20 && b <= 0x7e) {
                            builder.append(b.toInt().toChar())
                        } else {
                            val c = CharArray(3)
                            // Bytes 0x80 to 0xFF are negative as Byte, and toInt sign-extends
                            // them, but the masks keep only the low eight bits: 0xFF (-1) gives
                            // \377, and 0x1B gives \033.
                            c[2] = ((b.toInt() and 7) + '0'.code).toChar()
                            c[1] = (((b.toInt() ushr 3) and 7) + '0'.code).toChar()
                            c[0] = (((b.toInt() ushr 6) and 3) + '0'.code).toChar()
                            builder.append('\\')
                            builder.append(c[0])
                            builder.append(c[1])
                            builder.append(c[2])
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Strips prefix from the string returned by d() and lower-cases the start of the rest. It
         * returns null when u is true, when that string lacks prefix or equals it, when the next
         * character is a to z, or when g rejects the final name. A given suffix, or
         * makeValidAtAnyCost set to false, returns early without the g check.
         */
        @JvmStatic
        fun dr.f_2.localizedIdentifierFor(
            prefix: String,
            makeValidAtAnyCost: Boolean = true,
            suffix: String? = null,
        ): dr.f_2? {
            if (u) {
                return null
            }
            val identifier = d()
            if (!identifier.startsWith(prefix) || identifier.length == prefix.length) {
                return null
            }
            // Requires a word boundary after prefix: with prefix "CP", "CPContent" continues but
            // "CPcontent" gives null, while a digit or non-ASCII letter after prefix continues.
            if (identifier[prefix.length] in 'a'..'z') {
                return null
            }
            if (suffix != null) {
                // The suffix string is put before the remainder with no case change, so suffix
                // "My" on "CPContent" gives f("MyContent").
                return dr.f_2.f(suffix + identifier.drop(prefix.length))
            }
            if (!makeValidAtAnyCost) {
                return this
            }
            // drop the prefix, or replace it e.g. 'CPContent' with 'Content'
            var variableName = identifier.drop(prefix.length)

            // lowercase only the *first char* unless the second one is upper case too...
            // ensures name stays sensible for Identifier
            if (variableName.isNotEmpty() && variableName[0].isUpperCase()) {
                // A lone capital, or a capital followed by a non-capital: only the first char is
                // lowered, and only if it is A to Z. So "Content" becomes "content" but "Ärger" is
                // kept.
                if (variableName.length == 1 || !variableName[1].isUpperCase()) {
                    val first = variableName[0]
                    if (first in 'A'..'Z') {
                        variableName = first.lowercaseChar() + variableName.drop(1)
                    }
                } else {
                    // lowercase the leading upper-case run except its last char
                    var d = 0
                    // d counts the leading capitals. For "URLString" it stops at 4, so "URL" is
                    // lowered and "String" kept, giving "urlString"; an all-capital "URL" is
                    // lowered whole to "url".
                    while (d < variableName.length && variableName[d].isUpperCase()) {
                        d++
                    }
                    if (d < variableName.length) {
                        variableName =
                            variableName.substring(0, d - 1).lowercase() + variableName.substring(d - 1)
                    } else {
                        // no lower case found, only upper cases
                        variableName = variableName.lowercase()
                    }
                }
            }
            // Only names that g accepts are wrapped by f; for example, a remainder "2D" passes
            // every earlier step unchanged, and its result rests on g alone.
            return if (dr.f_2.g(variableName)) {
                dr.f_2.f(variableName)
            } else null
        }
    }

    override fun b(): Long = System.currentTimeMillis()

    /**
     * Builds three entries, for DEFAULT, HIGHEST and VERY_LOW, each with its own pair of numbers.
     * Only VERY_LOW carries a flag, DEVICE_IDLE, in an unmodifiable set; the other two get empty
     * sets.
     */
    override fun get(): Any {
        val clock = AppHelper()
        val map = HashMap<t9.e_2, ca.c_2>()
        val defaultFlags = Collections.emptySet<ca.e_2.b_2>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[t9.e_2.DEFAULT] = ca.c_2(30000L, 86400000L, defaultFlags)
        val highestFlags = Collections.emptySet<ca.e_2.b_2>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[t9.e_2.HIGHEST] = ca.c_2(1000L, 86400000L, highestFlags)
        if (Collections.emptySet<ca.e_2.b_2>() == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(ca.e_2.b_2.DEVICE_IDLE)))
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[t9.e_2.VERY_LOW] = ca.c_2(86400000L, 86400000L, veryLowFlags)
        // The map holds at most these three keys, so if t9.e_2 has more constants, get() throws on
        // every call.
        if (map.keys.size < t9.e_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<t9.e_2, ca.c_2>()
        return ca.b_2(clock, map)
    }
}
