package com.telrenia.android.localnews.core.eventbus

/** Asks the app to restart (language or account change). */
class RestartAppCommand
