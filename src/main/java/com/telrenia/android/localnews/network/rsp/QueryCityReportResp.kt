package com.telrenia.android.localnews.network.rsp

/** Safety reports of a city (cityId; "" for all cities): count1 this period, count2 the one before. */
data class QueryCityReportResp(
    val cityId: String = "",
    val cityName: String = "",
    val adminName: String = "",
    val count1: Int = 0,
    val count2: Int = 0,
    val list: List<SafetyCityReport> = emptyList()
)
