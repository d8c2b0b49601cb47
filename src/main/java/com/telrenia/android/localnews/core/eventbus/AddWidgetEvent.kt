package com.telrenia.android.localnews.core.eventbus

/** A desktop widget (its provider class name) was added. */
class AddWidgetEvent(val className: String)
