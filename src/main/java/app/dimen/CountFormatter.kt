package app.dimen

import android.content.Context
import android.text.format.DateUtils
import java.math.BigDecimal
import java.math.RoundingMode

/** Counts as short labels (1.2K, 3M) and comment times relative to now. */
object CountFormatter {

    /** [count] as shown next to a reaction or comment: 999, 1.2K, 12K, 1.5M. */
    @JvmStatic
    fun formatCount(count: Number): String {
        val value = count.toLong()
        fun short(divisor: Long, unit: String): String =
            BigDecimal(value).divide(BigDecimal(divisor), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + unit
        return when {
            value >= 1_000_000_000L -> short(1_000_000_000L, "B")
            value >= 1_000_000L -> short(1_000_000L, "M")
            value >= 1_000L -> short(1_000L, "K")
            else -> value.toString()
        }
    }


    /**
     * [time] (epoch seconds or milliseconds) relative to now in the device language, e.g.
     * "5 minutes ago"; older than a week, the date.
     */
    @JvmStatic
    fun formatTime(context: Context, time: Long): String {
        val ms = if (time < 100_000_000_000L) time * 1000L else time
        val now = System.currentTimeMillis()
        return if (now - ms < DateUtils.WEEK_IN_MILLIS) {
            DateUtils.getRelativeTimeSpanString(ms, now, DateUtils.MINUTE_IN_MILLIS).toString()
        } else {
            DateUtils.formatDateTime(context, ms, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        }
    }
}
