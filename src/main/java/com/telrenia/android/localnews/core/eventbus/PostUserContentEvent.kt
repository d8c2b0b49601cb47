package com.telrenia.android.localnews.core.eventbus

/** The user published a post. */
class PostUserContentEvent
