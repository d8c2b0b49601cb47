package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatUtils {

    /** Formatters by pattern, one set per thread (SimpleDateFormat is not thread-safe). */
    @JvmField
    val dateFormatCache: ThreadLocal<MutableMap<String, SimpleDateFormat>> = ThreadLocal.withInitial { HashMap() }

    /** [date] in [pattern], e.g. ("MM", a date in March) → "03". */
    @JvmStatic
    fun format(pattern: String, date: Date): String =
        dateFormatCache.get()!!.getOrPut(pattern) { SimpleDateFormat(pattern, Locale.getDefault()) }.format(date)
}
