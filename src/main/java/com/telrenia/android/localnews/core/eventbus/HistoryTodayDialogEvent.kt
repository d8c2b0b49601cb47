package com.telrenia.android.localnews.core.eventbus

/** Asks for the "this day in history" dialog. */
class HistoryTodayDialogEvent
