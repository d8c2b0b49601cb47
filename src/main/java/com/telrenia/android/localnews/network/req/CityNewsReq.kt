package com.telrenia.android.localnews.network.req

/** A page ([pageNo], [pageSize] items) of the news of the city [serviceCityId] / [cityName]. */
data class CityNewsReq(
    val serviceCityId: String = "",
    val cityName: String = "",
    val pageNo: Int = 1,
    val pageSize: Int = 10
)
