package com.telrenia.android.localnews.model

/** A news item of a city's safety news list (table city_news). */
data class CityNews(
    var newsId: Long = 0,
    var cityName: String = "",
    var resId: Int = 0
) {
    var id: Long = 0
}
