package app.dimen

import android.content.Context
import android.text.format.DateUtils
import com.telrenia.android.localnews.R
import java.math.BigDecimal
import java.math.RoundingMode

/** Counts as short labels (1.2K, 3M), comment times relative to now, and avatar colours by user. */
object CountFormatter {

    private val AVATAR_BACKGROUNDS = intArrayOf(
        R.color.avatar_bg_1, R.color.avatar_bg_2, R.color.avatar_bg_3,
        R.color.avatar_bg_4, R.color.avatar_bg_5, R.color.avatar_bg_6,
    )

    /**
     * The background colour resource of the avatar of user (or media) [userId]: one of six, the
     * same for the same id, usable with setBackgroundResource and as a drawable.
     */
    @JvmStatic
    fun getAvatarBgRes(userId: Long): Int = AVATAR_BACKGROUNDS[Math.floorMod(userId, AVATAR_BACKGROUNDS.size.toLong()).toInt()]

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
