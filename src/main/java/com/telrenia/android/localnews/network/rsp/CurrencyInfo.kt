package com.telrenia.android.localnews.network.rsp

/** How many points make one unit of the local currency, and its symbol. */
data class CurrencyInfo(
    val chargeRate: Int = 0,
    val symbol: String = ""
)
