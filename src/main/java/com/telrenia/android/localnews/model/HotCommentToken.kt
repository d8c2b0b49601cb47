/*
 * Gives Gson the Comment type through a TypeToken subclass so JSON can be parsed into it.
 */
package com.telrenia.android.localnews.model

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.comment.Comment

class HotCommentToken : TypeToken<Comment>()
