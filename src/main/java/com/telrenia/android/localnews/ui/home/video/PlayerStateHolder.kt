package com.telrenia.android.localnews.ui.home.video

/** The web player's state codes (onPlayerStateChange) and their names. */
object PlayerStateHolder {
    @JvmStatic
    fun nameOf(state: Int): String = when (state) {
        -1 -> "UNSTARTED"
        0 -> "ENDED"
        1 -> "PLAYING"
        2 -> "PAUSED"
        3 -> "BUFFERING"
        5 -> "CUED"
        else -> "UNKNOWN"
    }
}
