package com.telrenia.android.localnews.model

/** The answer holding the ad settings. */
data class AdConfigBean(
    val config: AdConfig? = null
)
