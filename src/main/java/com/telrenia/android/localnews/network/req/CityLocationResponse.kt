package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.City

/** The city a position lies in. */
class CityLocationResponse(val city: City? = null)
