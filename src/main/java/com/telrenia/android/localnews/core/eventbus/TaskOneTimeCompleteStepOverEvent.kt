package com.telrenia.android.localnews.core.eventbus

/** A one-time task step was passed. */
class TaskOneTimeCompleteStepOverEvent
