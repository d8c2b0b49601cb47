package com.telrenia.android.localnews.network.req

/** What a Local tab loads: its tab, page and time, for a city. */
class LoadParamBean(val tabName: String, val page: Int, val time: Long) {
    var cityId: String = ""
        private set

    fun setCityId(cityId: String): LoadParamBean {
        this.cityId = cityId
        return this
    }
}
