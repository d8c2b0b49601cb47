package com.telrenia.android.localnews.network.rsp

/** The task centre: its tasks and the currency points are exchanged in. */
data class TaskInfo(
    var list: List<TaskItem> = emptyList(),
    val currencyInfo: CurrencyInfo? = null
)
