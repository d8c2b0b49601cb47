/*
 * Subclassing TypeToken keeps the List<String> type at runtime, so Gson can parse JSON string
 * arrays.
 */
package com.telrenia.android.localnews.model

import com.google.gson.reflect.TypeToken

class CoverListToken : TypeToken<List<String>>()
