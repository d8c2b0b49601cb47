package com.telrenia.android.localnews.core.eventbus

/** The day/night theme changed: isNight is the dark-mode switch's new state (the stored DAY_NIGHT_MODE). */
class DayNightEvent(val isNight: Boolean, val recreate: Boolean = true)
