package com.telrenia.android.localnews.network.rsp

/** The task centre's settings: the currency points are exchanged in. */
data class TaskInfo(
    val currencyInfo: CurrencyInfo? = null
)
