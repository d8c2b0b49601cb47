package com.telrenia.android.localnews.model

/** The "more" entry of the local services row. */
class CommonMoreModel
