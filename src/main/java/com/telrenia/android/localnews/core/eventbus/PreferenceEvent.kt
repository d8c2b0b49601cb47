package com.telrenia.android.localnews.core.eventbus

/** The user's preferences changed (userLoaded: after the user was loaded). */
class PreferenceEvent(val userLoaded: Boolean = false)
