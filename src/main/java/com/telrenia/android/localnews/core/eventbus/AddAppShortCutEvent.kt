package com.telrenia.android.localnews.core.eventbus

/** A home-screen shortcut of the app was added. */
class AddAppShortCutEvent
