package com.telrenia.android.localnews.model

/** A news item kept in the resident notification. */
class ResidentPush
