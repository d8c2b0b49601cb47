package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.City

/** The located city differs from the chosen one: asks which to keep. */
class LocationChooseEvent(val city1: City, val city2: City)
