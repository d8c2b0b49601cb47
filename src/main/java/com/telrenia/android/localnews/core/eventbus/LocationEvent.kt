package com.telrenia.android.localnews.core.eventbus

/** The outcome of locating the user (code 0: success). */
class LocationEvent(val code: Int, val msg: String, val city: String? = null, val admin: String? = null)
