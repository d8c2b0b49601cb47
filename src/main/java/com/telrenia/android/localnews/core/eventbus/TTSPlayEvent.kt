package com.telrenia.android.localnews.core.eventbus

/** Text-to-speech playback changed. */
class TTSPlayEvent
