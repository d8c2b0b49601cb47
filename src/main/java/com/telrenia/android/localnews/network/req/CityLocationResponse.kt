package com.telrenia.android.localnews.network.req

/** The city a position lies in. */
class CityLocationResponse
