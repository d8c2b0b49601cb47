/*
 * Runs as a suspend function of a coroutine scope: it switches to the main thread and sets the
 * toolbar's listen icon from the speech player's state.
 */
package com.telrenia.android.localnews.ui.news.detail

import com.telrenia.android.localnews.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import tts.TtsPlayer

/**
 * Shows on the toolbar's listen button whether the news is being read aloud.
 */
class TtsStateTask(
    private val activity: NewsDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            // Skips a closing or destroyed activity, so its views are not touched after teardown.
            if (activity.isFinishing || activity.isDestroyed) return@withContext
            // The icon shows the player's state at this call only, so each change needs another
            // run.
            val icon = if (TtsPlayer.isPlaying()) R.drawable.ic_details_suspend else R.drawable.ic_fan
            activity.mToolbarBinding.actionRightViceMenu2.setImageResource(icon)
        }
    }
}
