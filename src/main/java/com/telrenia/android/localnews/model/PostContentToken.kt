/*
 * Gives Gson the PostContent type through a TypeToken subclass so JSON can be parsed into it.
 */
package com.telrenia.android.localnews.model

import com.google.gson.reflect.TypeToken

class PostContentToken : TypeToken<PostContent>()
