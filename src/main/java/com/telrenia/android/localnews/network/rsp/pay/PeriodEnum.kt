package com.telrenia.android.localnews.network.rsp.pay

/** The length of a subscription; period is what products and the user's power name it by (longer is larger). */
enum class PeriodEnum(val period: Int) {
    WEEK(1),
    MONTH(2),
    YEAR(3)
}
