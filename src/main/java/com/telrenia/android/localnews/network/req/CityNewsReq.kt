package com.telrenia.android.localnews.network.req

/** A page of a city's news. */
class CityNewsReq
