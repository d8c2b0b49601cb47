package com.telrenia.android.localnews.network.rsp.pay

/** A subscription plan: store item id, period (PeriodEnum), free trial days and discount percent. */
data class SubscriptionProduct(
    val itemId: String = "",
    val period: Int = 0,
    val trialDay: Int = 0,
    val discount: Int = 0
) {
    fun hasDiscount(): Boolean = discount > 0

    /** The discount as shown: "20%". */
    fun showOff(): String = "$discount%"
}
