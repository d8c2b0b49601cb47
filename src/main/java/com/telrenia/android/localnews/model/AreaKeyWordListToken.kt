/*
 * Subclassing TypeToken keeps the List<AreaKeyWord> type at runtime, so Gson can parse JSON arrays
 * into it.
 */
package com.telrenia.android.localnews.model

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.AreaKeyWord

class AreaKeyWordListToken : TypeToken<List<AreaKeyWord>>()
