/*
 * Subclassing TypeToken keeps the List<Commentator> type at runtime, so Gson can parse JSON arrays
 * into it.
 */
package com.telrenia.android.localnews.model

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.comment.Commentator

class CommentatorListToken : TypeToken<List<Commentator>>()
