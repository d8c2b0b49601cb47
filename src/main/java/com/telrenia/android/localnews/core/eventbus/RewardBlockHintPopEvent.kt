package com.telrenia.android.localnews.core.eventbus

/** Asks for the hint about ad-free time; from is where it was earned. */
class RewardBlockHintPopEvent(val from: String) {
    /** Shown by the main page, unless it came from an article or the app start. */
    fun showAtMain(): Boolean = from != "NewsDetail" && from != "OpenApp"
}
