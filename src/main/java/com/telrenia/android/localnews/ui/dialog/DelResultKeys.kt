package com.telrenia.android.localnews.ui.dialog

/** The result a delete confirmation sends back: true once the item was deleted. */
const val KEY_DEL_RESULT = "key_del_result"
