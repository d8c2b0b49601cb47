package com.telrenia.android.localnews.core.eventbus

/** The day/night theme changed. */
class DayNightEvent(val isDay: Boolean, val recreate: Boolean = true)
