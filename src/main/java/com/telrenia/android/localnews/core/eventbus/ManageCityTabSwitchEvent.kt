package com.telrenia.android.localnews.core.eventbus

/** Asks the Local tab to show a city. */
class ManageCityTabSwitchEvent(val cityId: String)
