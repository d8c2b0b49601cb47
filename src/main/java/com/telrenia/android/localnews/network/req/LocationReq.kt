package com.telrenia.android.localnews.network.req

/** Asks which city a position lies in. */
class LocationReq(val lat: Double, val lon: Double)
