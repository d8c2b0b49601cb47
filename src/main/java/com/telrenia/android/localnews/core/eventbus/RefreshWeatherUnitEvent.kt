package com.telrenia.android.localnews.core.eventbus

/** The temperature unit changed. */
class RefreshWeatherUnitEvent
