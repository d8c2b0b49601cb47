/*
 * Holds stateless static helpers. They log errors under one tag, close a resource without losing
 * an earlier exception, fill in placeholders even when an argument's toString() fails, and look up
 * a serializer for a type, first in j_2 and then in the module.
 */
package app.omid

import android.text.TextUtils
import android.util.Log
import ap.m_2
import java.io.Closeable
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import ts.j_2
import ts.k_2
import vp.o_2
import xs.q1_2

object OmidUtils {

    @JvmStatic
    fun logError(message: String?, exception: Exception?) {
        if (te.b_2.a) {
            TextUtils.isEmpty(message)
        }
        // Every call logs at error level under tag OMIDLIB, with the exception's stack trace when
        // one is given.
        Log.e("OMIDLIB", message, exception)
    }

    // Closes the resource; when a cause is given, a failure while closing is added to it as suppressed.
    @JvmStatic
    fun closeQuietly(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) {
            return
        }
        if (cause == null) {
            // With no cause to attach it to, a failure while closing propagates to the caller.
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>
        fun lenientToString(value: Any?): String {
            val result: String
            // Null becomes "null". A toString() that throws an Exception is logged as a warning
            // and replaced by "<ClassName@hexIdentityHash threw ExceptionClass>", so one bad
            // argument does not stop formatting.
            if (value == null) {
                return "null"
            }
            try {
                result = value.toString()
            } catch (e: Exception) {
                val name: String =
                    value.javaClass.getName() + '@' + Integer.toHexString(System.identityHashCode(value))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $name", e)
                val sb = StringBuilder()
                sb.append("<")
                sb.append(name)
                sb.append(" threw ")
                sb.append(e.javaClass.getName())
                sb.append(">")
                return sb.toString()
            }

            return result

        }

        for (i in args.indices) {
            val value = args[i]
            args[i] = lenientToString(value)
        }
        val sb =
            StringBuilder(template.length + (args.size * 16))
        var i = 0
        var templateStart = 0
        // Each %s is replaced by the next argument in order, and the search restarts just past the
        // last placeholder. The loop stops when arguments or placeholders run out, so ("a %s b
        // %s", 1) gives "a 1 b %s".
        while (i < args.size) {
            val indexOf: Int = template.indexOf("%s", templateStart)
            if (indexOf == -1) {
                break
            }
            sb.append(template, templateStart, indexOf)
            sb.append(args[i])
            templateStart = indexOf + 2
            i++
        }
        sb.append(template, templateStart, template.length)
        // Leftover arguments are appended in brackets, so ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
        if (i < args.size) {
            sb.append(" [")
            sb.append(args[i])
            for (k in i + 1 until args.size) {
                sb.append(", ")
                sb.append(args[k])
            }
            sb.append(']')
        }
        return sb.toString()
    }

    @JvmStatic
    fun createType(
        module: SerializersModule, type: o_2, failOnMissing: Boolean
    ): KSerializer<*>? {
        val kClass = q1_2.c(type)
        val nullable = type.a()

        @Suppress("UNCHECKED_CAST")
        val list: List<o_2> = (type.j() as Iterable<KTypeProjection>).map {
            it.b ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
        }
        val cached: KSerializer<*>?
        if (list.isEmpty()) {
            cached = if (!nullable) j_2.a_6.a(kClass) else j_2.b_4.a(kClass)
        } else {
            val result: Any? = if (!nullable) j_2.c_4.a(kClass, list) else j_2.d_4.a(kClass, list)
            // With failOnMissing, an m_2.b_2 result counts as nothing found and falls through to
            // the module lookup below. Without it, a non-null m_2.a(result) ends the search with
            // null.
            if (failOnMissing) {
                cached = (if (result is m_2.b_2) null else result) as KSerializer<*>?
            } else {
                if (m_2.a(result) != null) {
                    return null
                }
                cached = result as KSerializer<*>?
            }
        }
        if (cached != null) {
            return cached
        }
        // Without arguments, the module's contextual serializer is used. With arguments, k_2.d
        // must resolve them or null is returned, and k_2.a is tried before the module.
        val serializer: KSerializer<*>? =
            if (list.isEmpty()) module.getContextual(
                kClass,
                emptyList()
            ) else k_2.d(module, list, failOnMissing)?.let {
                k_2.a(
                    kClass,
                    list,
                    it
                ) ?: module.getContextual(kClass, it)
            } ?: return null
        // Only this fallback path passes nullable types through us.a_2.b. A serializer found by
        // the first lookup returns without it.
        return if (nullable) us.a_2.b(serializer) else serializer
    }
}
