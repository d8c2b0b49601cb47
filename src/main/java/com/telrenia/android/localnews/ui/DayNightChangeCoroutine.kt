package com.telrenia.android.localnews.ui

import androidx.appcompat.app.AppCompatDelegate
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The main screen's answer to a day/night switch (DayNightEvent, launched in its scope): the app
 * takes the night theme when the event says night, else the day theme. Both posters (the Me
 * tab's dark-mode switch and the article menu) send the switch's new state, the value they store
 * as DAY_NIGHT_MODE. AppCompat then recreates the open screens in the new theme.
 */
class DayNightChangeCoroutine(
    private val event: DayNightEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppCompatDelegate.setDefaultNightMode(
            if (event.isNight) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
