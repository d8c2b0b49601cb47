package com.telrenia.android.localnews.core.eventbus

/** A task was completed. */
class TaskCompleteEvent
