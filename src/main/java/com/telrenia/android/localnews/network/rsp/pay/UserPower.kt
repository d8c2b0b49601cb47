package com.telrenia.android.localnews.network.rsp.pay

import android.content.Context
import com.telrenia.android.localnews.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The user's paid rights: isVip while any paid right is active, isSubVip for a subscription of
 * period monthType (PeriodEnum) bought as store item itemId, else the right exchanged as
 * exchangeName; expiredTime (ms) is when it ends.
 */
data class UserPower(
    val isVip: Boolean = false,
    val isSubVip: Boolean = false,
    val monthType: Int = 0,
    val itemId: String = "",
    val exchangeName: String = "",
    val expiredTime: Long = 0L
) {
    /** The line that tells until when the right runs, e.g. "Valid until 2026/12/31". */
    fun showFormatterExpiredTime(context: Context): String =
        context.getString(R.string.vip_expired_time, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(expiredTime)))
}
